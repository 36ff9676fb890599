/*
 * Stand-in for AndroidX's GridLayoutManager: tells a RecyclerView how many columns (spans) its
 * grid has.
 */
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }
}
