package com.dalriro.health.app.widget.animation;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Small view animations shared by the lists and filter bars: the arrow turn of an opened or
 * closed section, and the animator the expandable lists run on each bound row.
 */
public class AnimationHelper {

    public static final AnimationHelper instance = new AnimationHelper();

    private static final long DURATION = 300L;

    /** A row whose part can be shown or hidden (see adapter.BaseExpandHolder). */
    public interface Holder {
        View getAnimatedView();
    }

    public interface Animator<T extends Holder> {
        void onBind(T holder, int position);
    }

    private AnimationHelper() {
    }

    public static AnimationHelper getInstance() {
        return instance;
    }

    /** Turns the view from one angle to another (degrees). */
    public void rotate(View view, float from, float to) {
        if (view == null) {
            return;
        }
        ObjectAnimator.ofFloat(view, View.ROTATION, from, to).setDuration(DURATION).start();
    }

    public void animateRotation(View view, float from, float to) {
        rotate(view, from, to);
    }

    /**
     * The animator of the expandable lists: a bound row starts with its part hidden and
     * transparent, so a row recycled from an opened one does not show it.
     */
    public <T extends Holder> Animator<T> getAnimator() {
        return (holder, position) -> {
            View view = holder.getAnimatedView();
            if (view != null) {
                view.animate().cancel();
                view.setVisibility(View.GONE);
                view.setAlpha(0f);
            }
        };
    }
}
