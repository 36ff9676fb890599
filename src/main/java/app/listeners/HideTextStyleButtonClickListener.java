/*
 * Click handler that hides the text style panel, running push_up_in and then push_up_out on
 * textStyleLayout before setting it GONE.
 */
package app.listeners;

import android.view.View;

import com.prireto.activity.AddTextAndStickerActivity;
import com.globalcoporation.prireto.R;

import app.util.AppUtils;

public class HideTextStyleButtonClickListener implements View.OnClickListener {
  public final AddTextAndStickerActivity activity;

  @Override
  public void onClick(View v) {
    AppUtils.startAnimation(activity, R.anim.push_up_in, activity.textStyleLayout);
    AppUtils.startAnimation(activity, R.anim.push_up_out, activity.textStyleLayout);
    // GONE also removes the panel from layout, so the space it took is freed.
    activity.textStyleLayout.setVisibility(View.GONE);
  }

  public HideTextStyleButtonClickListener(AddTextAndStickerActivity activity) {
    this.activity = activity;
  }
}
