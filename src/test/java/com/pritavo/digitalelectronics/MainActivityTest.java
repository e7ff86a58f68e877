/*
 * Robolectric tests of MainActivity. They cover the unit list, that tapping a lesson starts
 * Storyread with path and name extras, back-press ads with and without Wi-Fi, and ad loading with
 * the last known location. Ad behaviour is seen only through the StartApp stub's log lines under
 * the "StartApp" tag, so ShadowLog is cleared just before the step under test. Lessons are reached
 * with real touch events: one tap expands a group, and a second tap hits the child at its flat
 * list position.
 */
package com.pritavo.digitalelectronics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsFiveUnitsWithTheirLessons() {
        ExpandableListView list = start().findViewById(R.id.lvExp);
        android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> headers = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            headers.add((String) adapter.getGroup(i));
            counts.add(adapter.getChildrenCount(i));
        }
        assertEquals(List.of("Unit 1", "Unit 2", "Unit 3", "Unit 4", "Unit 5"), headers);
        // Lessons per unit, 29 in all; the last child of Unit 2 is index 6.
        assertEquals(List.of(6, 7, 4, 6, 6), counts);
    }

    @Test
    public void tappedLessonOpensItsPdf() {
        // Group and child indices are zero-based while file names are one-based, so group 1, child
        // 6 is lecture_2_7.pdf.
        assertLessonOpens(1, 6, "lecture_2_7.pdf");
        assertLessonOpens(0, 0, "lecture_1_1.pdf");
    }

    @Test
    public void backFinishesWithAndWithoutWifi() {
        for (boolean connected : new boolean[] {true, false}) {
            // The activity is built without setup so the Wi-Fi state exists before onCreate runs.
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
            ConnectivityManager connectivity = (ConnectivityManager)
                    controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Arguments are detailed state, type, subtype, available and connected; only the
            // connected flag changes between the two rounds.
            shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                    null, ConnectivityManager.TYPE_WIFI, 0, true, connected));
            MainActivity activity = controller.setup().get();
            ShadowLog.clear();

            activity.onBackPressed();

            assertTrue(activity.isFinishing());
            // With Wi-Fi the activity shows an ad on back; without it, back goes to
            // StartAppAd.onBackPressed.
            String expected = connected ? "showAd" : "onBackPressed";
            assertTrue(ShadowLog.getLogsForTag("StartApp").stream().anyMatch(log -> log.msg.equals(expected)));
        }
    }

    @Test
    public void resumeLoadsAdForLastKnownLocation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        Location location = new Location(LocationManager.PASSIVE_PROVIDER);
        location.setLatitude(12.5);
        location.setLongitude(77.25);
        // The location is set before setup, so MainActivity finds it when it builds its ad
        // preferences.
        shadowOf((LocationManager) controller.get().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, location);
        ShadowLog.clear();

        controller.setup();

        List<String> logs = ShadowLog.getLogsForTag("StartApp").stream().map(log -> log.msg).toList();
        // The stub logs doubles with Java's default formatting, so 12.5 appears as "setLatitude
        // 12.5".
        assertTrue(logs.containsAll(List.of("setLatitude 12.5", "setLongitude 77.25", "loadAd with preferences")));
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void assertLessonOpens(int group, int child, String name) {
        MainActivity activity = start();
        ExpandableListView list = activity.findViewById(R.id.lvExp);
        tap(list, group);
        // With only this group expanded, the child's flat position is group plus child plus one;
        // for group 1, child 6 that is 1 + 6 + 1 = 8.
        tap(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Storyread.class.getName(), intent.getComponent().getClassName());
        // The activity is expected to look for lessons under /sdcard/dee/, with the bare file name
        // as the title.
        assertEquals("/sdcard/dee/" + name, intent.getStringExtra("pdf path"));
        assertEquals(name, intent.getStringExtra("pdf name"));
    }

    /** Scrolls the row at a flat position into view and taps it. */
    private static void tap(ExpandableListView list, int position) {
        // Scrolling first makes sure the target row is laid out and so has a child view.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getChildAt indexes visible rows only, hence the offset by the first visible position.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // Touches the vertical middle of the row, 10 pixels from the left edge of the list.
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        // The up event comes 50 ms after the down, well under the long-press timeout, so it
        // registers as a click.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, y, 0));
        // Idling again runs the posted click, so the started activity is recorded before the
        // caller reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
