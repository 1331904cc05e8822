/*
 * Gives typed access to the web view screen through AndroidX view binding, with a BridgeWebView
 * from the jsbridge library as its content view. inflate builds activity_web_view, and bind
 * resolves five required views in this order: error message, header, progress bar, reload button
 * and web view. A missing view stops the lookups and raises a NullPointerException that names its
 * resource.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;

public final class ActivityWebViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView errorMessage;

    @NonNull
    public final CommonHeader header;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView reloadButton;

    @NonNull
    public final BridgeWebView webView;

    private ActivityWebViewBinding(@NonNull ConstraintLayout root, @NonNull TextView errorMessage, @NonNull CommonHeader header, @NonNull ProgressBar progressBar, @NonNull TextView reloadButton, @NonNull BridgeWebView webView) {
        this.root = root;
        this.errorMessage = errorMessage;
        this.header = header;
        this.progressBar = progressBar;
        this.reloadButton = reloadButton;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches through addView only when asked, so a null parent works
        // unless attachToParent is true.
        View root = inflater.inflate(R.layout.activity_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebViewBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id set to the view that failed. When several views are absent, the lookup
        // order decides which one is reported.
        missingId:
        {
            id = R.id.err_msg;
            TextView errorMessage = rootView.findViewById(id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.header;
            CommonHeader header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.reload;
            TextView reloadButton = rootView.findViewById(id);
            if (reloadButton == null) {
                break missingId;
            }

            id = R.id.wv_webview;
            BridgeWebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. The cast needs the layout's root to be a
            // ConstraintLayout.
            return new ActivityWebViewBinding((ConstraintLayout) rootView, errorMessage, header,
                    progressBar, reloadButton, webView);
        }
        // The message uses the resource name rather than the raw integer, so the failing id is
        // readable in the stack trace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
