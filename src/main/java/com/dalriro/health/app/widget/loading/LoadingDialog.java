/*
 * Builds its content in code: a vertical, centred LinearLayout holding a ProgressBar above a
 * centred TextView, padded on every side. The text stays empty until setMessage or setLoadingText
 * is called.
 */
package com.dalriro.health.app.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog of the app's screens: a spinner over a line of text.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // Converts 24dp to pixels using the screen density. At density 3 this gives 72 px,
        // truncated to an int.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        content.addView(messageView);
        setContentView(content);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Does the same as setMessage.
     */
    public void setLoadingText(String text) {
        setMessage(text);
    }
}
