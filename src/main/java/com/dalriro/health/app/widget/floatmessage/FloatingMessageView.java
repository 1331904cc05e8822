/*
 * Inflates a layout, layout_push unless another is given, straight into a FloatingMagnetView, so
 * its views become children that share the drag, tap and slide-out handling.
 */
package com.dalriro.health.app.widget.floatmessage;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.dalriro.health.app.R;

public class FloatingMessageView extends FloatingMagnetView {

    public FloatingMessageView(@NonNull Context context) {
        this(context, R.layout.layout_push);
    }

    public FloatingMessageView(@NonNull Context context, @LayoutRes int layoutRes) {
        super(context,null);
        // Passing this as the root attaches the views, so they get FrameLayout.LayoutParams, which
        // FloatMessageManager needs for cv_push.
        FrameLayout.inflate(context,layoutRes,this);
    }
}
