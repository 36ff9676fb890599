/*
 * Stand-in for AndroidX's RecyclerView, under the names the app calls it. A ViewGroup that makes
 * a view holder for every item of its adapter, binds it, and lays the item views out in a grid of
 * the layout manager's span count, scrolled by vertical drags. When the adapter's observable
 * (Adapter.a_5, a RecyclerView.e_2) tells of a change, every item is bound again.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import c.p.d.k_2;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    /** The observable of an adapter's data: a() whether anything observes it, b() data changed. */
    public static class e_2 extends android.database.Observable<Runnable> {
        public boolean a() {
            return !mObservers.isEmpty();
        }

        public void b() {
            synchronized (mObservers) {
                for (int i = mObservers.size() - 1; i >= 0; i--) {
                    mObservers.get(i).run();
                }
            }
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final e_2 a_5 = new e_2();
        /** Whether the items have stable ids. */
        public boolean b;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public long getItemId(int position) {
            return -1;
        }

        public int getItemViewType(int position) {
            return 0;
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    private Adapter adapter;
    private GridLayoutManager layoutManager;
    private k_2 itemAnimator;
    /** The holder of each position, in order. */
    private final List<ViewHolder> holders = new ArrayList<>();
    private final Runnable observer = this::bindAll;
    private final int touchSlop;
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(GridLayoutManager layout) {
        layoutManager = layout;
        requestLayout();
    }

    public void setItemAnimator(k_2 animator) {
        // The animator is stored but never used, whereas AndroidX runs item animations with it.
        itemAnimator = animator;
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.a_5.unregisterObserver(observer);
        }
        removeAllViews();
        holders.clear();
        adapter = newAdapter;
        if (adapter != null) {
            adapter.a_5.registerObserver(observer);
        }
        bindAll();
    }

    /** Binds every item, keeping a position's holder while its view type stays the same. */
    @SuppressWarnings("unchecked")
    private void bindAll() {
        // Every item gets a view and is bound again on each data change, while AndroidX makes
        // views only for visible items and recycles them during scrolling. A large adapter
        // therefore creates every one of its views here.
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            int viewType = adapter.getItemViewType(position);
            ViewHolder holder = position < holders.size() ? holders.get(position) : null;
            if (holder == null || holder.viewType != viewType) {
                if (holder != null) {
                    removeView(holder.itemView);
                    holders.remove(position);
                }
                holder = adapter.onCreateViewHolder(this, viewType);
                holder.viewType = viewType;
                holders.add(position, holder);
                addView(holder.itemView, position);
            }
            adapter.onBindViewHolder(holder, position);
        }
        while (holders.size() > count) {
            removeView(holders.remove(holders.size() - 1).itemView);
        }
        requestLayout();
    }

    private int spanCount() {
        return layoutManager == null ? 1 : layoutManager.spanCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int columnWidth = width / spanCount();
        int height = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = child.getLayoutParams().height;
            child.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY), childHeight >= 0
                    ? MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % spanCount() == spanCount() - 1 || i == getChildCount() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columnWidth = (r - l) / spanCount();
        int top = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (i % spanCount()) * columnWidth;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % spanCount() == spanCount() - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
    }

    private int contentHeight() {
        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            bottom = Math.max(bottom, getChildAt(i).getBottom());
        }
        return bottom;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - lastY) > touchSlop) {
            dragging = true;
            lastY = event.getY();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int maxScroll = Math.max(0, contentHeight() - getHeight());
            // Scrolling follows the finger only and stops at release with no fling, unlike
            // AndroidX, which flings with the release velocity.
            scrollTo(0, (int) Math.max(0, Math.min(getScrollY() + lastY - event.getY(), maxScroll)));
        }
        lastY = event.getY();
        return true;
    }
}
