/*
 * Click handler that hides the text pattern panel, running push_up_in and then push_up_out on it
 * before setting it GONE.
 */
package app.listeners;

import android.view.View;

import com.prireto.activity.AddTextAndStickerActivity;
import com.globalcoporation.prireto.R;

import app.util.AppUtils;

public class HideTextPatternPanelClickListener implements View.OnClickListener {
  public final AddTextAndStickerActivity activity;

  @Override
  public void onClick(View v) {
    AppUtils.startAnimation(activity, R.anim.push_up_in, activity.textPatternLayout);
    AppUtils.startAnimation(activity, R.anim.push_up_out, activity.textPatternLayout);
    // GONE also removes the panel from layout, so the space it took is freed.
    activity.textPatternLayout.setVisibility(View.GONE);
  }

  public HideTextPatternPanelClickListener(AddTextAndStickerActivity activity) {
    this.activity = activity;
  }
}
