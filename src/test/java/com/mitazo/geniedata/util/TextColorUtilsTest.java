/*
 * Checks TextColorUtils.getTextHighLight under Robolectric with a plain Application. Every
 * occurrence of the keyword must get a ForegroundColorSpan in theme_color, and an empty keyword
 * must produce no spans.
 */
package com.mitazo.geniedata.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;
import androidx.test.core.app.ApplicationProvider;

import com.mitazo.geniedata.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The keyword highlight that the search results rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextColorUtilsTest {

    @Test
    public void everyOccurrenceOfTheKeywordTakesTheThemeColour() {
        Context context = ApplicationProvider.getApplicationContext();
        // In "AI芯片与AI医疗" the keyword occurs at index 0, and again at index 5 after the four
        // characters A, I, 芯 and 片 plus 与.
        SpannableString s = TextColorUtils.getTextHighLight(context, "AI", "AI芯片与AI医疗");
        ForegroundColorSpan[] spans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(0, s.getSpanStart(spans[0]));
        assertEquals(5, s.getSpanStart(spans[1]));
        assertEquals(ContextCompat.getColor(context, R.color.theme_color), spans[0].getForegroundColor());

        // An empty keyword must leave the text without any colour spans.
        SpannableString none = TextColorUtils.getTextHighLight(context, "", "AI芯片");
        assertEquals(0, none.getSpans(0, none.length(), ForegroundColorSpan.class).length);
    }
}
