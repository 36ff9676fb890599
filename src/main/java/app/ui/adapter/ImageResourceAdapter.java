/*
 * Shows a list of drawable resources, one ImageView per id in imageResIds, recycling cells through
 * an ImageViewHolder kept as the view tag.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.globalcoporation.prireto.R;

public class ImageResourceAdapter extends BaseAdapter {
    public Context context;
    /**
     * The array is kept as passed, so later changes to its contents show up on the next bind.
     */
    public final int[] imageResIds;

    public ImageResourceAdapter(Context context, int[] resIds) {
        this.context = context;

        imageResIds = resIds;
    }

    @Override
    public int getCount() {
        return imageResIds.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        if (convertView == null) {
            // Needs an Activity context, because the cast throws ClassCastException otherwise.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.raw_font_pattern, parent, false);
            holder = new ImageViewHolder();
            holder.imageView = convertView.findViewById(R.id.imgItem);
            convertView.setTag(holder);
        } else
            holder = (ImageViewHolder) convertView.getTag();

        // The image is always overwritten, so a recycled cell never keeps its previous resource.
        holder.imageView.setImageResource(imageResIds[position]);
        return convertView;
    }

    public static class ImageViewHolder {
        public ImageView imageView;
    }
}
