package tree;

import com.fast.ax.autoclicker.automatictap.script.EClickScript;

/**
 * A script row of the merge screen with its check state. One wrapper is shared by its mode group
 * and the "all" group, so the check state and removal by reference hold in both.
 */
public final class ScriptItemWrapper {
    public final EClickScript script;
    public boolean checked;

    public ScriptItemWrapper(EClickScript script) {
        this.script = script;
    }
}
