/*
 * Builds confirm dialogs through the builder, shows each over a themed test activity, and checks
 * the buttons, their text and where a click goes. The first case uses the builder's separate
 * setters for a single button. The second uses its chained setters for the two-button layout with
 * custom content.
 */
package com.dalriro.health.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The builder's button options decide which buttons the confirm dialog shows and what they do. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    /**
     * setup drives the activity to resumed. show only schedules the fragment transaction, so the
     * looper is idled before getView, which is null until the view has been created.
     */
    private View show(ConfirmDialogFragment dialog) {
        AppCompatActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        dialog.show(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        return dialog.getView();
    }

    @Test
    public void singleButtonPutsTheConfirmTextAndListenerOnTheOkButton() {
        List<String> confirmed = new ArrayList<>();
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
        builder.setDialogStyle(1);
        builder.setOnConfirmClickListener(v -> confirmed.add("ok"));
        builder.setConfirmText("Allow");
        builder.setSingleButton(true);
        ConfirmDialogFragment dialog = builder.build();
        View view = show(dialog);

        Button ok = view.findViewById(R.id.btn_dialog_ok);
        assertEquals(View.VISIBLE, ok.getVisibility());
        // In single-button mode the right button is hidden with INVISIBLE, not GONE, so it still
        // takes up its space.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.btn_dialog_right).getVisibility());
        assertEquals("Allow", ok.getText().toString());
        ok.performClick();
        // Runs whatever the click posted to the main looper before isAdded is read.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("ok"), confirmed);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void twoButtonStyleConfirmsOnTheRightAndCustomContentLeavesTheBodyEmpty() {
        List<String> taps = new ArrayList<>();
        // Content text is set together with custom content so that the test can show the text does
        // not reach the body.
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder()
                .setStyle(0).setCustomContent(true).setContent("body")
                .setConfirmText("Yes").setConfirmListener(v -> taps.add("yes"))
                .setCancelText("No").setCancelListener(v -> taps.add("no"));
        View view = show(builder.build());

        Button right = view.findViewById(R.id.btn_dialog_right);
        assertEquals(View.INVISIBLE, view.findViewById(R.id.btn_dialog_ok).getVisibility());
        assertEquals("Yes", right.getText().toString());
        // Custom content leaves content_layout with no children, even though content text was set.
        assertEquals(0, ((FrameLayout) view.findViewById(R.id.content_layout)).getChildCount());
        assertTrue(view.findViewById(R.id.content) instanceof FrameLayout);
        right.performClick();
        assertEquals(List.of("yes"), taps);
    }

    /**
     * Applies an AppCompat theme before super.onCreate, because AppCompatActivity needs a
     * Theme.AppCompat descendant when it sets up its views.
     */
    public static class TestActivity extends AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }
}
