package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import static com.fast.ax.autoclicker.automatictap.ui.activity.extra.ScriptListTest.idle;
import static com.fast.ax.autoclicker.automatictap.ui.activity.extra.ScriptListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.backup.ScriptListStore;
import app.settings.SettingsStore;
import cloudserver.CloudServer;

/** Share code and import against the stand-in server, as a VIP user. */
@RunWith(RobolectricTestRunner.class)
public class ScriptCloudTest {
    CloudServer server;
    FragmentActivity activity;
    MenuFragment fragment;

    @Before
    public void setUp() throws Exception {
        idle(); // the billing stand-in's answer (no purchase) lands before VIP is set below
        ScriptListTest.clearScripts();
        server = CloudServer.start(0);
        SettingsStore.putString(SettingsStore.KEY_SERVER_URL, server.getBaseUrl());
        SettingsStore.putBoolean("terminal.info.vv", true);
        SettingsStore.putString("terminal.info.token", "");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = ScriptListTest.host(activity);
    }

    @After
    public void tearDown() {
        server.stop();
        SettingsStore.putString(SettingsStore.KEY_SERVER_URL, (String) SettingsStore.DEFAULTS.get(SettingsStore.KEY_SERVER_URL));
        SettingsStore.putBoolean("terminal.info.vv", false);
        SettingsStore.putString("terminal.info.token", "");
        SettingsStore.putString("terminal.info.user", "");
        ScriptListTest.clearScripts();
    }

    View decor() {
        return activity.getWindow().getDecorView();
    }

    /** Opens the import dialog from the bar above the list and confirms the code. */
    void importCode(String code) {
        decor().findViewById(R.id.iv_home_import).performClick();
        idle();
        ((EditText) decor().findViewById(R.id.et_import_script_dialog_content)).setText(code);
        decor().findViewById(R.id.dialog_import_script_confirm).performClick();
    }

    @Test
    public void sharedCodeImportsTheScriptBack() throws Exception {
        EClickScript farm = ScriptListTest.add("Farm", 2);
        fragment.refreshScripts();
        idle();
        ScriptListTest.row(fragment.recyclerView, 0).findViewById(R.id.iv_cf_item_script_more).performClick();
        idle();
        ScriptListTest.findByText(decor(), activity.getString(R.string.text_share)).performClick();
        waitFor(() -> decor().findViewById(R.id.tv_share_script_dialog_content) != null);
        assertFalse(SettingsStore.getString("terminal.info.token").isEmpty());
        String first = ((TextView) decor().findViewById(R.id.tv_share_script_dialog_content)).getText().toString().split("\n")[0];
        String prefix = "[Farm][" + activity.getString(R.string.app_name) + "]";
        assertTrue(first, first.startsWith(prefix) && first.length() > prefix.length());
        decor().findViewById(R.id.iv_share_script_dialog_close).performClick();

        ScriptManager.getInstance().remove(farm);
        fragment.refreshScripts();
        importCode(first.substring(prefix.length()));
        waitFor(() -> fragment.adapter.getItemCount() == 1);
        EClickScript back = ScriptManager.getInstance().getScripts().get(0);
        assertEquals("Farm", back.getName());
        assertEquals(2, back.getMode());
        assertEquals(activity.getString(R.string.script_import_suc), ShadowToast.getTextOfLatestToast());
    }

    /** Row menu, "Delete forever", confirm; waits for the toast of the outcome. */
    void deleteForever(EClickScript script, int toast) throws Exception {
        ScriptListTest.row(fragment.recyclerView, fragment.adapter.getItemPosition(script))
                .findViewById(R.id.iv_cf_item_script_more).performClick();
        idle();
        ScriptListTest.findByText(decor(), activity.getString(R.string.pop_menu_delete_forever)).performClick();
        idle();
        decor().findViewById(R.id.dialog_standard_confirm).performClick();
        waitFor(() -> activity.getString(toast).equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    @Test
    public void aScriptDeletedForeverStaysGoneWhenTheStoreIsLoadedAgain() throws Exception {
        EClickScript farm = ScriptListTest.add("Farm", 2);
        EClickScript mine = ScriptListTest.add("Mine", 2);
        ScriptListTest.add("Kept", 1);
        ScriptManager.getInstance().save(activity);
        fragment.refreshScripts();
        idle();

        // no token yet: the delete signs in first (CloudDeleteTask); Farm was never backed up
        deleteForever(farm, R.string.toast_script_delete_no_data);
        // with the token now held (DeleteCloudScriptListener), a backed-up script leaves the server
        assertTrue(ScriptListStore.uploadScript(mine));
        String uid = server.userOf(SettingsStore.getString("terminal.info.token"));
        assertEquals(1, server.scriptsOf(uid).size());
        deleteForever(mine, R.string.toast_script_delete_success);
        assertTrue(server.scriptsOf(uid).isEmpty());
        waitFor(() -> fragment.adapter.getItemCount() == 1);

        // the store as the app reads it when it is opened again
        ScriptListTest.clearScripts();
        ScriptManager.getInstance().load();
        List<EClickScript> stored = ScriptManager.getInstance().getScripts();
        assertEquals(1, stored.size());
        assertEquals("Kept", stored.get(0).getName());
    }

    @Test
    public void aTokenTheServerRefusesIsClearedSoTheNextDeleteSignsInAgain() throws Exception {
        EClickScript farm = ScriptListTest.add("Farm", 2);
        fragment.refreshScripts();
        idle();
        SettingsStore.putString("terminal.info.token", "not-a-token");
        deleteForever(farm, R.string.token_invalid);
        assertEquals("", SettingsStore.getString("terminal.info.token"));
    }

    @Test
    public void importRefusesAnEmptyOrUnknownCode() throws Exception {
        importCode("");
        assertEquals(activity.getString(R.string.string_must_not_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) decor().findViewById(R.id.et_import_script_dialog_content)).setText("no-such-key");
        Thread.sleep(750); // the confirm button drops taps within 700 ms (wall clock: app classes are not instrumented)
        decor().findViewById(R.id.dialog_import_script_confirm).performClick();
        waitFor(() -> activity.getString(R.string.script_import_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ScriptManager.getInstance().getScripts().size());
    }
}
