package app.callback;

/**
 * Answers of the script save dialog (ScriptEditDialog.listener).
 */
public interface ConfirmCallback {

    /**
     * Save, and sync to the cloud when VIP and signed in.
     */
    void onConfirm();

    /**
     * Save locally only.
     */
    void onConfirmSecondary();

    /**
     * The dialog was cancelled.
     */
    void onCancel();
}
