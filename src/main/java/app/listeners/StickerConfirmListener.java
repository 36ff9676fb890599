/*
 * Turns the typed text into a sticker. It draws the text view's drawing cache into a new ARGB
 * bitmap, crops that bitmap to its visible pixels, and shows the result in a new StickerView on
 * the sticker container. The new view joins the activity's view list and takes edit focus from the
 * previous one, then the text dialog closes. The activity's static backgroundBitmap, overlayCanvas
 * and overlayBitmap are overwritten on each confirm.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.prireto.activity.AddTextAndStickerActivity;
import com.globalcoporation.prireto.R;

import app.ui.view.StickerView;

public class StickerConfirmListener implements View.OnClickListener {
    public final AddTextAndStickerActivity activity;

    public StickerConfirmListener(AddTextAndStickerActivity addTextAndStickerActivity) {
        this.activity = addTextAndStickerActivity;
    }

    @Override
    public void onClick(View view) {
        // Empty text shows a short toast and returns, so the dialog
        // stays open and no sticker is added.
        if (this.activity.mainTextView.getText().toString().equals("")) {
            Toast.makeText(this.activity.context, R.string.add_text_first_to_continue, Toast.LENGTH_SHORT).show();
            return;
        }
        ImageView imageView = new ImageView(this.activity.getApplicationContext());
        this.activity.mainTextView.buildDrawingCache();
        imageView.setImageBitmap(this.activity.mainTextView.getDrawingCache());
        // This ImageView is never attached; it only carries the cached bitmap so
        // it can be drawn onto a new canvas.
        imageView.setVisibility(View.GONE);
        // A new ImageView has not been measured, so its measured height is zero and this branch
        // runs, measuring it and laying it out at the origin with that size.
        if (imageView.getMeasuredHeight() <= 0) {
            imageView.measure(-2, -2);
            AddTextAndStickerActivity.backgroundBitmap = Bitmap.createBitmap(imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            AddTextAndStickerActivity.overlayCanvas = new Canvas(AddTextAndStickerActivity.backgroundBitmap);
            imageView.layout(0, 0, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
        } else {
            AddTextAndStickerActivity.backgroundBitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
            AddTextAndStickerActivity.overlayCanvas = new Canvas(AddTextAndStickerActivity.backgroundBitmap);
            imageView.layout(imageView.getLeft(), imageView.getTop(), imageView.getRight(), imageView.getBottom());
        }
        imageView.draw(AddTextAndStickerActivity.overlayCanvas);
        Bitmap bitmap = AddTextAndStickerActivity.backgroundBitmap;
        AddTextAndStickerActivity.overlayBitmap = bitmap;
        // Find the bounds of the non-transparent pixels to crop the text image
        int minX = bitmap.getWidth();
        int minY = bitmap.getHeight();
        // Starting the minimums at the size and the maximums at -1 means a bitmap with no visible
        // pixel leaves max below min, which the check after the loop detects.
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // The alpha byte is bits 24 to 31 of the ARGB pixel; for a pixel 0x80FFFFFF it is
                // 128, so it counts, while a fully transparent pixel gives 0 and is skipped.
                if (((bitmap.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < minX) {
                        minX = x;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
            }
        }
        Bitmap croppedBitmap;
        if (maxX >= minX && maxY >= minY) {
            // One is added because the bounds are inclusive: visible pixels from x 3 to x 10 give
            // a crop 8 pixels wide.
            croppedBitmap = Bitmap.createBitmap(bitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
        } else {
            // With no visible pixel the crop is null, and that null is what the StickerView below
            // receives.
            croppedBitmap = null;
        }
        AddTextAndStickerActivity.overlayBitmap = croppedBitmap;
        StickerView stickerView = new StickerView(this.activity);
        stickerView.setBitmap(croppedBitmap);
        // Text stickers get a StickerEditListener, whereas stickers picked from the grid get a
        // StickerViewOperationListener.
        stickerView.setOperationListener(new StickerEditListener(this.activity, stickerView));
        this.activity.stickerContainer.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.activity.viewList.add(stickerView);
        // Only one sticker is in edit at a time: the previous one is switched off before the new
        // one becomes editView.
        StickerView editView = this.activity.editView;
        if (editView != null) {
            editView.setInEdit(false);
        }
        this.activity.editView = stickerView;
        stickerView.setInEdit(true);
        this.activity.textDialog.dismiss();
    }
}
