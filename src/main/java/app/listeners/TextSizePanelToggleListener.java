/*
 * Toggles the text size panel with push-up animations, but only while the main text is non-empty
 * and the add-text panel is GONE; otherwise a toast asks the user to add text first. Any allowed
 * click also hides the blur, pattern and style panels, so after a click here this panel is not
 * shown alongside them.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.prireto.activity.AddTextAndStickerActivity;
import com.globalcoporation.prireto.R;

import app.util.AppUtils;

public class TextSizePanelToggleListener implements View.OnClickListener {
    private final AddTextAndStickerActivity activity;

    public TextSizePanelToggleListener(AddTextAndStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Text must be non-empty and the add-text panel hidden.
        if (!this.activity.mainTextView.getText().toString().equalsIgnoreCase("") && this.activity.addTextLayout.getVisibility() == View.GONE) {
            // A panel that is VISIBLE or INVISIBLE takes the else branch and is hidden; only GONE
            // opens it.
            if (this.activity.textSizeLayout.getVisibility() == View.GONE) {
                AppUtils.startAnimation(this.activity, R.anim.push_up_out, this.activity.textSizeLayout);
                AppUtils.startAnimation(this.activity, R.anim.push_up_in, this.activity.textSizeLayout);
                this.activity.textSizeLayout.setVisibility(View.VISIBLE);
            } else {
                AppUtils.startAnimation(this.activity, R.anim.push_up_in, this.activity.textSizeLayout);
                AppUtils.startAnimation(this.activity, R.anim.push_up_out, this.activity.textSizeLayout);
                this.activity.textSizeLayout.setVisibility(View.GONE);
            }
            // Hidden on both paths, whether the size panel just opened or closed.
            this.activity.textBlurLayout.setVisibility(View.GONE);
            this.activity.textPatternLayout.setVisibility(View.GONE);
            this.activity.textStyleLayout.setVisibility(View.GONE);
            return;
        }
        // Shown when the text is empty or the add-text panel is not GONE.
        Toast.makeText(this.activity.context, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();
    }
}
