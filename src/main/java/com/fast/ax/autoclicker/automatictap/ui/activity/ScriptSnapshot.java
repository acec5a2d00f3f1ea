/*
 * Records a script's name, mode, round duration with its unit, and stop settings as they are at
 * construction, alongside a reference to the live script itself.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.StopConfig;

// 脚本部分设置的快照，停止条件为克隆的副本
public final class ScriptSnapshot {
    public final EClickScript script;
    public final String name;
    public final int mode;
    /**
     * These three fields are not final, unlike the others, so they can be reassigned after
     * capture.
     */
    public long roundDuration;
    public int roundDurationUnit;
    public StopConfig stopConfig;

    public ScriptSnapshot(EClickScript script) {
        this.script = script;
        this.name = script.getName();
        this.mode = script.getMode();
        this.roundDuration = script.getRoundDuration();
        this.roundDurationUnit = script.getRoundDurationUnit();
        // Cloning keeps later edits to the script's own StopConfig out of the snapshot.
        // getStopConfig() must not return null, or the constructor throws.
        this.stopConfig = script.getStopConfig().clone();
    }
}
