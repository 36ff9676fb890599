/*
 * Click handler that closes the activity's textDialog; it does nothing else and ignores which view
 * was tapped.
 */
package app.listeners;

import android.view.View;

import com.prireto.activity.AddTextAndStickerActivity;

public class DismissClickListener implements View.OnClickListener {
  public final AddTextAndStickerActivity activity;

  @Override
  public void onClick(View v) {
    activity.textDialog.dismiss();
  }

  public DismissClickListener(AddTextAndStickerActivity activity) {
    this.activity = activity;
  }
}
