package com.fast.ax.autoclicker.automatictap.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.GestureDescription;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Looper;

import com.fast.ax.autoclicker.automatictap.bean.ClickRecord;
import com.fast.ax.autoclicker.automatictap.bean.GestureRecord;
import com.fast.ax.autoclicker.automatictap.bean.LongPressRecord;
import com.fast.ax.autoclicker.automatictap.bean.MultiGestureRecord;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.bean.SyncClickRecord;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.StopConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAccessibilityService.GestureDispatch;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.clicker.SingleFloatController;
import app.gesture.GestureCallback;
import app.gesture.GestureMode;
import app.gesture.ServiceState;
import config.AntiCheckConfig;
import mode.ModeListener;
import purchase.PurchaseState;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    private MyAccessibilityService service;
    private final List<String> heard = new ArrayList<>();
    private final ModeListener listener = new ModeListener() {
        public void onStarted() { heard.add("started"); }
        public void onStopped() { heard.add("stopped"); }
        public void onFinished() { heard.add("finished"); }
    };
    private final int[] antiCheck = {AntiCheckConfig.pxMin, AntiCheckConfig.pxMax,
            AntiCheckConfig.screenWidth, AntiCheckConfig.screenHeight};

    @Before
    public void connectService() {
        PurchaseState.instance.stop();
        service = ConnectedService.connect().get();
    }

    @After
    public void disconnect() {
        PurchaseState.instance.stop();
        PurchaseState.instance.listener = null;
        ServiceState.instance.reset();
        AntiCheckConfig.pxMin = antiCheck[0];
        AntiCheckConfig.pxMax = antiCheck[1];
        AntiCheckConfig.screenWidth = antiCheck[2];
        AntiCheckConfig.screenHeight = antiCheck[3];
        if (MyAccessibilityService.instance == service) service.onDestroy();
    }

    private static EClickScript clickScript(long delay, int delayUnit, StopConfig stop) {
        EClickScript script = new EClickScript();
        script.setMode(1);
        script.setName("engine test");
        script.setDelay(delay);
        script.setDelayUnit(delayUnit);
        script.setRoundDuration(delay);
        script.setRoundDurationUnit(delayUnit);
        ClickRecord click = new ClickRecord();
        click.setPoint(new Point(100, 200));
        click.setDelay(delay);
        click.setDelayUnit(delayUnit);
        script.setRecordList(new ArrayList<>(Arrays.asList(click)));
        script.setStopConfig(stop);
        return script;
    }

    private static StopConfig stop(int type, int rounds, String time) {
        StopConfig stop = new StopConfig();
        stop.setType(type);
        stop.setRounds(rounds);
        stop.setTime(time);
        return stop;
    }

    private SingleFloatController playModeOne(EClickScript script) {
        PurchaseState.instance.play(1, script, listener);
        idle(0);
        SingleFloatController controller = (SingleFloatController) PurchaseState.instance.controller;
        controller.panel.buttonListener.onFloatButtonClick(0);
        return controller;
    }

    /**
     * Lets the runner's threads work for ms, then runs what they posted to the main thread,
     * including the panel resets it posts with a delay.
     */
    private static void idle(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (ms > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private List<GestureDispatch> dispatched() {
        return shadowOf(service).getGesturesDispatched();
    }

    private static RectF bounds(GestureDescription gesture, int stroke) {
        RectF r = new RectF();
        gesture.getStroke(stroke).getPath().computeBounds(r, true);
        return r;
    }

    private GestureDescription dispatch(Record record) {
        boolean[] started = new boolean[1];
        ServiceState.instance.createGesture(record).dispatch(GestureMode.PLAYBACK, new GestureCallback() {
            public void onStarted() { started[0] = true; }
            public void onCompleted() { }
        });
        assertTrue(started[0]);
        return dispatched().get(dispatched().size() - 1).description();
    }

    @Test
    public void modeOneScriptTapsItsPointUntilItsRoundsAreDone() {
        SingleFloatController controller = playModeOne(clickScript(100, 0, stop(2, 4, "00:05:00")));
        for (int i = 0; i < 60 && dispatched().size() < 4; i++) {
            idle(50);
        }
        idle(400);

        assertEquals(4, dispatched().size());
        for (GestureDispatch tap : dispatched()) {
            assertEquals(1, tap.description().getStrokeCount());
            assertEquals(new RectF(100, 200, 100, 200), bounds(tap.description(), 0));
        }
        assertFalse("play button back after the last round", controller.panel.getPlayState());
        assertEquals("started", heard.get(0));
        assertFalse(heard.contains("stopped"));

        PurchaseState.instance.stop();
        assertEquals("stopped", heard.get(heard.size() - 1));
        assertFalse(PurchaseState.instance.isRunning());
    }

    @Test
    public void stopTimeEndsPlay() {
        SingleFloatController controller = playModeOne(clickScript(100, 0, stop(1, 1, "00:00:01")));
        idle(2000);
        int taps = dispatched().size();
        assertTrue("taps in one second: " + taps, taps >= 1 && taps <= 10);
        assertFalse("play button back at the stop time", controller.panel.getPlayState());
        idle(300);
        assertEquals(taps, dispatched().size());
    }

    @Test
    public void delayInSecondsSpacesTapsUntilThePlayButtonStopsThem() {
        SingleFloatController controller = playModeOne(clickScript(1, 1, new StopConfig()));
        for (int i = 0; i < 60 && dispatched().isEmpty(); i++) {
            idle(50);
        }
        idle(500);
        assertEquals(1, dispatched().size());

        controller.panel.buttonListener.onFloatButtonClick(0);
        idle(1000);
        assertEquals(1, dispatched().size());
        assertFalse(controller.panel.getPlayState());
        assertTrue("the float stays open", PurchaseState.instance.isRunning());
    }

    @Test
    public void playerNeedsTheServiceAndForgetsTheFloatWhenItGoes() {
        PurchaseState.instance.play(1, clickScript(100, 0, new StopConfig()), listener);
        assertTrue(PurchaseState.instance.isRunning());
        service.onDestroy();
        assertFalse(PurchaseState.instance.isRunning());
        assertEquals(Arrays.asList("started", "stopped"), heard);

        PurchaseState.instance.play(1, clickScript(100, 0, new StopConfig()), listener);
        assertFalse(PurchaseState.instance.isRunning());
        assertEquals(2, heard.size());
    }

    @Test
    public void swipeIsOneStrokeFromStartToEndOverItsDuration() {
        GestureRecord swipe = new GestureRecord();
        swipe.setPoints(new ArrayList<>(Arrays.asList(new Point(10, 20), new Point(50, 60), new Point(300, 400))));
        swipe.setDuration(700);
        GestureDescription gesture = dispatch(swipe);
        assertEquals(1, gesture.getStrokeCount());
        assertEquals(700, gesture.getStroke(0).getDuration());
        assertEquals(new RectF(10, 20, 300, 400), bounds(gesture, 0));
    }

    @Test
    public void longPressHoldsForItsDurationUpToTheLongestGesture() {
        LongPressRecord press = new LongPressRecord();
        press.setPoint(new Point(30, 40));
        press.setDuration(2);
        press.setDurationUnit(1);
        assertEquals(2000, dispatch(press).getStroke(0).getDuration());

        press.setDurationUnit(2);
        assertEquals(GestureDescription.getMaxGestureDuration(), dispatch(press).getStroke(0).getDuration());
    }

    @Test
    public void multiFingerStrokesKeepTheirRecordedStartAndLength() {
        GestureRecord first = new GestureRecord();
        first.setPoints(new ArrayList<>(Arrays.asList(new Point(1, 2), new Point(3, 4))));
        first.setStartTime(100);
        first.setEndTime(500);
        GestureRecord second = new GestureRecord();
        second.setPoints(new ArrayList<>(Arrays.asList(new Point(100, 200), new Point(300, 400))));
        second.setStartTime(200);
        second.setEndTime(800);
        MultiGestureRecord multi = new MultiGestureRecord();
        multi.setGestureRecords(new ArrayList<>(Arrays.asList(first, second)));
        multi.setStartTime(100);
        multi.setEndTime(800);

        GestureDescription gesture = dispatch(multi);
        assertEquals(2, gesture.getStrokeCount());
        assertEquals(0, gesture.getStroke(0).getStartTime());
        assertEquals(400, gesture.getStroke(0).getDuration());
        assertEquals(100, gesture.getStroke(1).getStartTime());
        assertEquals(600, gesture.getStroke(1).getDuration());
        assertEquals(new RectF(100, 200, 300, 400), bounds(gesture, 1));
    }

    @Test
    public void syncClickTapsAllItsPointsAtOnce() {
        SyncClickRecord sync = new SyncClickRecord();
        sync.setPoints(new ArrayList<>(Arrays.asList(new Point(1, 2), new Point(30, 40), new Point(300, 400))));
        GestureDescription gesture = dispatch(sync);
        assertEquals(3, gesture.getStrokeCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(0, gesture.getStroke(i).getStartTime());
        }
        assertEquals(new RectF(300, 400, 300, 400), bounds(gesture, 2));
    }

    @Test
    public void replayReportsTheEndOfTheGesture() {
        ClickRecord click = new ClickRecord();
        click.setPoint(new Point(7, 8));
        List<String> replay = new ArrayList<>();
        GestureCallback callback = new GestureCallback() {
            public void onStarted() { replay.add("started"); }
            public void onCompleted() { replay.add("completed"); }
            public void onStopped() { replay.add("stopped"); }
        };
        ServiceState.instance.createGesture(click).dispatch(GestureMode.REPLAY, callback);
        assertTrue(replay.isEmpty());
        GestureDispatch done = dispatched().get(0);
        done.callback().onCompleted(done.description());
        assertEquals(Arrays.asList("completed"), replay);
        ServiceState.instance.createGesture(click).dispatch(GestureMode.REPLAY, callback);
        GestureDispatch cancelled = dispatched().get(1);
        cancelled.callback().onCancelled(cancelled.description());
        assertEquals(Arrays.asList("completed", "stopped"), replay);

        service.onDestroy();
        ServiceState.instance.createGesture(click).dispatch(GestureMode.REPLAY, callback);
        ServiceState.instance.createGesture(click).dispatch(GestureMode.PLAYBACK, callback);
        assertEquals(Arrays.asList("completed", "stopped", "stopped", "started"), replay);
    }

    @Test
    public void antiCheckMovesPointsByItsRangeAndKeepsThemOnScreen() {
        AntiCheckConfig.pxMin = 5;
        AntiCheckConfig.pxMax = 10;
        AntiCheckConfig.screenWidth = 1080;
        AntiCheckConfig.screenHeight = 1920;
        ServiceState.instance.prepare(true);
        ClickRecord click = new ClickRecord();
        for (int i = 0; i < 20; i++) {
            click.setPoint(new Point(0, 100));
            RectF at = bounds(dispatch(click), 0);
            assertTrue("x " + at.left, at.left >= 0 && at.left <= 10);
            float dy = Math.abs(at.top - 100);
            assertTrue("y " + at.top, dy >= 5 && dy <= 10);
            click.setPoint(new Point(1079, 1919));
            at = bounds(dispatch(click), 0);
            assertTrue("x " + at.left, at.left >= 1069 && at.left <= 1079);
            assertTrue("y " + at.top, at.top >= 1909 && at.top <= 1919);
        }
    }
}
