package com.obnovik.andytools;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obnovik.andytools.utils.SharePreferenceUtils;
import com.obnovik.andytools.view.time.adapter.DayArrayAdapter;
import com.obnovik.andytools.view.time.adapter.TENumericWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

/**
 * Stored objects and the wheel adapters of the helper library.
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
        assertNotSame(cards, first);
        first.add("c");
        assertEquals(cards, SharePreferenceUtils.getDeviceData(app, "app_info", "card_infos"));

        SharePreferenceUtils.saveDeviceData(app, "app_info", "card_infos", null);
        assertNull(SharePreferenceUtils.getDeviceData(app, "app_info", "card_infos"));
    }

    @Test
    public void dayAdapterCountsDaysFromTheStartDay() {
        Calendar start = Calendar.getInstance();
        start.set(2020, Calendar.MARCH, 30);
        DayArrayAdapter adapter = new DayArrayAdapter(app, start);
        FrameLayout parent = new FrameLayout(app);
        SimpleDateFormat tag = new SimpleDateFormat("MMMdd");

        assertEquals(tag.format(start.getTime()), adapter.getItem(0, null, parent).getTag());
        Calendar later = (Calendar) start.clone();
        later.set(2020, Calendar.APRIL, 2);
        assertEquals(tag.format(later.getTime()), adapter.getItem(3, null, parent).getTag());
        assertEquals(30, start.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void numericAdapterFormatsItsValues() {
        FrameLayout parent = new FrameLayout(app);
        TENumericWheelAdapter months = new TENumericWheelAdapter(app, 1, 12, "%02d");
        assertEquals(12, months.getItemsCount());
        assertEquals("09", text(months.getItem(8, null, parent)));
        assertEquals("12", text(new TENumericWheelAdapter(app, 1, 12).getItem(11, null, parent)));
        assertNull(months.getItem(12, null, parent));
    }

    private static String text(View item) {
        return ((TextView) item.findViewById(R.id.time_monthday)).getText().toString();
    }
}
