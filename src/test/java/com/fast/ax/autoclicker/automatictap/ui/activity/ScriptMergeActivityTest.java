package com.fast.ax.autoclicker.automatictap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bean.ClickRecord;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.script.StopConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The merge screen lists saved scripts by mode and merges the checked ones into a mode-7 script. */
@RunWith(RobolectricTestRunner.class)
public class ScriptMergeActivityTest {
    private final List<EClickScript> added = new ArrayList<>();

    @After
    public void cleanUp() {
        for (EClickScript s : added) {
            ScriptManager.getInstance().remove(s);
        }
        ScriptManager.getInstance().setCurrentScript(null);
    }

    @Test
    public void mergesTheCheckedScriptsIntoAMode7Script() {
        save("single", 1);
        save("sync", 3);
        ScriptMergeActivity a = Robolectric.buildActivity(ScriptMergeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView groups = a.recyclerView.parentList;
        RecyclerView scripts = a.recyclerView.childList;
        assertEquals(7, rows(groups));
        assertEquals(2, rows(scripts));

        groups.getChildAt(3).performClick();
        assertEquals(1, rows(scripts));
        groups.getChildAt(0).performClick();
        assertEquals(2, rows(scripts));
        scripts.getChildAt(0).findViewById(R.id.level_2_title).performClick();
        scripts.getChildAt(1).findViewById(R.id.level_2_title).performClick();

        a.findViewById(R.id.btn_merge_script).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.getWindow().getDecorView().findViewById(R.id.dialog_merge_script_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        EClickScript merged = ScriptManager.getInstance().getCurrentScript();
        assertEquals(7, merged.getMode());
        assertEquals(2, merged.getChildren().size());
        assertTrue(a.isFinishing());
    }

    private void save(String name, int mode) {
        EClickScript s = new EClickScript();
        s.setMode(mode);
        s.setName(name);
        s.setScriptId(name);
        s.setStopConfig(new StopConfig());
        ClickRecord r = new ClickRecord();
        r.setPoint(new Point(10, 10));
        List<Record> records = new ArrayList<>();
        records.add(r);
        s.setRecordList(records);
        ScriptManager.getInstance().addScript(s);
        added.add(s);
    }

    private static int rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 3000);
        return list.getChildCount();
    }
}
