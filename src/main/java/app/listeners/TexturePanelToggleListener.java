/*
 * Toggles the text pattern panel behind the shared gate (non-empty text and the add-text panel
 * GONE), hiding the blur, size and style panels, otherwise shows a toast. Each allowed click binds
 * an ImageResourceAdapter over patternThumbResIds to the pattern grid. Choosing an item decodes
 * the resource at the same position in patternResIds, sets it as a repeating BitmapShader on the
 * text paint and redraws the text through setShadowedText.
 */
package app.listeners;

import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.prireto.activity.AddTextAndStickerActivity;
import com.globalcoporation.prireto.R;

import app.util.AppUtils;
import app.ui.adapter.ImageResourceAdapter;

public class TexturePanelToggleListener implements View.OnClickListener {
    private final AddTextAndStickerActivity activity;

    public TexturePanelToggleListener(AddTextAndStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Text must be non-empty and the add-text panel hidden.
        if (!this.activity.mainTextView.getText().toString().equalsIgnoreCase("") && this.activity.addTextLayout.getVisibility() == View.GONE) {
            // Only GONE opens the panel; VISIBLE or INVISIBLE closes it.
            if (this.activity.textPatternLayout.getVisibility() == View.GONE) {
                AppUtils.startAnimation(this.activity, R.anim.push_up_out, this.activity.textPatternLayout);
                AppUtils.startAnimation(this.activity, R.anim.push_up_in, this.activity.textPatternLayout);
                this.activity.textPatternLayout.setVisibility(View.VISIBLE);
            } else {
                AppUtils.startAnimation(this.activity, R.anim.push_up_in, this.activity.textPatternLayout);
                AppUtils.startAnimation(this.activity, R.anim.push_up_out, this.activity.textPatternLayout);
                this.activity.textPatternLayout.setVisibility(View.GONE);
            }
            this.activity.textBlurLayout.setVisibility(View.GONE);
            this.activity.textSizeLayout.setVisibility(View.GONE);
            this.activity.textStyleLayout.setVisibility(View.GONE);
            // The grid shows patternThumbResIds, but a pick reads patternResIds at the same
            // position, so both arrays must list patterns in the same order and patternResIds must
            // be at least as long.
            this.activity.textPatternGrid.setAdapter(new ImageResourceAdapter(this.activity, this.activity.patternThumbResIds));
            this.activity.textPatternGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // REPEAT on both axes tiles the bitmap across the text instead of stretching
                    // it, and a new bitmap is decoded on every pick.
                    BitmapShader mShader = new BitmapShader(BitmapFactory.decodeResource(TexturePanelToggleListener.this.activity.getResources(), TexturePanelToggleListener.this.activity.patternResIds[position]), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    TexturePanelToggleListener.this.activity.mainTextView.getPaint().setShader(mShader);
                    // Redrawing with the stored text, scale and offsets makes the new shader show
                    // on the text.
                    AddTextAndStickerActivity.setShadowedText(TexturePanelToggleListener.this.activity, TexturePanelToggleListener.this.activity.currentText, TexturePanelToggleListener.this.activity.textScale, TexturePanelToggleListener.this.activity.textOffsetX, TexturePanelToggleListener.this.activity.textOffsetY);
                }
            });
            return;
        }
        // Reached when the text is empty or the add-text panel is VISIBLE or INVISIBLE.
        Toast.makeText(this.activity.context, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();
    }
}
