/*
 * Exercises the helper library under Robolectric: stored device data, the day and numeric wheel
 * adapters, the countdown that drives a code button, and the shared dialog. Countdown tests run
 * the main looper by hand through idleUntil and reach the private Timer by reflection. The dialog
 * test depends on DialogManager handing back one reused dialog.
 */
package com.obnovik.andytools;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obnovik.andytools.utils.SharePreferenceUtils;
import com.obnovik.andytools.utils.TimerUtil;
import com.obnovik.andytools.view.dialog.AlertDialogS;
import com.obnovik.andytools.view.dialog.DialogManager;
import com.obnovik.andytools.view.time.adapter.DayArrayAdapter;
import com.obnovik.andytools.view.time.adapter.TENumericWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Stored objects, the wheel adapters, the code button countdown and the shared dialog of the helper
 * library.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryAndroidTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @SuppressWarnings("unchecked")
    public void deviceDataComesBackAsAFreshCopyAndNullClearsIt() {
        ArrayList<String> cards = new ArrayList<>(Arrays.asList("a", "b"));
        SharePreferenceUtils.saveDeviceData(app, "app_info", "card_infos", cards);

        List<String> first = (List<String>) SharePreferenceUtils.getDeviceData(app, "app_info", "card_infos");
        assertEquals(cards, first);
        // Reading returns an equal list that is a different object, and adding to it does not
        // change what the next read returns.
        assertNotSame(cards, first);
        first.add("c");
        assertEquals(cards, SharePreferenceUtils.getDeviceData(app, "app_info", "card_infos"));

        // Saving null clears the entry, so the next read gives null.
        SharePreferenceUtils.saveDeviceData(app, "app_info", "card_infos", null);
        assertNull(SharePreferenceUtils.getDeviceData(app, "app_info", "card_infos"));
    }

    @Test
    public void dayAdapterCountsDaysFromTheStartDay() {
        Calendar start = Calendar.getInstance();
        // 30 March 2020; index 3 crosses into April: 31 March, 1 April, 2 April.
        start.set(2020, Calendar.MARCH, 30);
        DayArrayAdapter adapter = new DayArrayAdapter(app, start);
        FrameLayout parent = new FrameLayout(app);
        // Both sides are formatted with this same pattern and default locale, so the check does
        // not depend on month names.
        SimpleDateFormat tag = new SimpleDateFormat("MMMdd");

        assertEquals(tag.format(start.getTime()), adapter.getItem(0, null, parent).getTag());
        Calendar later = (Calendar) start.clone();
        later.set(2020, Calendar.APRIL, 2);
        assertEquals(tag.format(later.getTime()), adapter.getItem(3, null, parent).getTag());
        // The start day is still 30, so the adapter does not move the caller's Calendar.
        assertEquals(30, start.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void numericAdapterFormatsItsValues() {
        FrameLayout parent = new FrameLayout(app);
        // Values 1 to 12 give 12 items; index 8 holds 9, padded to "09"; index 12 is past the end
        // and yields null.
        TENumericWheelAdapter months = new TENumericWheelAdapter(app, 1, 12, "%02d");
        assertEquals(12, months.getItemsCount());
        assertEquals("09", text(months.getItem(8, null, parent)));
        assertEquals("12", text(new TENumericWheelAdapter(app, 1, 12).getItem(11, null, parent)));
        assertNull(months.getItem(12, null, parent));
    }

    @Test
    public void codeButtonCountsDownAgainAfterACountdownEnded() {
        TextView button = new TextView(app);
        TimerUtil countdown = new TimerUtil(app, button, "重新获取");
        // A one-unit countdown ends quickly; the button shows the restart text and is enabled
        // again when it does.
        countdown.time = 1;
        countdown.runTimer();
        idleUntil(() -> "重新获取".contentEquals(button.getText()));
        assertTrue(button.isEnabled());

        // A second run after the first ended disables the button again; setting time to 0 then
        // ends it.
        countdown.runTimer();
        idleUntil(() -> !button.isEnabled());
        countdown.time = 0;
        idleUntil(button::isEnabled);
    }

    @Test
    public void aNewDayCountdownStopsTheOneBefore() throws Exception {
        TimerUtil countdown = new TimerUtil(app, new TextView(app), "");
        countdown.countDown();
        // The first call's Timer, read before the second call.
        Timer first = countdownTimer(countdown);
        countdown.countDown();
        try {
            // Timer.schedule throws IllegalStateException on a cancelled Timer, so reaching fail
            // means the first countdown was not stopped.
            first.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0);
            fail("the first countdown still runs");
        } catch (IllegalStateException cancelled) {
            // expected
        } finally {
            // Cancels whichever timer the field now holds so its thread does not outlive the test.
            countdownTimer(countdown).cancel();
        }
    }

    /** The shared dialog is reused: each kind shows the parts that it sets, whatever came before. */
    @Test
    public void reusedDialogShowsTheButtonsOfEachKind() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        DialogManager dialogs = DialogManager.getInstance();
        AtomicBoolean leftRan = new AtomicBoolean();
        // A null left text hides the cancel button; the upgrade kind then shows it again on the
        // same dialog.
        dialogs.showDialogRNNormal(screen, "t", "c", null, "好", null);
        assertEquals(View.GONE, part(dialogs, R.id.cancel).getVisibility());
        dialogs.showDialogUpgrade(screen, "V2");
        assertEquals(View.VISIBLE, part(dialogs, R.id.cancel).getVisibility());

        // Going from no left text to "返回" shows cancel again with that text.
        dialogs.showDialogRNNormal(screen, "t", "c", null, "好", null);
        dialogs.showDialogRNNormal(screen, "t", "c", "返回", "好", null);
        assertEquals(View.VISIBLE, part(dialogs, R.id.cancel).getVisibility());
        assertEquals("返回", part(dialogs, R.id.cancel).getText().toString());

        // The left callback given here must not fire after the custom kind replaces it: clicking
        // cancel there only closes the dialog.
        dialogs.showDialogNormal(screen, "", "", "左", "右", dialog -> leftRan.set(true), null);
        dialogs.showDialogCustom(screen, "标题", "内容", 0);
        assertEquals(View.VISIBLE, part(dialogs, R.id.title).getVisibility());
        assertEquals(View.VISIBLE, part(dialogs, R.id.content).getVisibility());
        assertEquals(View.GONE, part(dialogs, R.id.done).getVisibility());
        part(dialogs, R.id.cancel).performClick();
        assertFalse(leftRan.get());
        assertFalse(dialogs.getDialog().isShowing());
    }

    private static TextView part(DialogManager dialogs, int id) {
        AlertDialogS dialog = dialogs.getDialog();
        // Each lookup first checks that the dialog is showing, so a closed dialog fails here
        // rather than at a later view check.
        assertTrue(dialog.isShowing());
        return dialog.findViewById(id);
    }

    private static Timer countdownTimer(TimerUtil countdown) throws Exception {
        // Reads the private field named timer; renaming that field breaks
        // aNewDayCountdownStopsTheOneBefore with NoSuchFieldException.
        java.lang.reflect.Field timer = TimerUtil.class.getDeclaredField("timer");
        timer.setAccessible(true);
        return (Timer) timer.get(countdown);
    }

    /** Runs the main looper until the condition holds; the countdown ticks on its own thread. */
    private static void idleUntil(BooleanSupplier condition) {
        // Five seconds of wall time at most; each pass runs pending main-looper work, then sleeps
        // 20 ms so the timer thread can tick.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static String text(View item) {
        return ((TextView) item.findViewById(R.id.time_monthday)).getText().toString();
    }
}
