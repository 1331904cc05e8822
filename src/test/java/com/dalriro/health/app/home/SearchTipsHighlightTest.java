/*
 * Calls the suggestion adapter's highlightText directly, with an empty item list, and inspects the
 * foreground colour spans of the returned text. Only the first case-insensitive match is coloured,
 * the keyword is matched literally rather than as a pattern, and an empty or absent keyword
 * colours nothing.
 */
package com.dalriro.health.app.home;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import org.robolectric.RuntimeEnvironment;

import com.dalriro.health.app.R;
import com.dalriro.health.app.ui.search.SearchTipsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The search suggestion list colours the typed keyword inside each suggestion.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTipsHighlightTest {

    /**
     * Built with the application context and an empty list; only highlightText is used.
     */
    private final SearchTipsAdapter adapter = new SearchTipsAdapter(
            RuntimeEnvironment.getApplication(), new ArrayList<>(), R.layout.search_tips_item);

    /**
     * Collects every ForegroundColorSpan over the whole text.
     */
    private static ForegroundColorSpan[] spans(SpannableStringBuilder text) {
        return text.getSpans(0, text.length(), ForegroundColorSpan.class);
    }

    @Test
    public void coloursOnlyTheFirstMatchIgnoringCase() {
        // In "xAbyab" the first case-insensitive match of "ab" is "Ab" at index 1, so the span
        // covers 1 to 3; the later "ab" at 4 stays plain.
        SpannableStringBuilder text = adapter.highlightText("ab", "xAbyab", Color.RED);
        ForegroundColorSpan[] found = spans(text);
        // Highlighting must not change the characters, only add spans.
        assertEquals("xAbyab", text.toString());
        assertEquals(1, found.length);
        assertEquals(1, text.getSpanStart(found[0]));
        assertEquals(3, text.getSpanEnd(found[0]));
        assertEquals(Color.RED, found[0].getForegroundColor());
    }

    @Test
    public void keywordIsTakenLiterallyAndAnEmptyKeywordColoursNothing() {
        SpannableStringBuilder dotted = adapter.highlightText("a.", "abc a.b", Color.RED);
        // Read as a regex, "a." would match "ab" at index 0; taken literally the match is "a." at
        // index 4.
        assertEquals(4, dotted.getSpanStart(spans(dotted)[0]));
        // Both an empty keyword and one that is not found leave the text without spans.
        assertEquals(0, spans(adapter.highlightText("", "abc", Color.RED)).length);
        assertEquals(0, spans(adapter.highlightText("zz", "abc", Color.RED)).length);
    }
}
