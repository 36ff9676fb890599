/*
 * Shows a RecyclerView grid of images given by file path, passing each path and the cell's image
 * view to a request built from the context. Each bind attaches three listeners that share
 * selection state through MyCreationActivity.selectedPositions: a tap opens the item or adds it to
 * the selection, a long press starts selection mode, and the select button removes it. The context
 * must be a MyCreationActivity, because the listeners cast it.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.globalcoporation.prireto.R;

import java.util.ArrayList;

@SuppressLint({"NewApi", "InflateParams"})
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    // Static, so it is shared by every adapter instance; the tap listener writes the tapped
    // position here.
    public static int selectedIndex;

    // The constructor replaces this with the caller's list, which is kept by reference rather than
    // copied.
    public ArrayList<String> imagePaths = new ArrayList<>();
    public Context context;

    public GalleryAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;

        LayoutInflater.from(context);
        this.imagePaths = imagePaths;
        // A null list fails here with NullPointerException.
        Log.d("tag", "adapter this.allImageList :: " + this.imagePaths.size());
        // Enables stable IDs; not allowed once observers are registered
        if (a_5.a()) {
            throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
        }
        b = true;
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.open_gallery_adapter, parent, false);
        GalleryViewHolder vh = new GalleryViewHolder(itemLayoutView);
        return vh;
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        final String path = imagePaths.get(position);
        d.b.a.i_2 loader = d.b.a.e_2.e(context);
        String model = path.toString();
        d.b.a.b_2 request = loader.d(String.class);
        request.q = model;
        request.s = true;
        request.j(holder.previewImage);

        // Fresh listeners are created on every bind and capture this position and holder, so each
        // acts on the position the cell had when it was last bound.
        holder.previewImage.setOnClickListener(new GalleryItemClickListener(this, position, holder));
        holder.selectButton.setOnClickListener(new GalleryDeselectClickListener(this, holder, position));
        holder.previewImage.setOnLongClickListener(new GalleryLongClickListener(this, position, holder));
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes whenever items before it are inserted
        // or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is reused only for the same position
        // and onCreateViewHolder runs for each new position.
        return position;
    }

    // Caches the preview image and the select button, whose visibility marks the item as selected.
    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView previewImage;
        public ImageButton selectButton;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            previewImage = itemView.findViewById(R.id.gallery_image_preview_item);
            selectButton = itemView.findViewById(R.id.imgbtn_select);
        }
    }
}
