/*
 * Click handler that opens the add-text panel when it is hidden, filling the input with the
 * current text and closing the other four text panels.
 */
package app.listeners;

import android.view.View;

import com.prireto.activity.AddTextAndStickerActivity;
import com.globalcoporation.prireto.R;

import app.util.AppUtils;

public class ShowPanelClickListener implements View.OnClickListener {
  public final AddTextAndStickerActivity activity;

  @Override
  public void onClick(View v) {
    // A panel that is already showing is left alone, so repeat taps neither restart the animation
    // nor reset the input.
    if (activity.addTextLayout.getVisibility() == View.GONE) {
      AppUtils.startAnimation(activity, R.anim.push_up_out, activity.addTextLayout);
      AppUtils.startAnimation(activity, R.anim.push_up_in, activity.addTextLayout);
      activity.addTextLayout.setVisibility(View.VISIBLE);
      activity.textInput.setText(activity.mainTextView.getText());
      // Hiding the blur, size, pattern and style panels leaves the add-text panel as the only one
      // open.
      activity.textBlurLayout.setVisibility(View.GONE);
      activity.textSizeLayout.setVisibility(View.GONE);
      activity.textPatternLayout.setVisibility(View.GONE);
      activity.textStyleLayout.setVisibility(View.GONE);
    }
  }

  public ShowPanelClickListener(AddTextAndStickerActivity activity) {
    this.activity = activity;
  }
}
