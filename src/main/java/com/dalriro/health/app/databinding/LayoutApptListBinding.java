/*
 * Binds the layout_appt_list layout, whose root is itself the RecyclerView, so rootView and
 * recyclerView always refer to the same object. The inflate overloads create the view and hand it
 * to bind, which checks and casts it.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class LayoutApptListBinding implements ViewBinding {

    @NonNull
    private final androidx.recyclerview.widget.RecyclerView rootView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public static LayoutApptListBinding bind(@NonNull View rootView) {
        // A null view throws NullPointerException naming rootView; a root that is not a
        // RecyclerView throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) rootView;

        return new LayoutApptListBinding((androidx.recyclerview.widget.RecyclerView) rootView, recyclerView);
    }

        @NonNull
        public static LayoutApptListBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
        }
        @NonNull
        public static LayoutApptListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            // Inflating with the parent but without attaching lets the root take layout params
            // from the parent. Attachment is done separately, and a null parent with
            // attachToParent true fails at addView.
            View rootView = inflater.inflate(R.layout.layout_appt_list, parent, false);
                    if (attachToParent) {
                        parent.addView(rootView);
                    }
            return bind(rootView);
        }
    private LayoutApptListBinding(@NonNull androidx.recyclerview.widget.RecyclerView rootView,
            @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public androidx.recyclerview.widget.RecyclerView getRoot() {
        return rootView;
    }

}
