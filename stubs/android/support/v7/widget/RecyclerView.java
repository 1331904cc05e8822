// Stands in, with the rest of this folder, for a support-library name that refresh-layout-kernel 2.0.5
// (built before AndroidX) uses at run time when a SmartRefreshLayout is inflated; this build has no
// jetifier, so the name is mapped here onto its AndroidX successor.
package android.support.v7.widget;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(android.content.Context context) {
        super(context);
    }
}
