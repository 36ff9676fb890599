/*
 * Stand-in for ViewPagerIndicator's CirclePageIndicator, under its own name: one dot per page of
 * the pager given to setViewPager, centred in a row, the current page's dot filled. It reads the
 * pager's page count and current page when it draws, and redraws when they change, without taking
 * the pager's page-change listener (the caller may have its own).
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.viewpager.widget.ViewPager;

public class CirclePageIndicator extends View {
    public ViewPager pager;
    private int drawnPage = -1;
    private int drawnCount = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(final ViewPager pager) {
        this.pager = pager;
        pager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (CirclePageIndicator.this.pager == pager
                        && (pager.getCurrentItem() != drawnPage || count() != drawnCount)) {
                    invalidate();
                }
                return true;
            }
        });
        invalidate();
    }

    private int count() {
        return pager.getAdapter() == null ? 0 : pager.getAdapter().d();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pager == null) {
            return;
        }
        drawnCount = count();
        drawnPage = pager.getCurrentItem();
        float radius = Math.min(getHeight() / 4f, 4 * getResources().getDisplayMetrics().density);
        float gap = 4 * radius;
        float x = (getWidth() - gap * (drawnCount - 1)) / 2f;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(radius / 3);
        for (int page = 0; page < drawnCount; page++, x += gap) {
            paint.setStyle(page == drawnPage ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x, getHeight() / 2f, radius, paint);
        }
    }
}
