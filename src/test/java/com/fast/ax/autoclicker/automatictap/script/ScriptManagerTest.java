package com.fast.ax.autoclicker.automatictap.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Point;
import android.os.Looper;

import com.fast.ax.autoclicker.automatictap.bean.ClickRecord;
import com.fast.ax.autoclicker.automatictap.bean.GestureRecord;
import com.fast.ax.autoclicker.automatictap.bean.LongPressRecord;
import com.fast.ax.autoclicker.automatictap.bean.MultiGestureRecord;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.bean.SyncClickRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ScriptManagerTest {

    private final ScriptManager manager = ScriptManager.getInstance();
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<EClickScript> added = new ArrayList<>();

    @After
    public void removeAddedScripts() {
        for (EClickScript s : added) {
            manager.remove(s);
        }
    }

    private EClickScript add(int mode, Record... records) {
        EClickScript s = new EClickScript();
        s.setMode(mode);
        s.setScriptId(UUID.randomUUID().toString());
        s.setName("test " + s.getScriptId());
        s.setRecordList(new ArrayList<>(Arrays.asList(records)));
        assertTrue(manager.addScript(s));
        added.add(s);
        return s;
    }

    /** The store as the next start of the app reads it back from script.txt. */
    private static ScriptManager reload() throws Exception {
        Constructor<ScriptManager> c = ScriptManager.class.getDeclaredConstructor();
        c.setAccessible(true);
        return c.newInstance();
    }

    private static EClickScript named(List<EClickScript> list, String name) {
        for (EClickScript s : list) {
            if (name.equals(s.getName())) return s;
        }
        throw new AssertionError("no script " + name);
    }

    private static List<Point> points(int... xy) {
        List<Point> list = new ArrayList<>();
        for (int i = 0; i < xy.length; i += 2) list.add(new Point(xy[i], xy[i + 1]));
        return list;
    }

    @Test
    public void scriptWithEveryRecordTypeSurvivesSaveAndReload() throws Exception {
        ClickRecord click = new ClickRecord();
        click.setPoint(new Point(11, 12));
        click.setDelay(3);
        click.setDelayUnit(1);
        GestureRecord swipe = new GestureRecord();
        swipe.setPoints(points(1, 2, 3, 4));
        LongPressRecord press = new LongPressRecord();
        press.setPoint(new Point(21, 22));
        press.setDuration(2000);
        MultiGestureRecord multi = new MultiGestureRecord();
        GestureRecord finger = new GestureRecord();
        finger.setPoints(points(5, 6, 7, 8));
        multi.setGestureRecords(new ArrayList<>(Arrays.asList(finger)));
        SyncClickRecord sync = new SyncClickRecord();
        sync.setPoints(points(31, 32, 33, 34));
        EClickScript script = add(6, click, swipe, press, multi, sync);
        script.setScriptId(null); // an old file without ids: the load gives one

        manager.saveBackground(app);
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Script saved", ShadowToast.getTextOfLatestToast());

        EClickScript back = named(reload().getScripts(6), script.getName());
        assertFalse(back.getScriptId().isEmpty());
        List<Record> r = back.getRecordList();
        assertEquals(5, r.size());
        assertEquals(new Point(11, 12), ((ClickRecord) r.get(0)).getPoint());
        assertEquals(3000, r.get(0).getDelayMillis());
        assertEquals(points(1, 2, 3, 4), ((GestureRecord) r.get(1)).getPoints());
        assertEquals(new Point(21, 22), ((LongPressRecord) r.get(2)).getPoint());
        assertEquals(2000, r.get(2).getDuration());
        assertEquals(points(5, 6, 7, 8), ((MultiGestureRecord) r.get(3)).getGestureRecords().get(0).getPoints());
        assertEquals(points(31, 32, 33, 34), ((SyncClickRecord) r.get(4)).getPoints());
    }

    @Test
    public void addCopyAndRemoveKeepTheModeLists() {
        EClickScript script = add(3, new ClickRecord());
        assertTrue(manager.getScripts(3).contains(script));
        assertFalse("a stored script is not added twice", manager.addScript(script));
        assertEquals(1, java.util.Collections.frequency(manager.getScripts(3), script));

        EClickScript copy = manager.copy(script);
        added.add(copy);
        assertNotEquals(script.getScriptId(), copy.getScriptId());
        assertEquals(script.getName(), copy.getName());
        assertTrue(manager.getScripts(3).contains(copy));
        assertTrue(manager.getScripts().contains(copy));

        manager.remove(copy);
        assertFalse(manager.getScripts(3).contains(copy));
        assertFalse(manager.getScripts().contains(copy));
        assertTrue(manager.getScripts(3).contains(script));
        assertFalse(manager.getScripts(4).contains(script));
    }

    @Test
    public void editedCopyChangesTheMd5AndFillKeepsTheId() {
        EClickScript script = add(2, new ClickRecord());
        EClickScript edited = manager.copyNoAdd(script);
        assertNotSame(script, edited);
        assertEquals(manager.md5(script), manager.md5(edited));
        assertEquals(32, manager.md5(script).length());

        edited.setName("renamed");
        edited.setScriptId("other id");
        assertNotEquals(manager.md5(script), manager.md5(edited));
        String id = script.getScriptId();
        assertSame(script, manager.fillScript(script, edited));
        assertEquals("renamed", script.getName());
        assertEquals(id, script.getScriptId());
    }

    @Test
    public void saveOrdersNewestFirstAndKeepsEqualTimesInOrder() {
        EClickScript old = add(1);
        EClickScript first = add(1);
        EClickScript second = add(1);
        old.setUpdateTime(100);
        first.setUpdateTime(300);
        second.setUpdateTime(300);

        manager.save(app);

        List<EClickScript> all = manager.getScripts();
        assertTrue(all.indexOf(first) < all.indexOf(second));
        assertTrue(all.indexOf(second) < all.indexOf(old));
    }

    @Test
    public void unreadableFileLoadsAsNoScripts() throws Exception {
        File file = new File(app.getFilesDir(), "script.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("{not a script list".getBytes());
        }
        try {
            ScriptManager loaded = reload();
            assertTrue(loaded.getScripts().isEmpty());
            assertTrue(loaded.getScripts(1).isEmpty());
        } finally {
            file.delete();
        }
    }
}
