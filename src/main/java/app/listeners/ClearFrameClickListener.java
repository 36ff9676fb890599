/*
 * Removes the current frame: hides the frame edit view and gives the demo view a null frame
 * bitmap, so no frame image is set.
 */
package app.listeners;

import android.view.View;

import com.prireto.activity.ApplyFrameActivity;

public class ClearFrameClickListener implements View.OnClickListener {
    private final ApplyFrameActivity activity;

    public ClearFrameClickListener(ApplyFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.frameEdit.setVisibility(View.GONE);
        this.activity.demoView.setFrameBitmap(null);
    }
}
