package ads;

/**
 * The answers of a leave-screen prompt (VersionFlags.handleBack): confirm, cancel, or dismissed
 * without an answer.
 */
public interface BackDialogCallback {
    void onConfirm();

    void onCancel();

    void onDismiss();
}
