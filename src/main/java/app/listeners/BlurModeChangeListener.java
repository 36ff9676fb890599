/*
 * Maps the checked blur radio button to a mask filter on the main text view: the none option
 * clears the filter, and each of the other four options passes its matching BlurMaskFilter.Blur
 * style to the activity's applyTextBlur helper.
 */
package app.listeners;

import android.graphics.BlurMaskFilter;
import android.view.View;
import android.widget.RadioGroup;

import com.prireto.activity.AddTextAndStickerActivity;
import com.globalcoporation.prireto.R;

public class BlurModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final AddTextAndStickerActivity activity;

    public BlurModeChangeListener(AddTextAndStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.rbNone) {
            // Clearing the mask filter removes any earlier blur.
            this.activity.mainTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            this.activity.mainTextView.getPaint().setMaskFilter(null);
        }
        // The checks are separate ifs rather than else-ifs, but a checkedId can equal only one of
        // these ids, so at most one branch runs; an id outside the five leaves the text unchanged.
        if (checkedId == R.id.rbInner) {
            AddTextAndStickerActivity.applyTextBlur(this.activity, this.activity.mainTextView, BlurMaskFilter.Blur.INNER);
        }
        if (checkedId == R.id.rbNormal) {
            AddTextAndStickerActivity.applyTextBlur(this.activity, this.activity.mainTextView, BlurMaskFilter.Blur.NORMAL);
        }
        if (checkedId == R.id.rbOuter) {
            AddTextAndStickerActivity.applyTextBlur(this.activity, this.activity.mainTextView, BlurMaskFilter.Blur.OUTER);
        }
        if (checkedId == R.id.rbSolid) {
            AddTextAndStickerActivity.applyTextBlur(this.activity, this.activity.mainTextView, BlurMaskFilter.Blur.SOLID);
        }
    }
}
