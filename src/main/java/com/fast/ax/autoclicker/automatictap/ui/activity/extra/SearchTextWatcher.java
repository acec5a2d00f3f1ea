/*
 * Starts a new script search each time the text changes. afterTextChanged makes sure the view
 * model has its scripts LiveData, clears the shared task queue, and submits a ScriptSearchTask
 * with the full current text to the shared executor.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.text.Editable;
import android.text.TextWatcher;

import skin.ScriptSearchTask;
import skin.ScriptSearchViewModel;

public final class SearchTextWatcher implements TextWatcher {
    public final ScriptSearchActivity activity;

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        final ScriptSearchActivity activity = this.activity;
        final ScriptSearchViewModel vm = activity.viewModel;
        final String query = s.toString();
        // Created here if it is missing, so vm.scripts is not null when the task is submitted.
        if (vm.scripts == null) {
            vm.scripts = new androidx.lifecycle.MutableLiveData<>();
        }
        // Drop pending searches and run the new query in the background
        ScriptSearchViewModel.TASK_QUEUE.clear();
        // The query was copied to a String beforehand, because the Editable keeps changing as the
        // user types.
        ScriptSearchViewModel.EXECUTOR.submit(new ScriptSearchTask(vm, query, activity));
    }

    public SearchTextWatcher(final ScriptSearchActivity activity) {
        super();
        this.activity = activity;
    }
}
