/*
 * Toggles the font style panel behind the same gate as the other text panels: the main text must
 * be non-empty and the add-text panel GONE, otherwise a toast asks for text. Each allowed click
 * hides the blur, size and pattern panels and binds a new FontAdapter over fontPaths to the font
 * grid. Picking a grid item loads that font file from assets into the activity's typeface field,
 * applies it to the main text view and redraws the text through setShadowedText with the stored
 * text, scale and offsets.
 */
package app.listeners;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.prireto.activity.AddTextAndStickerActivity;
import com.globalcoporation.prireto.R;

import app.util.AppUtils;
import app.ui.adapter.FontAdapter;

public class FontPanelToggleListener implements View.OnClickListener {

    private final AddTextAndStickerActivity activity;

    public FontPanelToggleListener(AddTextAndStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.mainTextView.getText().toString().equalsIgnoreCase("") && activity.addTextLayout.getVisibility() == View.GONE) {
            // Only GONE counts as closed; a VISIBLE or INVISIBLE panel is hidden instead.
            if (activity.textStyleLayout.getVisibility() == View.GONE) {
                AppUtils.startAnimation(activity, R.anim.push_up_out, activity.textStyleLayout);
                AppUtils.startAnimation(activity, R.anim.push_up_in, activity.textStyleLayout);
                activity.textStyleLayout.setVisibility(View.VISIBLE);
            } else {
                AppUtils.startAnimation(activity, R.anim.push_up_in, activity.textStyleLayout);
                AppUtils.startAnimation(activity, R.anim.push_up_out, activity.textStyleLayout);
                activity.textStyleLayout.setVisibility(View.GONE);
            }
            activity.textBlurLayout.setVisibility(View.GONE);
            activity.textSizeLayout.setVisibility(View.GONE);
            activity.textPatternLayout.setVisibility(View.GONE);
            // The adapter and item listener are replaced on every allowed click, including the
            // click that closes the panel.
            activity.fontStyleGrid.setAdapter(new FontAdapter(activity, activity.fontPaths));
            activity.fontStyleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes fontPaths, the same array given to the adapter, so the
                    // grid order and the typeface chosen stay aligned.
                    activity.typeface = Typeface.createFromAsset(activity.getAssets(), activity.fontPaths[position]);
                    activity.mainTextView.setTypeface(activity.typeface);
                    // Re-runs setShadowedText with the activity's stored text, scale and offsets
                    // so the text is drawn again with the new typeface.
                    AddTextAndStickerActivity.setShadowedText(activity, activity.currentText, activity.textScale, activity.textOffsetX, activity.textOffsetY);
                }
            });
        } else {
            // Reached when the text is empty or the add-text panel is not GONE.
            Toast.makeText(activity.context, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();
        }
    }
}
