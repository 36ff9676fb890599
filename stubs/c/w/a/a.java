/*
 * Stand-in for AndroidX's PagerAdapter (c.w.a.a), the adapter of a ViewPager: e makes the page
 * for a position and returns its key, a drops it, d is the count, g matches a page view to its
 * key, h tells the pager (through a framework DataSetObservable) that the data changed.
 */
package c.w.a;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;

public abstract class a {
    final DataSetObservable observable = new DataSetObservable();

    public abstract Object e(View container, int position);

    public abstract void a(View container, int position, Object object);

    public abstract int d();

    public abstract boolean g(View view, Object object);

    public void h() {
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
