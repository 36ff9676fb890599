/*
 * Holds a frame index fixed at construction; each click decodes the image at that index in
 * ResourceIds.lensIdsSecondary and sets it as the demo view's frame bitmap.
 */
package app.listeners;

import android.graphics.BitmapFactory;
import android.view.View;

import com.prireto.activity.ApplyFrameActivity;

import app.eye.editor.ResourceIds;

public class FrameSelectListener implements View.OnClickListener {
    private final ApplyFrameActivity activity;
    private final int frameIndex;

    public FrameSelectListener(ApplyFrameActivity activity, int frameIndex) {
        this.activity = activity;
        this.frameIndex = frameIndex;
    }

    @Override
    public void onClick(View view) {
        // A new bitmap is decoded on every click; frameIndex must lie within lensIdsSecondary or
        // the array lookup throws.
        this.activity.demoView.setFrameBitmap(BitmapFactory.decodeResource(this.activity.getResources(), ResourceIds.lensIdsSecondary[frameIndex]));
    }
}
