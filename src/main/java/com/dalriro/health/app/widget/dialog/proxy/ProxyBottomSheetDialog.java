package com.dalriro.health.app.widget.dialog.proxy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom sheet dialog the app's bottom-sheet fragments create, with their theme.
 */
public class ProxyBottomSheetDialog extends BottomSheetDialog {

    public ProxyBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }
}
