package app.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.api.RetroManager;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.activity.BackupActivity;
import com.fast.ax.autoclicker.automatictap.ui.activity.FeedBackActivity;
import com.fast.ax.autoclicker.automatictap.ui.activity.extra.VIPSubActivity;
import com.google.android.gms.auth.api.identity.SignInClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.settings.SettingsStore;
import cloudserver.CloudServer;
import common.VersionFlags;
import config.AntiCheckConfig;

/** Account, backup, restore, share, delete and feedback against the stand-in cloud server. */
@RunWith(RobolectricTestRunner.class)
public class CloudBackupTest {
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        server = CloudServer.start(0);
        SettingsStore.putString(SettingsStore.KEY_SERVER_URL, server.getBaseUrl());
        SignInClient.setAccountId("u");
    }

    @After
    public void tearDown() {
        server.stop();
        for (String key : new String[] {SettingsStore.KEY_SERVER_URL, "terminal.info.token", "terminal.info.user",
                "sub_product", "sub_token"}) {
            SettingsStore.putString(key, null);
        }
        SettingsStore.putBoolean("terminal.info.vv", false);
        SettingsStore.putBoolean("sub_ack", false);
        VersionFlags.vip = false;
        BillingClient.setTestPurchases(null);
        SignInClient.setAccountId(null);
        for (EClickScript script : new ArrayList<>(ScriptManager.getInstance().getScripts())) {
            if (script.getScriptId().startsWith("cloud-")) {
                ScriptManager.getInstance().remove(script);
            }
        }
    }

    private static void becomeVip() throws Exception {
        BillingClient.setTestPurchases(Collections.singletonList(new Purchase(
                "{\"productId\":\"autoclicker_monthly_premium\",\"purchaseToken\":\"tok-c\"}", "")));
        EasyClickApplication.instance.billing.querySubscriptionPurchases();
        shadowOf(Looper.getMainLooper()).idle(); // the stand-in answers on the main looper
    }

    private static EClickScript addScript(String id) {
        EClickScript script = new EClickScript();
        script.setScriptId(id);
        script.setName("name of " + id);
        script.setMode(1);
        ScriptManager.getInstance().addScript(script);
        return script;
    }

    private static List<String> localIds() {
        List<String> ids = new ArrayList<>();
        for (EClickScript script : ScriptManager.getInstance().getScripts()) {
            ids.add(script.getScriptId());
        }
        return ids;
    }

    private List<String> serverIds() {
        List<String> ids = new ArrayList<>();
        for (CloudServer.StoredScript script : server.scriptsOf("u")) {
            ids.add(script.scriptId);
        }
        return ids;
    }

    /** Runs the main looper until the toast shows; the cloud calls run on worker threads. */
    private static void awaitToast(String expected) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (expected.equals(ShadowToast.getTextOfLatestToast())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("expected toast \"" + expected + "\", last was " + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInBackupThenRestoreBringTheScriptsBack() throws Exception {
        EClickScript a = addScript("cloud-a");
        EClickScript b = addScript("cloud-b");
        BackupActivity screen = Robolectric.buildActivity(BackupActivity.class).setup().get();
        becomeVip();

        screen.findViewById(R.id.btn_backup_scripts).performClick();
        awaitToast(screen.getString(R.string.script_backup_suc));
        assertEquals("u", SettingsStore.getString("terminal.info.user"));
        assertFalse(SettingsStore.getString("terminal.info.token").isEmpty());
        assertTrue(serverIds().containsAll(List.of("cloud-a", "cloud-b")));

        ScriptManager.getInstance().remove(a);
        ScriptManager.getInstance().remove(b);
        screen.findViewById(R.id.btn_restore_scripts).performClick();
        awaitToast(screen.getString(R.string.script_restore_suc));
        assertTrue(localIds().containsAll(List.of("cloud-a", "cloud-b")));
    }

    @Test
    public void nonVipBackupOpensTheSubscriptionScreenInsteadOfSigningIn() {
        BackupActivity screen = Robolectric.buildActivity(BackupActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.btn_backup_scripts).performClick();
        screen.getWindow().getDecorView().findViewById(R.id.dialog_standard_confirm).performClick();

        assertEquals(VIPSubActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SettingsStore.getString("terminal.info.user"));
    }

    @Test
    public void sharedCodeImportsTheScriptAndDeleteForeverRemovesIt() throws Exception {
        becomeVip();
        // opening the backup screen as VIP without a token signs in
        BackupActivity screen = Robolectric.buildActivity(BackupActivity.class).setup().get();
        awaitToast(screen.getString(R.string.text_login_suc));
        EClickScript a = addScript("cloud-a");

        String code = ScriptListStore.toShareCode(a);
        assertNotNull(code);
        String json = RetroManager.getInstance().getApiService().importFile(code).execute().body().string();
        EClickScript imported = ScriptManager.getInstance().fromJson(json);
        assertEquals("cloud-a", imported.getScriptId());
        assertEquals("name of cloud-a", imported.getName());

        assertTrue(ScriptListStore.uploadScript(a));
        assertEquals(List.of("cloud-a"), serverIds());
        assertEquals(0, ScriptListStore.checkRemoteStatus(a));
        assertTrue(serverIds().isEmpty());
        assertEquals(2, ScriptListStore.checkRemoteStatus(a));
    }

    @Test
    public void aRefusedTokenIsClearedAndTheUserIsTold() throws Exception {
        becomeVip();
        SettingsStore.putString("terminal.info.token", "not-a-token");
        addScript("cloud-a");
        BackupActivity screen = Robolectric.buildActivity(BackupActivity.class).setup().get();

        screen.findViewById(R.id.btn_backup_scripts).performClick();

        awaitToast(screen.getString(R.string.token_invalid));
        assertEquals("", SettingsStore.getString("terminal.info.token"));
        assertTrue(serverIds().isEmpty());
    }

    @Test
    public void aRestoreThatCannotReachTheServerSaysTheRestoreFailed() throws Exception {
        becomeVip();
        server.stop();
        SettingsStore.putString("terminal.info.token", "t");
        BackupActivity screen = Robolectric.buildActivity(BackupActivity.class).setup().get();
        screen.findViewById(R.id.btn_restore_scripts).performClick();
        awaitToast(screen.getString(R.string.script_restore_fail));
    }

    @Test
    public void feedbackIsRefusedWhenEmptyAndStoredWhenFilled() throws Exception {
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();

        screen.findViewById(R.id.btn_feedback_submit).performClick();
        assertEquals(screen.getString(R.string.string_must_not_empty), ShadowToast.getTextOfLatestToast());

        Thread.sleep(750); // the submit button drops a second tap within 700 ms
        ((EditText) screen.findViewById(R.id.et_feedback_input)).setText("clicks are late");
        screen.findViewById(R.id.btn_feedback_submit).performClick();
        awaitToast(screen.getString(R.string.feed_back_suc_0));
        assertEquals(1, server.feedback().size());
        assertEquals("clicks are late", server.feedback().get(0).get("feedback_info"));
        assertFalse(AntiCheckConfig.progressDialog.isShowing());
        assertTrue(screen.isFinishing());
    }
}
