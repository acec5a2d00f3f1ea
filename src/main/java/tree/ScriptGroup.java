package tree;

/**
 * One group of the merge screen's left list: "all" or one mode. selected marks the group whose
 * scripts the right list shows. Identity is kept as a map key (ScriptMergeActivity.groupScripts).
 */
public final class ScriptGroup {
    public final String name;
    public boolean selected;

    public ScriptGroup(String name) {
        this.name = name;
    }
}
