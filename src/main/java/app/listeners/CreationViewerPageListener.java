/*
 * Keeps the creation viewer's current page number: of the three pager callbacks, only c acts, and
 * a and b are empty.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.prireto.activity.CreationViewerActivity;

public class CreationViewerPageListener implements ViewPager.h_2 {
    private final CreationViewerActivity activity;

    public CreationViewerPageListener(CreationViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void b(int state) {

    }

    @Override
    public void c(int position) {
        // Stored one-based, so position 0 becomes 1; the delete listener subtracts one again to
        // index imagePaths.
        this.activity.currentPosition = (position + 1);
    }
}
