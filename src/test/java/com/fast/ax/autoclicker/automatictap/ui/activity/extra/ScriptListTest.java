package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.data.AppItem;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.util.AppItemStore;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.settings.SettingsStore;
import app.stats.StatUtils;

/** The script-list tab: list, rename, copy, delete, VIP gates of the more menu, select app. */
@RunWith(RobolectricTestRunner.class)
public class ScriptListTest {
    FragmentActivity activity;
    MenuFragment fragment;

    @Before
    public void setUp() {
        clearScripts();
        SettingsStore.putBoolean("terminal.info.vv", false);
    }

    @After
    public void tearDown() {
        clearScripts();
        AppItemStore.appList.setValue(new ArrayList<>()); // null would reach observers left active by other screens
    }

    static void clearScripts() {
        for (EClickScript s : new ArrayList<>(ScriptManager.getInstance().getScripts())) {
            ScriptManager.getInstance().remove(s);
        }
    }

    static EClickScript add(String name, int mode) {
        EClickScript s = new EClickScript();
        s.setName(name);
        s.setMode(mode);
        s.setScriptId(name + "-id");
        ScriptManager.getInstance().addScript(s);
        return s;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's worker threads post their results to the main looper until cond holds. */
    static void waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 3000 && !cond.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("condition not reached", cond.getAsBoolean());
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    static View findByText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                View v = findByText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static View row(RecyclerView list, int position) {
        layout(list);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The script-list fragment in an activity of its own. */
    static MenuFragment host(FragmentActivity activity) {
        MenuFragment fragment = new MenuFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    void show() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = host(activity);
    }

    View decor() {
        return activity.getWindow().getDecorView();
    }

    void tapRow(int position, int id) {
        row(fragment.recyclerView, position).findViewById(id).performClick();
        idle();
    }

    void moreMenu(int position, int titleRes) {
        tapRow(position, R.id.iv_cf_item_script_more);
        findByText(decor(), activity.getString(titleRes)).performClick();
        idle();
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void secondTabListsSavedScripts() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        main.get().bottomNavigation.setSelectedItemId(R.id.v2_home_menu_2);
        idle();
        MenuFragment tab = main.get().menuFragment;
        assertTrue(tab.isVisible());
        assertEquals(View.VISIBLE, tab.emptyView.getVisibility());

        add("Alpha", 1);
        add("Beta", 2);
        main.pause().resume();
        idle();
        assertEquals(2, tab.adapter.getItemCount());
        assertEquals(View.INVISIBLE, tab.emptyView.getVisibility());
        EClickScript first = (EClickScript) tab.adapter.getItem(0);
        View r = row(tab.recyclerView, 0);
        assertEquals(first.getName(), ((TextView) r.findViewById(R.id.iv_cf_item_script_name)).getText().toString());
        assertEquals(main.get().getString(StatUtils.getModeTitleRes(first.getMode())),
                ((TextView) r.findViewById(R.id.tv_script_item_mode)).getText().toString());
    }

    @Test
    public void aScriptSavedWhileTheAppIsOpenShowsWhenTheTabIsOpenedAgain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        BottomNavigationView tabs = main.get().bottomNavigation;
        tabs.setSelectedItemId(R.id.v2_home_menu_2);
        idle();
        MenuFragment tab = main.get().menuFragment;
        assertEquals(0, tab.adapter.getItemCount());
        tabs.setSelectedItemId(R.id.v2_home_menu_1);
        idle();

        add("Saved from a panel", 3); // as a float panel saves it, with MainActivity left open
        tabs.setSelectedItemId(R.id.v2_home_menu_2);
        idle();
        assertTrue(tab.isVisible());
        assertEquals(1, tab.adapter.getItemCount());
        assertEquals(View.INVISIBLE, tab.emptyView.getVisibility());
    }

    @Test
    public void renameRefusesAnEmptyName() throws Exception {
        EClickScript a = add("Alpha", 1);
        show();
        tapRow(0, R.id.iv_cf_item_edit_script_name);
        EditText name = decor().findViewById(R.id.dialog_script_edit);
        assertEquals("Alpha", name.getText().toString());
        name.setText("");
        decor().findViewById(R.id.dialog_script_confirm).performClick();
        assertEquals(activity.getString(R.string.toast_dialog_script_save_name_empty), toast());
        assertEquals("Alpha", a.getName());

        name.setText("Renamed");
        decor().findViewById(R.id.dialog_script_confirm).performClick();
        assertEquals("Renamed", a.getName());
        assertNull(decor().findViewById(R.id.dialog_script_edit));
        waitFor(() -> "Renamed".equals(((TextView) row(fragment.recyclerView, 0)
                .findViewById(R.id.iv_cf_item_script_name)).getText().toString()));
    }

    @Test
    public void copyAddsANamedScript() throws Exception {
        add("Alpha", 1);
        show();
        moreMenu(0, R.string.pop_menu_copy);
        ((EditText) decor().findViewById(R.id.dialog_script_edit)).setText("Alpha copy");
        decor().findViewById(R.id.dialog_script_confirm).performClick();
        waitFor(() -> fragment.adapter.getItemCount() == 2);
        assertTrue(ScriptManager.getInstance().getScripts().stream().anyMatch(s -> s.getName().equals("Alpha copy")));
    }

    @Test
    public void copyAtTheFreeLimitShowsTheLimitDialog() {
        for (int i = 0; i < 5; i++) add("S" + i, 1);
        show();
        moreMenu(0, R.string.pop_menu_copy);
        assertNotNull(decor().findViewById(R.id.dialog_script_limit_confirm));
        assertNull(decor().findViewById(R.id.dialog_script_edit));
        assertEquals(5, ScriptManager.getInstance().getScripts().size());
    }

    @Test
    public void deleteRemovesTheScript() throws Exception {
        EClickScript a = add("Alpha", 1);
        add("Beta", 1);
        show();
        moreMenu(fragment.adapter.getItemPosition(a), R.string.pop_menu_delete);
        decor().findViewById(R.id.dialog_standard_confirm).performClick();
        waitFor(() -> fragment.adapter.getItemCount() == 1);
        assertFalse(ScriptManager.getInstance().getScripts().contains(a));
        assertFalse(ScriptManager.getInstance().getScripts(1).contains(a));
        assertEquals(activity.getString(R.string.toast_script_local_delete_success), toast());
    }

    @Test
    public void shareAndDeleteForeverOnlyPromptForVip() {
        EClickScript a = add("Alpha", 1);
        show();
        for (int title : new int[]{R.string.text_share, R.string.pop_menu_delete_forever}) {
            moreMenu(0, title);
            assertNotNull(decor().findViewById(R.id.dialog_standard_confirm));
            assertNull(decor().findViewById(R.id.dialog_standard_content));
            assertNull(decor().findViewById(R.id.tv_share_script_dialog_content));
            decor().findViewById(R.id.dialog_standard_cancel).performClick();
            idle();
            assertNull(decor().findViewById(R.id.dialog_standard_confirm));
        }
        assertEquals(Collections.singletonList(a), ScriptManager.getInstance().getScripts());
    }

    @Test
    public void selectAppStoresThePackage() throws Exception {
        EClickScript a = add("Alpha", 1);
        AppItem app = new AppItem();
        app.setName("Game");
        app.setPackageName("com.example.game");
        AppItemStore.appList.setValue(new ArrayList<>(Collections.singletonList(app)));
        show();
        tapRow(0, R.id.iv_cf_item_select_app);
        row(decor().findViewById(R.id.rv_select_app_dialog_list), 0).performClick();
        assertEquals("com.example.game", a.getPackageName());
        waitFor(() -> decor().findViewById(R.id.rv_select_app_dialog_list) == null);
    }
}
