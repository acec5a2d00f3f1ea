/*
 * Searches every script from ScriptManager for a query and posts the matches to
 * ScriptSearchViewModel.scripts. A script matches when each whitespace-separated word of the query
 * occurs, ignoring case, in its name or in the localized title of its mode. postValue lets this
 * work run on a background thread, such as the view model's EXECUTOR.
 */
package skin;

import android.content.Context;

import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.activity.extra.ScriptSearchActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.stats.StatUtils;

public final class ScriptSearchTask implements Runnable {

    public final ScriptSearchViewModel viewModel;
    public final String query;
    public final Context context;

    public ScriptSearchTask(ScriptSearchViewModel viewModel, String query, ScriptSearchActivity context) {
        this.viewModel = viewModel;
        this.query = query;
        this.context = context;
    }

    @Override
    public final void run() {
        List<EClickScript> res = ScriptManager.getInstance().getScripts();
        ArrayList<EClickScript> matchedRes = new ArrayList<>();

        // A blank query posts an empty list, not every script.
        if (query == null || query.isEmpty() || query.trim().isEmpty()) {
            viewModel.scripts.postValue(matchedRes);
            return;
        }

        // Locale.ROOT keeps upper-casing independent of the device language, so the query, names
        // and titles are compared in the same form.
        String upperQuery = query.toUpperCase(Locale.ROOT);
        String[] split = upperQuery.split("\\s+");
        for (int i = 0; i < res.size(); i++) {
            EClickScript script = res.get(i);
            String name = script.getName().toUpperCase(Locale.ROOT);
            String mode = context.getString(StatUtils.getModeTitleRes(script.getMode()))
                    .toUpperCase(Locale.ROOT);
            // c counts the query words found. Query "auto tap" against name "Auto Test" with mode
            // title "Tap" finds both words and matches, while "auto swipe" finds one of two and
            // does not. A query with leading whitespace gives an empty first word, which every
            // string contains.
            int c = 0;
            for (String s : split) {
                if (mode.contains(s) || name.contains(s)) {
                    c++;
                }
            }           
            if (c >= split.length)
                matchedRes.add(script);
        }
        
        viewModel.scripts.postValue(matchedRes);
    }
}
