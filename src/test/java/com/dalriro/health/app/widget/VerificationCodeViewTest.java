/*
 * Drives VerificationCodeView through its et_code EditText and checks the four slot TextViews and
 * the OnInputListener calls: each partial entry reports incomplete, a full four-digit entry
 * reports the code, and a delete key clears the last filled slot.
 */
package com.dalriro.health.app.widget;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.verification.OnInputListener;
import com.dalriro.health.app.widget.verification.VerificationCodeView;

import org.jetbrains.annotations.NotNull;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The four-slot verification-code input: typing, pasting, deleting and the listener's verdict. */
@RunWith(RobolectricTestRunner.class)
public class VerificationCodeViewTest {

  private VerificationCodeView view;
  private EditText input;
  private final List<String> results = new ArrayList<>();

  @Before
  public void setUp() {
    view = new VerificationCodeView(RuntimeEnvironment.getApplication());
    input = view.findViewById(R.id.et_code);
    // Every callback is appended to results, so a test can assert the exact sequence of verdicts.
    view.setOnInputListener(new OnInputListener() {
      @Override
      public void onSuccess(@NotNull String code) {
        results.add(code);
      }

      @Override
      public void onIncomplete() {
        results.add("incomplete");
      }
    });
  }

  /**
   * Renders the four slots in order as bracketed text, e.g. "[1][][][]" after one digit.
   */
  private String slots() {
    int[] ids = {R.id.tv_first, R.id.tv_second, R.id.tv_third, R.id.tv_four};
    StringBuilder shown = new StringBuilder();
    for (int id : ids) {
      shown.append('[').append(((TextView) view.findViewById(id)).getText()).append(']');
    }
    return shown.toString();
  }

  @Test
  public void typedDigitsFillTheSlotsAndTheFourthCompletesTheCode() {
    for (String digit : new String[] {"4", "0", "7", "2"}) {
      input.setText(digit);
    }

    assertEquals(List.of("incomplete", "incomplete", "incomplete", "4072"), results);
    assertEquals("[4][0][7][2]", slots());
    // Each typed digit is moved into a slot, and the EditText is left empty.
    assertEquals("", input.getText().toString());

    input.setText("9");
    // Once all four slots are full, further input triggers no callback.
    assertEquals("a fifth digit is dropped", 4, results.size());
  }

  @Test
  public void deleteRemovesTheLastDigitAndPastedCodesReplaceTheEntry() {
    input.setText("1");
    input.setText("2");
    // After "1" and "2" fill two slots, one DEL press empties the second and leaves only the
    // first.
    input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    assertEquals("[1][][][]", slots());

    input.setText("5831");
    assertEquals("5831", results.get(results.size() - 1));
    assertEquals("[5][8][3][1]", slots());
  }

  @Test
  public void aPasteLongerThanFourIsShownCutButReportedIncomplete() {
    // With six characters, the slots show the first four, yet the listener gets a single
    // incomplete call and no code.
    input.setText("123456");

    assertEquals("[1][2][3][4]", slots());
    assertEquals(List.of("incomplete"), results);
  }
}
