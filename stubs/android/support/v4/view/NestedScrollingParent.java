// Stands in for the support-library interface that refresh-layout-kernel 2.0.5 (built before
// AndroidX) names as a supertype of SmartRefreshLayout; this build has no jetifier, so the name is
// mapped here onto its AndroidX successor.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
