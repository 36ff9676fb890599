/*
 * Supplies the filter preview cells, one per entry in filterNames, each showing the bitmap at the
 * same index in ApplyEffectActivity.bitmaps above the filter's label. Cells are recycled through a
 * FilterViewHolder stored as the view tag. The cell whose index equals selectedPosition gets a
 * highlight border and label color and animates up to 110% scale; every other cell is drawn plain.
 */
package app.ui.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prireto.activity.ApplyEffectActivity;
import com.prireto.widgets.RoundedImageView;
import com.globalcoporation.prireto.R;

@SuppressLint({"NewApi", "InflateParams"})
public class FilterAdapter extends BaseAdapter {

    public LayoutInflater inflater;

    // Index of the highlighted filter; -1 matches no position, so nothing is highlighted until it
    // is set.
    public int selectedPosition = -1;

    // String resource ids of the filter labels; the length fixes the item count, and the order
    // must match ApplyEffectActivity.bitmaps because labels and previews are paired by index.
    public static int[] filterNames = new int[]{R.string.filter_normal, R.string.filter_amaro, R.string.filter_rise, R.string.filter_hudson, R.string.filter_xproii, R.string.filter_sierra, R.string.filter_lomo,
            R.string.filter_earlybird, R.string.filter_sutro, R.string.filter_toaster, R.string.filter_brannan, R.string.filter_inkwell,
            R.string.filter_walden, R.string.filter_hefe, R.string.filter_valencia, R.string.filter_nashville, R.string.filter_1977, R.string.filter_lordkelvin};

    public FilterAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return filterNames.length;
    }

    @Override
    public Object getItem(int position) {
        // No item objects are exposed, so callers work by position only.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FilterViewHolder holder;
        if(convertView == null)
        {
            convertView = (LinearLayout) inflater.inflate(R.layout.gallery_image_layout, null);
            holder = new FilterViewHolder();
            holder.previewImage = convertView.findViewById(R.id.gallery_image_preview_item);
            holder.label = convertView.findViewById(R.id.gallery_text);
            convertView.setTag(holder);
        } else
            holder = (FilterViewHolder) convertView.getTag();

        // There may be fewer previews than filters; a missing bitmap leaves whatever image a
        // recycled view already showed.
        if(position < ApplyEffectActivity.bitmaps.size())
            holder.previewImage.setImageBitmap(ApplyEffectActivity.bitmaps.get(position));

        holder.previewImage.setTag(position);
        holder.label.setText(filterNames[position]);

        if(selectedPosition == position) {
            holder.previewImage.setBorderColor(Color.parseColor("#f1c40f"));
            holder.label.setTextColor(Color.parseColor("#f1c40f"));

            // Both axes animate together from the view's current scale to 1.1 over 500 ms, so the
            // cell grows evenly; this reruns each time the selected cell is bound.
            ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(holder.previewImage, "scaleX", 1.1f);
            ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(holder.previewImage, "scaleY", 1.1f);
            scaleDownX.setDuration(500);
            scaleDownY.setDuration(500);

            AnimatorSet scaleDown = new AnimatorSet();
            scaleDown.play(scaleDownX).with(scaleDownY);
            scaleDown.start();
        } else {
            // Unselected cells get black text and a transparent border, which overwrites any
            // highlight a recycled view carried.
            holder.label.setTextColor(Color.parseColor("#000000"));
            holder.previewImage.setBorderColor(Color.TRANSPARENT);
        }
        return convertView;
    }

    // Keeps the looked-up child views so a recycled cell skips findViewById.
    public static class FilterViewHolder {
        public RoundedImageView previewImage;
        public TextView label;
    }
}
