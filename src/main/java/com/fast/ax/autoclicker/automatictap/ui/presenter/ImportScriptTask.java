/*
 * Downloads a script through the API's importFile call using the stored path, merges it into
 * ScriptManager's list and reports the outcome on screen. run makes a blocking request with
 * execute() and returns a Boolean. afterRunOnUI takes that Boolean, dismisses the dialog and shows
 * a success or failure toast. On success it also refreshes the owner fragment's list. Saving
 * happens only when the merge finished, so a failed or rejected download leaves stored scripts
 * untouched.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.widget.Toast;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.api.RetroManager;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;

public final class ImportScriptTask implements UiCallbackTask {
    public final ImportScriptDialog dialog;
    public final String path;

    public ImportScriptTask(ImportScriptDialog importScriptDialog, String str) {
        this.dialog = importScriptDialog;
        this.path = str;
    }

    @Override
    public final void afterRunOnUI(Object result) {
        // The cast expects the Boolean that run returns.
        Boolean bool = (Boolean) result;
        ImportScriptDialog importScriptDialog = this.dialog;
        // The dialog is dismissed for both outcomes, before the toast, so its context is still
        // used only to read strings and show the toast.
        importScriptDialog.dismiss();
        if (bool.booleanValue()) {
            // The owner fragment can be null, since the constructor accepts any value; the refresh
            // is then skipped, but the toast still shows.
            if (importScriptDialog.owner != null) {
                importScriptDialog.owner.refreshScripts();
            }
            com.google.android.play.core.appupdate.d_2.showToast(importScriptDialog.getContext(), importScriptDialog.getContext().getString(R.string.script_import_suc), Toast.LENGTH_SHORT);
        } else {
            com.google.android.play.core.appupdate.d_2.showToast(importScriptDialog.getContext(), importScriptDialog.getContext().getString(R.string.script_import_fail), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final Object run() {
        String string;
        String str = this.path;
        boolean z2 = false;
        try {
            // The list is read before the request. The loop below edits matching entries in place,
            // and addScript adds a new one, so no reload is needed after parsing.
            List<EClickScript> scripts = ScriptManager.getInstance().getScripts();
            Response<ResponseBody> responseExecute = RetroManager.getInstance().getApiService().importFile(str).execute();
            // A download counts only if the HTTP status is successful and the body text contains
            // "scriptId". Any other response leaves the result false, which skips the save and
            // shows the failure toast.
            if (responseExecute.isSuccessful() && (string = responseExecute.body().string()) != null && string.contains("scriptId")) {
                EClickScript scriptFromJson = ScriptManager.getInstance().fromJson(string);
                // Update every existing script with the same id; add the script if none matched
                boolean z3 = false;
                for (int i = 0; i < scripts.size(); i++) {
                    EClickScript eClickScript = scripts.get(i);
                    // The id of the downloaded script is the receiver, so a parsed script without
                    // an id throws here, and the catch turns that into a failed import.
                    if (scriptFromJson.getScriptId().equals(eClickScript.getScriptId())) {
                        ScriptManager.getInstance().fillScript(eClickScript, scriptFromJson);
                        z3 = true;
                    }
                }
                if (!z3) {
                    ScriptManager.getInstance().addScript(scriptFromJson);
                }
                // Set only after parsing and merging both completed. Any exception thrown earlier
                // leaves it false.
                z2 = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The save sits outside the try, so an exception from save is not caught here and leaves
        // run without a result.
        if (z2) {
            ScriptManager.getInstance().save(this.dialog.getContext());
        }
        return Boolean.valueOf(z2);
    }
}
