// Stands in, with the rest of this folder, for a support-library name that refresh-layout-kernel 2.0.5
// (built before AndroidX) uses at run time when a SmartRefreshLayout is inflated; this build has no
// jetifier, so the name is mapped here onto its AndroidX successor.
package android.support.design.widget;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(android.content.Context context) {
        super(context);
    }
}
