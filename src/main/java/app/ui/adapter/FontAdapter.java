/*
 * Lists font samples: each cell is a TextView whose typeface is loaded from the asset path at the
 * same index in fontPaths. A FontViewHolder kept as the view tag caches the TextView across
 * recycled cells.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.globalcoporation.prireto.R;

public class FontAdapter extends BaseAdapter {
    public Context context;
    /**
     * Asset-relative font file paths; the array length is the item count.
     */
    public final String[] fontPaths;

    public FontAdapter(Context context, String[] fontPaths) {
        this.context = context;

        this.fontPaths = fontPaths;
    }

    @Override
    public int getCount() {
        return fontPaths.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FontViewHolder holder;
        if (convertView == null) {
            // The context is cast to Activity to get its inflater, so the adapter must be built
            // with an Activity context or this throws ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.raw_font_style, parent, false);
            holder = new FontViewHolder();
            holder.textView = convertView.findViewById(R.id.tvFont);
            convertView.setTag(holder);
        } else {
            holder = (FontViewHolder) convertView.getTag();
        }
        // A new Typeface is created from assets on every bind, recycled views included; a path
        // with no matching asset makes createFromAsset throw.
        holder.typeface = Typeface.createFromAsset(context.getAssets(), fontPaths[position]);
        holder.textView.setTypeface(holder.typeface);
        return convertView;
    }

    public static class FontViewHolder {
        public TextView textView;
        public Typeface typeface;
    }
}
