package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import static com.fast.ax.autoclicker.automatictap.ui.activity.extra.ScriptListTest.add;
import static com.fast.ax.autoclicker.automatictap.ui.activity.extra.ScriptListTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import app.settings.SettingsStore;
import purchase.PurchaseState;

/** Starting a script from its row, and the search screen. */
@RunWith(RobolectricTestRunner.class)
public class ScriptStartTest {
    FragmentActivity activity;
    MenuFragment fragment;
    MyAccessibilityService service;

    @Before
    public void setUp() {
        ScriptListTest.clearScripts();
        SettingsStore.putBoolean("terminal.info.vv", false);
    }

    @After
    public void tearDown() {
        PurchaseState.instance.stop();
        if (service != null) service.onDestroy();
        ScriptListTest.clearScripts();
    }

    /** Taps the start button of the first row, with or without the accessibility service. */
    View tapStart(boolean serviceConnected) throws Exception {
        if (serviceConnected) connectService();
        add("Alpha", 1);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = ScriptListTest.host(activity);
        ScriptListTest.row(fragment.recyclerView, 0).findViewById(R.id.iv_cf_item_script_start).performClick();
        idle();
        return activity.getWindow().getDecorView();
    }

    void connectService() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                RuntimeEnvironment.getApplication().getPackageName() + "/.accessibility.MyAccessibilityService");
        service = Robolectric.setupService(MyAccessibilityService.class);
        Method connected = MyAccessibilityService.class.getDeclaredMethod("onServiceConnected");
        connected.setAccessible(true);
        connected.invoke(service);
    }

    @Test
    public void normalStartPlaysTheScriptInItsMode() throws Exception {
        View decor = tapStart(true);
        decor.findViewById(R.id.ll_select_mode_start_normal).performClick();
        idle();
        assertNull(decor.findViewById(R.id.ll_select_mode_start_normal));
        assertTrue(PurchaseState.instance.isRunning());
        assertEquals(1, PurchaseState.instance.mode);
        // one float at a time: the row refuses a second start
        ScriptListTest.row(fragment.recyclerView, 0).findViewById(R.id.iv_cf_item_script_start).performClick();
        idle();
        assertEquals(activity.getString(R.string.toast_float_is_on), ShadowToast.getTextOfLatestToast());
        assertNull(decor.findViewById(R.id.ll_select_mode_start_normal));
    }

    @Test
    public void startWithoutTheServiceAsksForIt() throws Exception {
        View decor = tapStart(false);
        assertNotNull(decor.findViewById(R.id.request_permission_go_to_settings));
        assertNull(decor.findViewById(R.id.ll_select_mode_start_normal));
    }

    @Test
    public void gameStartWithoutVipOpensTheSubscriptionPage() throws Exception {
        View decor = tapStart(true);
        decor.findViewById(R.id.ll_select_mode_start_game).performClick();
        idle();
        assertFalse(PurchaseState.instance.isRunning());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VIPSubActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void searchMatchesEveryWordInNameOrModeTitle() throws Exception {
        add("Morning farm", 1);
        EClickScript evening = add("Evening farm", 2);
        ScriptSearchActivity search = Robolectric.buildActivity(ScriptSearchActivity.class).setup().get();
        EditText query = search.findViewById(R.id.et_script_search_hint);
        query.setText("FARM multi");
        ScriptListTest.waitFor(() -> search.adapter.getItemCount() == 1);
        assertEquals(evening, search.adapter.getItem(0));
        query.setText("farm raid");
        ScriptListTest.waitFor(() -> search.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, search.emptyView.getVisibility());
    }
}
