/*
 * Opens a color picker dialog for the main text when the text is non-empty and the add-text panel
 * is GONE, otherwise shows a toast asking for text; in both cases the blur, size, style and
 * pattern panels are then hidden. It fills in a builder object from the d.d.a.k package and then
 * assembles the dialog step by step: starting colors, optional views added to the builder's b
 * according to its flags, and a row of preview swatches. Pressing ok applies the chosen color to
 * the text view and redraws the text through setShadowedText; the cancel handler is empty.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import com.prireto.activity.AddTextAndStickerActivity;
import com.globalcoporation.prireto.R;

import d.d.a.k.a;
import d.d.a.k.b_2;

public class ShowColorPickerListener implements View.OnClickListener {

    private final AddTextAndStickerActivity activity;

    public ShowColorPickerListener(AddTextAndStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.mainTextView.getText().toString().equalsIgnoreCase("") && activity.addTextLayout.getVisibility() == View.GONE) {
            // The builder gets the activity context and the app's alert dialog style; every later
            // step reads or writes its fields directly.
            d.d.a.k.c_2 colorPickerBuilder = new d.d.a.k.c_2(activity.context, R.style.AppAlertDialog);
            colorPickerBuilder.a.a.f = "Choose color";
            // Slot 0 of the builder's color array p gets the primary color; p is used below as the
            // starting colors and as the source for the swatches.
            colorPickerBuilder.p[0] = activity.getResources().getColor(R.color.primary);
            d.d.a.l.c_2 colorRenderer = c.b.k.k_2.i_2.p0(d.d.a.c_2.b_2.FLOWER);
            colorPickerBuilder.c.setRenderer(colorRenderer);
            colorPickerBuilder.c.setDensity(12);
            // This listener, added to the picker view's C list, has an empty body, so whatever it
            // receives has no effect on the text; only the ok action changes the color.
            colorPickerBuilder.c.C.add(new d.d.a.f_2() {
                @Override
                public void a(int selectedColor) {

                }
            });
            // Gets the chosen color, sets it as the text color, then re-runs setShadowedText with
            // the stored text, scale and offsets so the text is drawn again in that color.
            a okListener = new a() {
                @Override
                public void a(int selectedColor, Integer[] allColors) {
                    activity.mainTextView.setTextColor(selectedColor);
                    AddTextAndStickerActivity.setShadowedText(activity, activity.currentText, activity.textScale, activity.textOffsetX, activity.textOffsetY);
                }
            };
            colorPickerBuilder.a.a.i = "ok";
            // The ok action is this listener wrapped with the builder in b_2 and stored in the
            // params' j field, next to the ok label in i.
            colorPickerBuilder.a.a.j = new b_2(colorPickerBuilder, okListener);
            // The same params object holds the cancel label and an empty cancel handler, so
            // cancelling leaves the text as it was.
            AlertController.b_2 alertParams = colorPickerBuilder.a.a;
            alertParams.k = "cancel";
            alertParams.l = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            };

            // Build the picker dialog: initial color, sliders, color edit and preview
            Context dialogContext = alertParams.a;
            d.d.a.c_2 pickerView = colorPickerBuilder.c;
            Integer[] initialColors = colorPickerBuilder.p;
            // The index from the builder's c method is stored on the picker view as u and picks
            // the start color from the array stored as t.
            int startIndex = colorPickerBuilder.c(initialColors);
            pickerView.t = initialColors;
            pickerView.u = startIndex;
            Integer startColor = initialColors[startIndex];
            // A null entry at the start index makes the picker start on white instead of unboxing
            // null.
            pickerView.c(startColor == null ? Color.WHITE : startColor, true);
            colorPickerBuilder.c.setShowBorder(colorPickerBuilder.j);
            // Each optional view below is added only when its builder flag is set (h, i, k, l),
            // and they are appended to b in this order, so the preview row comes last.
            if (colorPickerBuilder.h) {
                // Both slider views span the full width and take their height from d.d.a.k.c_2.a
                // applied to the default_slider_height resource.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        d.d.a.k.c_2.a(dialogContext, d.d.a.g_2.default_slider_height));
                (colorPickerBuilder.d_5 = new d.d.a.m.c_2(dialogContext)).setLayoutParams(params);
                colorPickerBuilder.b.addView(colorPickerBuilder.d_5);
                colorPickerBuilder.c.setLightnessSlider(colorPickerBuilder.d_5);
                // The slider starts on the color the builder's b method derives from p, the same
                // value used for the second slider and the edit field.
                colorPickerBuilder.d_5.setColor(colorPickerBuilder.b(colorPickerBuilder.p));
                colorPickerBuilder.d_5.setShowBorder(colorPickerBuilder.j);
            }
            if (colorPickerBuilder.i) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        d.d.a.k.c_2.a(dialogContext, d.d.a.g_2.default_slider_height));
                (colorPickerBuilder.e = new d.d.a.m.b_2(dialogContext)).setLayoutParams(params);
                colorPickerBuilder.b.addView(colorPickerBuilder.e);
                colorPickerBuilder.c.setAlphaSlider(colorPickerBuilder.e);
                // Set after the view is attached to the picker, matching the order used for the
                // first slider.
                colorPickerBuilder.e.setColor(colorPickerBuilder.b(colorPickerBuilder.p));
                colorPickerBuilder.e.setShowBorder(colorPickerBuilder.j);
            }
            if (colorPickerBuilder.k) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                (colorPickerBuilder.f = (EditText) View.inflate(dialogContext, d.d.a.i_2.color_edit, null))
                        .setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                colorPickerBuilder.f.setSingleLine();
                colorPickerBuilder.f.setVisibility(View.GONE);
                // The length limit is 9 characters when flag i is set, the same flag that adds the
                // second slider, and 7 otherwise.
                int maxLength = colorPickerBuilder.i ? 9 : 7;
                colorPickerBuilder.f.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                colorPickerBuilder.b.addView(colorPickerBuilder.f, params);
                colorPickerBuilder.f.setText(c.b.k.k_2.i_2.d0(colorPickerBuilder.b(colorPickerBuilder.p), colorPickerBuilder.i));
                // The field starts GONE and its text comes from d0 applied to the starting color
                // and flag i.
                colorPickerBuilder.c.setColorEdit(colorPickerBuilder.f);
            }
            if (colorPickerBuilder.l) {
                (colorPickerBuilder.g = (LinearLayout) View.inflate(dialogContext, d.d.a.i_2.color_preview, null)).setVisibility(View.GONE);
                colorPickerBuilder.b.addView(colorPickerBuilder.g);
                // Adds one swatch per color in p and stops at the array's end, at the limit m or
                // at the first null; for example, p = {red, null, blue} gives a single red swatch.
                if (colorPickerBuilder.p.length != 0) {
                    int colorIndex = 0;
                    while (true) {
                        Integer[] colors = colorPickerBuilder.p;
                        if (colorIndex >= colors.length || colorIndex >= colorPickerBuilder.m || colors[colorIndex] == null) {
                            break;
                        }
                        LinearLayout colorLayout = (LinearLayout) View.inflate(dialogContext, d.d.a.i_2.color_selector, null);
                        ((ImageView) colorLayout.findViewById(d.d.a.h_2.image_preview))
                                .setImageDrawable(new ColorDrawable(colorPickerBuilder.p[colorIndex].intValue()));
                        colorPickerBuilder.g.addView(colorLayout);
                        colorIndex++;
                    }
                } else {
                    ((ImageView) View.inflate(dialogContext, d.d.a.i_2.color_selector, null))
                            .setImageDrawable(new ColorDrawable(Color.WHITE));
                }
                // Making the row visible here is what lets the visibility check below pass, so
                // wiring the swatches then depends only on the row having children.
                colorPickerBuilder.g.setVisibility(View.VISIBLE);
                d.d.a.c_2 previewPickerView = colorPickerBuilder.c;
                LinearLayout previewLayout = colorPickerBuilder.g;
                Integer selectedIndex = colorPickerBuilder.c(colorPickerBuilder.p);
                if (previewLayout != null) {
                    previewPickerView.H = previewLayout;
                    if (selectedIndex == null) {
                        // A null index is treated as 0, so the first swatch is marked as selected.
                        selectedIndex = 0;
                    }
                    int childCount = previewLayout.getChildCount();
                    if (childCount != 0 && previewLayout.getVisibility() == View.VISIBLE) {
                        for (int childIndex = 0; childIndex < childCount; childIndex++) {
                            View child = previewLayout.getChildAt(childIndex);
                            if (child instanceof LinearLayout) {
                                LinearLayout childLayout = (LinearLayout) child;
                                if (childIndex == selectedIndex.intValue()) {
                                    // Only the selected swatch gets this background.
                                    childLayout.setBackgroundColor(Color.WHITE);
                                }
                                ImageView previewImage = childLayout.findViewById(d.d.a.h_2.image_preview);
                                previewImage.setClickable(true);
                                // Each swatch image is tagged with its child index and gets a
                                // d.d.a.d_2 click listener built on the picker view.
                                previewImage.setTag(Integer.valueOf(childIndex));
                                previewImage.setOnClickListener(new d.d.a.d_2(previewPickerView));
                            }
                        }
                    }
                }
            }
            // The dialog is shown only after every view above has been added to b.
            colorPickerBuilder.a.a().show();

        } else {
            Toast.makeText(this.activity.context, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();
        }
        // These four panels are hidden after either branch, including the one that only showed the
        // toast.
        activity.textBlurLayout.setVisibility(View.GONE);
        activity.textSizeLayout.setVisibility(View.GONE);
        activity.textStyleLayout.setVisibility(View.GONE);
        activity.textPatternLayout.setVisibility(View.GONE);
    }
}
