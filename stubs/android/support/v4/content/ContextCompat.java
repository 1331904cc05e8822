// Stands in, with the rest of this folder, for a support-library name that refresh-layout-kernel 2.0.5
// (built before AndroidX) uses at run time when a SmartRefreshLayout is inflated; this build has no
// jetifier, so the name is mapped here onto its AndroidX successor.
package android.support.v4.content;

/** Its static methods (getColor) resolve to androidx.core.content.ContextCompat. */
public class ContextCompat extends androidx.core.content.ContextCompat {
    protected ContextCompat() {
    }
}
