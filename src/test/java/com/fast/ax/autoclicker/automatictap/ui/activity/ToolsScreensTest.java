package com.fast.ax.autoclicker.automatictap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.activity.extra.ClickTestActivity;
import com.fast.ax.autoclicker.automatictap.ui.activity.extra.MainActivity;
import com.fast.ax.autoclicker.automatictap.ui.activity.extra.MoreActivity;
import com.fast.ax.autoclicker.automatictap.util.LocaleUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;

import app.settings.SettingsStore;

/** The tool screens: CPS lab, monster challenge, FAQ, policy page, language. */
@RunWith(RobolectricTestRunner.class)
public class ToolsScreensTest {

    @After
    public void reset() {
        SettingsStore.putString("settings.language", null);
        LocaleUtil.currentLocale = null;
    }

    public static <T extends Activity> T start(Class<T> c, Intent i) {
        T a = (i == null ? Robolectric.buildActivity(c) : Robolectric.buildActivity(c, i)).setup().get();
        idle(0);
        return a;
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, 5, 5, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    public static void tap(View v) {
        touch(v, MotionEvent.ACTION_DOWN);
        touch(v, MotionEvent.ACTION_UP);
    }

    /** Lays the list out so that row pos exists, and returns it. */
    public static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    public static void toolbarBack(Activity a) {
        Toolbar tb = a.findViewById(R.id.base_tool_bar);
        for (int i = 0; i < tb.getChildCount(); i++) {
            if (tb.getChildAt(i) instanceof android.widget.ImageButton) tb.getChildAt(i).performClick();
        }
        idle(0);
    }

    @Test
    public void cpsLabOpensBothTests() {
        CPSTestActivity a = start(CPSTestActivity.class, null);
        a.findViewById(R.id.ll_cps_button1).performClick();
        assertEquals(ClickTestActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.ll_cps_button2).performClick();
        assertEquals(MonsterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Starts a round: the 3-second countdown, then the 60-second timer. */
    private static MonsterActivity startRound() {
        MonsterActivity a = start(MonsterActivity.class, null);
        touch(a.targetImage, MotionEvent.ACTION_DOWN);
        assertEquals(3000, a.blood);
        touch(a.startButton, MotionEvent.ACTION_UP);
        assertEquals(View.VISIBLE, a.countDownText.getVisibility());
        idle(4100);
        assertTrue(a.targetImage.isEnabled());
        return a;
    }

    @Test
    public void monsterIsBeatenAfter3000Taps() {
        MonsterActivity a = startRound();
        for (int i = 0; i < 3000; i++) tap(a.targetImage);
        assertEquals(0, a.blood);
        assertEquals("0 / 3000", a.bloodText.getText().toString());
        tap(a.targetImage);
        assertEquals(a.getString(R.string.text_challenge_suc), a.timer.getText().toString());
    }

    @Test
    public void monsterRoundFailsWhenTimeRunsOutAndRestartResets() {
        MonsterActivity a = startRound();
        tap(a.targetImage);
        idle(30_000);
        a.timer.getOnChronometerTickListener().onChronometerTick(a.timer);
        assertTrue(a.targetImage.isEnabled());
        idle(31_000);
        a.timer.getOnChronometerTickListener().onChronometerTick(a.timer);
        assertEquals(a.getString(R.string.text_challenge_failed), a.timer.getText().toString());
        assertFalse(a.targetImage.isEnabled());
        assertEquals(2999, a.blood);

        touch(a.startButton, MotionEvent.ACTION_UP);
        assertEquals(3000, a.blood);
        assertEquals(0, a.clickCount);
        assertEquals("01:00", a.timer.getText().toString());
        assertEquals(a.getString(R.string.text_challenge), a.startButton.getText().toString());
    }

    @Test
    public void faqListsItsEntriesAndTogglesOne() {
        FAQActivity a = start(FAQActivity.class, null);
        ViewGroup list = a.findViewById(R.id.faq_list);
        assertEquals(7, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals(a.getString(R.string.faq_title_2), ((TextView) row.findViewById(R.id.faq_title)).getText().toString());
        TextView content = row.findViewById(R.id.faq_content);
        assertEquals(a.getString(R.string.faq_content_2), content.getText().toString());
        assertEquals(View.GONE, content.getVisibility());
        row.performClick();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.faq_content).getVisibility());
        row.performClick();
        assertEquals(View.GONE, content.getVisibility());
    }

    @Test
    public void policyLinkLoadsThePageWithItsTitle() {
        MoreActivity more = start(MoreActivity.class, null);
        more.findViewById(R.id.rl_more_item_3).performClick();
        Intent next = shadowOf(more).getNextStartedActivity();
        PolicyActivity a = start(PolicyActivity.class, next);
        assertEquals(next.getStringExtra("extra_url"), shadowOf(a.webView).getLastLoadedUrl());
        assertTrue(shadowOf(a.webView).getLastLoadedUrl().startsWith("https://"));
        assertEquals(a.getString(R.string.home_menu_policy),
                ((TextView) a.findViewById(R.id.base_tool_bar_title)).getText().toString());
    }

    @Test
    public void chosenLanguageIsSavedAndAppliedOnBack() {
        LanguageActivity a = start(LanguageActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.rv_language);
        assertEquals(24, rv.getAdapter().getItemCount());
        row(rv, 12).findViewById(R.id.lg_item_rb).performClick();
        assertEquals("ru", a.selectedItem.getLocale());
        toolbarBack(a);
        assertEquals("ru", SettingsStore.getString("settings.language"));
        assertEquals("ru", a.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(a.isFinishing());
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        // The home screen it opens shows the mode titles in Russian.
        Configuration russian = new Configuration();
        russian.setLocale(new Locale("ru"));
        Configuration english = new Configuration();
        english.setLocale(Locale.ENGLISH);
        String title = a.createConfigurationContext(russian).getString(R.string.mode_1);
        assertNotEquals(a.createConfigurationContext(english).getString(R.string.mode_1), title);
        ArrayList<View> shown = new ArrayList<>();
        start(MainActivity.class, home).getWindow().getDecorView().findViewsWithText(shown, title, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(shown.isEmpty());

        // Reopened, the saved language is the selected row, and leaving again restarts nothing.
        LanguageActivity b = start(LanguageActivity.class, null);
        assertEquals("ru", b.selectedItem.getLocale());
        toolbarBack(b);
        assertTrue(b.isFinishing());
        assertNull(shadowOf(b).getNextStartedActivity());
    }
}
