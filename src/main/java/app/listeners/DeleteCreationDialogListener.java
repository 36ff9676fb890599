/*
 * Deletes the image shown in the creation viewer when the dialog button is pressed. It turns the
 * one-based currentPosition into a list index, deletes that file, removes its path, reassigns the
 * pager adapter and moves to the previous image. When the list becomes empty it opens the
 * creations list and finishes the viewer; last, it asks the media scanner to scan the deleted
 * path.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;

import com.prireto.activity.CreationViewerActivity;
import com.prireto.activity.MyCreationActivity;

import java.io.File;

public class DeleteCreationDialogListener implements DialogInterface.OnClickListener {
    private final CreationViewerActivity activity;

    public DeleteCreationDialogListener(CreationViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // currentPosition is one-based, so subtracting one gives the imagePaths index; for
        // example, the third image, position 3, removes index 2.
        this.activity.currentFile = new File(this.activity.imagePaths.get(this.activity.currentPosition - 1));
        this.activity.currentFile.delete();
        this.activity.imagePaths.remove(this.activity.currentPosition - 1);
        // Setting the adapter again makes the pager reload its pages after the path was removed.
        this.activity.pager.setAdapter(this.activity.pagerAdapter);
        this.activity.currentPosition--;
        Intent intent;
        // Return to the creations list once the last image is deleted
        if (this.activity.currentPosition == 0) {
            if (this.activity.imagePaths.size() < 1) {
                dialogInterface.dismiss();
                try {
                    Thread.sleep(50);
                    intent = new Intent(this.activity, MyCreationActivity.class);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Deleting the first of several images drops the position to 0; resetting it to 1 selects
        // the new first image at index 0.
        if (this.activity.currentPosition == 0) {
            this.activity.currentPosition = 1;
        }
        this.activity.pager.setCurrentItem(this.activity.currentPosition - 1);
        dialogInterface.dismiss();
        // The path of the deleted file is scanned so the media store sees that the file is gone.
        MediaScannerConnection.scanFile(this.activity, new String[]{this.activity.currentFile.getPath()}, new String[]{"image/jpeg"}, null);
        dialogInterface.dismiss();
    }
}
