/*
 * On the first successful replace(), the source's parent and index are recorded and reused after
 * that. Each call removes whichever view sits there now, then inserts the new one at that index
 * with the source's id and layout params. restore() reverses this and keeps the recorded parent
 * for the next replace().
 */
package com.dalriro.health.app.widget.skeleton;

import android.view.View;
import android.view.ViewGroup;

/**
 * Swaps a view in its parent for another at the same index with the same layout params, and back.
 */
public class ViewReplacer {

    private final View sourceView;
    private View targetView;
    private ViewGroup sourceParentView;
    private int sourceViewIndexInParent;

    public ViewReplacer(View sourceView) {
        this.sourceView = sourceView;
    }

    public void replace(View targetView) {
        // Passing the same target again does nothing.
        if (this.targetView == targetView) {
            return;
        }
        // addView needs a view with no parent, so the target is first detached from any old one.
        if (targetView.getParent() != null) {
            ((ViewGroup) targetView.getParent()).removeView(targetView);
        }
        if (sourceParentView == null) {
            // A source without a ViewGroup parent is left in place.
            if (!(sourceView.getParent() instanceof ViewGroup)) {
                return;
            }
            sourceParentView = (ViewGroup) sourceView.getParent();
            sourceViewIndexInParent = sourceParentView.indexOfChild(sourceView);
        }
        View current = this.targetView != null ? this.targetView : sourceView;
        sourceParentView.removeView(current);
        // The placeholder takes the source's id, so lookups by that id find it while it is shown.
        targetView.setId(sourceView.getId());
        sourceParentView.addView(targetView, sourceViewIndexInParent, sourceView.getLayoutParams());
        this.targetView = targetView;
    }

    public void restore() {
        if (sourceParentView != null && targetView != null) {
            sourceParentView.removeView(targetView);
            // Puts the source back at its old index and clears the target.
            sourceParentView.addView(sourceView, sourceViewIndexInParent, sourceView.getLayoutParams());
            targetView = null;
        }
    }

    public View getTargetView() {
        return targetView;
    }
}
