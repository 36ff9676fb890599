/*
 * Stand-in for AndroidX's ViewPager, under the names the app calls it. A ViewGroup that shows the
 * pages of a c.w.a.a adapter side by side, one page wide, scrolled to the current page; it keeps
 * the pages within the offscreen limit of the current one. A horizontal swipe moves one page.
 * Its listener (ViewPager.h_2) hears a scrolled, b state, c selected.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class ViewPager extends ViewGroup {
    /** Page change listener: a scrolled, b scroll state (0 idle, 1 dragging), c selected. */
    public interface h_2 {
        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int state);

        void c(int position);
    }

    private c.w.a.a adapter;
    private int currentItem;
    private int offscreenPageLimit = 1;
    /** The keys of the pages made, by position. */
    private final TreeMap<Integer, Object> pages = new TreeMap<>();
    private boolean populating;
    private h_2 listener;
    private final int touchSlop;
    private float downX;
    private boolean dragging;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // On a data change AndroidX asks the adapter's getItemPosition whether each page moved
            // or went away. This stub keeps every page already made for a position that is still
            // in reach, so a changed item at a kept position is not made again.
            populate();
        }
    };

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(c.w.a.a newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            for (Map.Entry<Integer, Object> page : pages.entrySet()) {
                adapter.a(this, page.getKey(), page.getValue());
            }
            pages.clear();
        }
        adapter = newAdapter;
        currentItem = 0;
        scrollTo(0, 0);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
    }

    public c.w.a.a getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.d() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.d() - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        populate();
        // AndroidX scrolls smoothly to the new page once it has been laid out; this stub jumps
        // there at once.
        scrollTo(item * getWidth(), 0);
        if (listener != null) {
            if (changed) {
                listener.c(item);
            }
            listener.a(item, 0f, 0);
        }
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public void setOnPageChangeListener(h_2 pageChangeListener) {
        listener = pageChangeListener;
    }

    /** Drops the pages out of reach of the current one and makes the missing ones. */
    private void populate() {
        if (adapter == null || populating) {
            return;
        }
        populating = true;
        // AndroidX's ViewPager also brackets page changes with the adapter's startUpdate and
        // finishUpdate and names the primary page through setPrimaryItem; this stub makes none of
        // those calls.
        int count = adapter.d();
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        int first = Math.max(0, currentItem - offscreenPageLimit);
        int last = Math.min(count - 1, currentItem + offscreenPageLimit);
        for (Iterator<Map.Entry<Integer, Object>> it = pages.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Object> page = it.next();
            if (page.getKey() < first || page.getKey() > last) {
                adapter.a(this, page.getKey(), page.getValue());
                it.remove();
            }
        }
        for (int position = first; position <= last; position++) {
            if (!pages.containsKey(position)) {
                pages.put(position, adapter.e(this, position));
            }
        }
        populating = false;
        requestLayout();
    }

    /** The position of the page a child view belongs to, or -1. */
    private int positionOf(View child) {
        for (Map.Entry<Integer, Object> page : pages.entrySet()) {
            if (adapter.g(child, page.getValue())) {
                return page.getKey();
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = positionOf(child);
            if (position >= 0) {
                child.layout(position * width, 0, (position + 1) * width, b - t);
            }
        }
        if (!dragging) {
            scrollTo(currentItem * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            drag(event.getX() - downX);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.d() == 0) {
            return false;
        }
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                drag(dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int target = currentItem;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        // AndroidX picks the target from the fling velocity and the dragged
                        // distance and may stay on the same page. Here any release after passing
                        // the slop moves one page against the drag direction, clamped by
                        // setCurrentItem. The state also goes straight from 1 to 0, with no
                        // settling state 2 in between.
                        target += dx < 0 ? 1 : -1;
                    }
                    scrollTo(currentItem * getWidth(), 0);
                    setCurrentItem(target);
                    if (listener != null) {
                        listener.b(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** Follows the finger once it has moved past the touch slop, within the first and last page. */
    private void drag(float dx) {
        if (!dragging) {
            if (Math.abs(dx) <= touchSlop) {
                return;
            }
            dragging = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (listener != null) {
                listener.b(1);
            }
        }
        int width = Math.max(1, getWidth());
        int x = (int) Math.max(0, Math.min(currentItem * width - dx, (adapter.d() - 1) * width));
        scrollTo(x, 0);
        if (listener != null) {
            listener.a(x / width, (x % width) / (float) width, x % width);
        }
    }
}
