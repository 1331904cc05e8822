/*
 * Binds the bottom time selector layout: a LinearLayout root holding six RegionWheelView pickers
 * for year, month, day, hour, minute and second. bind looks each picker up by id inside a labeled
 * block and either builds the binding or breaks out to report the first view it could not find.
 * inflate creates the layout and passes its root to bind.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class LayoutBottomTimeSelectViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final com.dalriro.health.app.widget.region.RegionWheelView dayPicker;

    @NonNull
    public final com.dalriro.health.app.widget.region.RegionWheelView hourPicker;

    @NonNull
    public final com.dalriro.health.app.widget.region.RegionWheelView minutePicker;

    @NonNull
    public final com.dalriro.health.app.widget.region.RegionWheelView monthPicker;

    @NonNull
    public final com.dalriro.health.app.widget.region.RegionWheelView secondPicker;

    /**
     * Refers to the same object as rootView, since bind passes the cast root for both constructor
     * arguments.
     */
    @NonNull
    public final LinearLayout LinearLayout;

    @NonNull
    public final com.dalriro.health.app.widget.region.RegionWheelView yearPicker;

    @NonNull
    public static LayoutBottomTimeSelectViewBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before the lookup, so when a break leaves the block, id still
        // names the missing view. Lookups run day, hour, minute, month, second, year.
        missingId: {
            id = R.id.day;
            // findViewById searches the root and its descendants, returning null when the id is
            // absent rather than throwing.
            com.dalriro.health.app.widget.region.RegionWheelView dayPicker = rootView.findViewById(id);
            if (dayPicker == null) {
                break missingId;
            }

            id = R.id.hour;
            com.dalriro.health.app.widget.region.RegionWheelView hourPicker = rootView.findViewById(id);
            if (hourPicker == null) {
                break missingId;
            }

            id = R.id.min;
            com.dalriro.health.app.widget.region.RegionWheelView minutePicker = rootView.findViewById(id);
            if (minutePicker == null) {
                break missingId;
            }

            id = R.id.month;
            com.dalriro.health.app.widget.region.RegionWheelView monthPicker = rootView.findViewById(id);
            if (monthPicker == null) {
                break missingId;
            }

            id = R.id.second;
            com.dalriro.health.app.widget.region.RegionWheelView secondPicker = rootView.findViewById(id);
            if (secondPicker == null) {
                break missingId;
            }

            // the root layout itself is also exposed as a field
            android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) rootView;

            // The year picker is checked only after the root cast, so a root of the wrong type
            // throws ClassCastException before a missing year is reported.
            id = R.id.year;
            com.dalriro.health.app.widget.region.RegionWheelView yearPicker = rootView.findViewById(id);
            if (yearPicker == null) {
                break missingId;
            }

            return new LayoutBottomTimeSelectViewBinding(linearLayout, dayPicker, hourPicker,
                    minutePicker, monthPicker, secondPicker, linearLayout, yearPicker);
        }
        // For example, if the month picker is absent, id still holds R.id.month and the message
        // ends with that id's full resource name from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

        @NonNull
        public static LayoutBottomTimeSelectViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            // Inflates against the parent for layout params without attaching, then adds the root
            // manually when asked; a null parent with attachToParent true throws at addView.
            View rootView = inflater.inflate(R.layout.layout_bottom_time_select_view, parent, false);
                    if (attachToParent) {
                        parent.addView(rootView);
                    }
            return bind(rootView);
        }
    private LayoutBottomTimeSelectViewBinding(@NonNull LinearLayout rootView,
            @NonNull com.dalriro.health.app.widget.region.RegionWheelView dayPicker,
            @NonNull com.dalriro.health.app.widget.region.RegionWheelView hourPicker,
            @NonNull com.dalriro.health.app.widget.region.RegionWheelView minutePicker,
            @NonNull com.dalriro.health.app.widget.region.RegionWheelView monthPicker,
            @NonNull com.dalriro.health.app.widget.region.RegionWheelView secondPicker,
            @NonNull android.widget.LinearLayout LinearLayout,
            @NonNull com.dalriro.health.app.widget.region.RegionWheelView yearPicker) {
        this.rootView = rootView;
        this.dayPicker = dayPicker;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.monthPicker = monthPicker;
        this.secondPicker = secondPicker;
        this.LinearLayout = LinearLayout;
        this.yearPicker = yearPicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
