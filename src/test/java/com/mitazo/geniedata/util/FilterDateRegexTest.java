package com.mitazo.geniedata.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.mitazo.geniedata.data.bean.response.FilterBean;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;

/** The rules the library filters, the chat times and the login/certification forms rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FilterDateRegexTest {

    private static FilterTitleBean rounds(boolean angel, boolean a) {
        return new FilterTitleBean("轮次", Arrays.asList(new FilterBean("全部", true),
                new FilterBean("天使轮", angel), new FilterBean("A轮", a)));
    }

    @Test
    public void filterChoicesBecomeRequestValues() {
        assertEquals("天使轮|A轮", FilterUtils.getData(rounds(true, true)));
        assertEquals("", FilterUtils.getData(rounds(false, false)));
        FilterTitleBean range = rounds(true, false);
        range.setOtherValue("10|200");
        assertEquals("10|200", FilterUtils.getData(range));

        Context context = ApplicationProvider.getApplicationContext();
        FilterUtils.setData(context, "product_round_data", rounds(true, false));
        assertTrue(FilterUtils.equal(context, "product_round_data", rounds(false, true)));
        assertFalse(FilterUtils.equal(context, "product_round_data",
                new FilterTitleBean("轮次", Arrays.asList(new FilterBean("全部", true)))));
    }

    @Test
    public void datesAreReadAndWrittenInTheServersForm() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2024, Calendar.MARCH, 5, 9, 7, 30);
        assertEquals(calendar.getTimeInMillis(), DateUtils.formatDashYmdHmsToDate("2024-03-05 09:07:30"));
        assertEquals(0, DateUtils.formatDashYmdHmsToDate("昨天"));
        assertEquals("2024-03-05", DateUtils.formatDateToDash(calendar.getTime()));
        assertEquals("2024-03-05 09:07", DateUtils.formatDateToDashYearMonthDayHourMinute(calendar.getTime()));
    }

    @Test
    public void phoneAndEmailChecks() {
        assertTrue(RegexUtils.isMobileExact("13812345678"));
        assertFalse(RegexUtils.isMobileExact("12812345678"));
        assertFalse(RegexUtils.isMobileExact("1381234567"));
        assertTrue(RegexUtils.isEmail("li.ming@example.com"));
        assertFalse(RegexUtils.isEmail("li.ming@"));
    }
}
