/*
 * Handles the confirm tap on the text panel. Blank input only shows a toast; otherwise the text is
 * drawn on the activity and the panel is hidden. The input field is cleared in both cases.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.prireto.activity.AddTextAndStickerActivity;
import com.globalcoporation.prireto.R;

import app.util.AppUtils;

public class AddTextConfirmClickListener implements View.OnClickListener {
  public final AddTextAndStickerActivity activity;

  @Override
  public void onClick(View v) {
    AddTextAndStickerActivity.closeInput(activity.textDoneButton);
    // Trimming makes whitespace-only input count as empty, so "   " shows the toast.
    if (activity.textInput.getText().toString().trim().equals("")) {
      Toast.makeText(activity.context, "add text first", Toast.LENGTH_SHORT).show();
    } else {
      // The untrimmed text is kept, so leading and trailing spaces survive.
      activity.currentText = activity.textInput.getText().toString();
      AddTextAndStickerActivity.setShadowedText(activity, activity.currentText, activity.textScale,
          activity.textOffsetX, activity.textOffsetY);
      activity.addTextLayout.setVisibility(View.GONE);
      AppUtils.startAnimation(activity, R.anim.push_up_in, activity.addTextLayout);
      AppUtils.startAnimation(activity, R.anim.push_up_out, activity.addTextLayout);
    }
    activity.textInput.setText("");
  }

  public AddTextConfirmClickListener(AddTextAndStickerActivity activity) {
    this.activity = activity;
  }
}
