/*
 * Binds the date_view_layout layout, whose root must be a RelativeLayout, to typed references for
 * its background view, separator line and calendar view. inflate creates the layout detached and
 * passes its root to bind. bind looks up the three children by id and throws a
 * NullPointerException naming the first one that is absent. Only a complete set of views reaches
 * the private constructor.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.calendarview.MaterialCalendarView;

public final class DateViewLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View calBg;

    @NonNull
    public final View calendarLine;

    @NonNull
    public final MaterialCalendarView calendarView;

    private DateViewLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View calBg,
            @NonNull View calendarLine, @NonNull MaterialCalendarView calendarView) {
        this.rootView = rootView;
        this.calBg = calBg;
        this.calendarLine = calendarLine;
        this.calendarView = calendarView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DateViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false, so the returned view is the layout's own root;
        // attaching, when requested, is done by addView below.
        View root = inflater.inflate(R.layout.date_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateViewLayoutBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so the message below can name it; for example, it
        // names calendar_line when that view is absent.
        int id;
        missingId: {
            id = R.id.cal_bg;
            View calBg = rootView.findViewById(id);
            if (calBg == null) {
                break missingId;
            }

            id = R.id.calendar_line;
            View calendarLine = rootView.findViewById(id);
            if (calendarLine == null) {
                break missingId;
            }

            id = R.id.calendarView;
            MaterialCalendarView calendarView = rootView.findViewById(id);
            if (calendarView == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's root is not a
            // RelativeLayout.
            return new DateViewLayoutBinding((RelativeLayout) rootView, calBg, calendarLine,
                    calendarView);
        }
        // getResourceName gives the id's full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
