/*
 * Shows a grid of stickers whose drawable resource ids come from stickerIds. Each id and the
 * cell's ImageView are handed to a request started from the context.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.globalcoporation.prireto.R;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {
    /**
     * Holds only the ImageView of the most recently bound cell, because each getView call
     * overwrites it.
     */
    public ImageView imageView;
    public Context context;

    public ArrayList<Integer> stickerIds;
    public LayoutInflater inflater;

    public StickerAdapter(Context context, ArrayList<Integer> ids) {
        this.context = context;

        this.stickerIds = ids;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return stickerIds.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed resource id, unlike the other adapters, which return null.
        return stickerIds.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int pos, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null)
            vi = inflater.inflate(R.layout.raw_sticker_item, null);

        imageView = vi.findViewById(R.id.imgEditing);
        // intValue unboxes the id, so a null entry in stickerIds throws NullPointerException here.
        d.b.a.e_2.e(context).c(stickerIds.get(pos).intValue()).j(imageView);
        // Asks for a garbage collection on every bound cell; the VM may ignore the request.
        System.gc();
        return vi;
    }

}
