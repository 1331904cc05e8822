/*
 * Keeps one floating message view for the whole app and moves it between activity content layouts.
 * create() inflates the view once and adds it to the remembered parent. attachTo and
 * attachToLayout move an existing view into a new parent; if the view or container is null, they
 * only record the container, so attach and create can be called in either order. The parent is
 * held through a WeakReference, and detachFromLayout clears it only when it matches the container
 * passed in. dismiss() drops the view reference at once and removes the view on the main thread,
 * so a later create() builds a fresh view.
 */
package com.dalriro.health.app.widget.floatmessage;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.core.view.ViewCompat;

import com.dalriro.health.app.App;
import com.dalriro.health.app.R;
import com.dalriro.health.app.ui.SplashActivity;
import com.dalriro.health.app.utils.DensityUtils;
import androidx.cardview.widget.CardView;

import java.lang.ref.WeakReference;

public class FloatMessageManager {
    @LayoutRes
    private int layoutRes = R.layout.layout_push;
    private FloatingMagnetView magnetView;
    private ViewGroup.LayoutParams layoutParams;
    private WeakReference<FrameLayout> parentRef;

    private FloatMessageManager() {
        layoutParams = createDefaultLayoutParams();
    }

    /**
     * volatile makes the double-checked locking in getInstance correct: without it another thread
     * could see a reference to a partly constructed manager.
     */
    private static volatile FloatMessageManager instance;

    public static FloatMessageManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from each making an instance.
        if (instance == null) {
            synchronized (FloatMessageManager.class) {
                if (instance == null) {
                    instance = new FloatMessageManager();
                }
            }
        }
        return instance;
    }

    private FrameLayout findContentLayout(Activity activity) {
        FrameLayout root = null;
        // A null activity or a SplashActivity yields null, and attachTo then only records "no
        // parent" instead of adding the view there.
        if (activity != null && !(activity instanceof SplashActivity)) {
            try {
                root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return root;
    }

    public FloatMessageManager create() {
        createMagnetView();
        return this;
    }

    public FloatMessageManager attachTo(Activity activity) {
        FrameLayout parent = findContentLayout(activity);
        attachToLayout(parent);
        return this;
    }

    private void createMagnetView() {
        // Same monitor as dismiss(), so a create racing a dismiss sees either the old view or
        // null, never a half-cleared state; an existing view makes create() a no-op.
        synchronized (this) {
            if (magnetView != null) {
                return;
            }
            // The view gets the App instance as its Context rather than an activity, so it is not
            // bound to any one activity's context while it moves between activities.
            final Context application = App.getInstance();
            FloatingMagnetView context = new FloatingMessageView(application, layoutRes);
            this.magnetView = context;
            // The layout must contain a CardView with id cv_push whose params are
            // FrameLayout.LayoutParams, or this cast or the next lines fail.
            CardView cardView = context.findViewById(R.id.cv_push);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();
            // The top offset minus 16 dp in pixels, truncated to int by the cast.
            layoutParams.topMargin = (int) (DensityUtils.getTopOffset() - DensityUtils.dp2px(16.0F));
            cardView.setLayoutParams(layoutParams);
            context.setLayoutParams(this.layoutParams);
            // Added only if a remembered parent is still alive; otherwise the view waits until
            // attachToLayout gives it one.
            addViewToParent(context);
        }
    }

    private void addViewToParent(View context) {
        FrameLayout parent = getParentLayout();
        if (parent == null) {
            return;
        }
        parent.addView(context);
    }

    public FloatMessageManager attachToLayout(FrameLayout container) {
        // A null container is recorded as well, replacing the old reference without removing the
        // view from its current parent.
        if (container == null || magnetView == null) {
            this.parentRef = new WeakReference<>(container);
            return this;
        }
        if (magnetView.getParent() == container) {
            return this;
        }
        // A view can have only one parent, so it is removed from the old one first; addView would
        // throw otherwise.
        if (magnetView.getParent() != null) {
            ViewGroup parent = (ViewGroup) magnetView.getParent();
            parent.removeView(magnetView);
        }
        this.parentRef = new WeakReference<>(container);
        container.addView(magnetView);
        return this;
    }

    public FloatMessageManager setLayoutRes(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public FloatMessageManager detachFrom(Activity activity) {
        detachFromLayout(findContentLayout(activity));
        return this;
    }

    public FloatMessageManager detachFromLayout(FrameLayout container) {
        if (magnetView != null && container != null) {
            // Removes only when the view is attached to a window; removeView on a container that
            // is not its parent changes nothing.
            if (ViewCompat.isAttachedToWindow(magnetView)) {
                container.removeView(magnetView);
            }
        }
        // Also clears when both are null, for example after the weak reference was collected and a
        // null container was passed.
        if (getParentLayout() == container) {
            this.parentRef = null;
        }
        return this;
    }

    private FrameLayout getParentLayout() {
        if (parentRef == null) {
            return null;
        }
        return parentRef.get();
    }

    private FrameLayout.LayoutParams createDefaultLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.START;
        // Left margin MARGIN_EDGE (13) and bottom margin 500, in pixels; top and right keep the
        // constructor's zero values.
        params.setMargins(FloatingMagnetView.MARGIN_EDGE, params.topMargin, params.rightMargin, 500);
        return params;
    }

    public FloatingMagnetView getMagnetView() {
        return magnetView;
    }

    /**
     * Stored for views created later and applied to the current view if there is one.
     */
    public FloatMessageManager setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        if (magnetView != null) {
            magnetView.setLayoutParams(layoutParams);
        }
        return this;
    }

    /**
     * Not stored: it reaches only the current view, so it must be set again after dismiss() and
     * create().
     */
    public FloatMessageManager setListener(FloatingMessageListener listener) {
        if (magnetView != null) {
            magnetView.setMagnetViewListener(listener);
        }
        return this;
    }

    /**
     * Posted to the main looper, so callers on any thread have the removal run on the main thread.
     * The reference is cleared at once, even when nothing is removed, so the next create() builds
     * a new view.
     */
    public FloatMessageManager dismiss() {
        final FloatingMagnetView view;
        // Reads and clears under the lock shared with createMagnetView.
        synchronized (this) {
            view = magnetView;
            magnetView = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (view == null) {
                    return;
                }
                // The parent is read when the post runs, so a re-parent between dismiss() and this
                // run is still undone.
                ViewGroup frameLayout = (ViewGroup) view.getParent();
                if (frameLayout != null) {
                    frameLayout.removeView(view);
                }
            }
        });
        return this;
    }

}
