/*
 * Handles a tap on a gallery image. With nothing selected it records the position in
 * GalleryAdapter.selectedIndex and calls the activity's interstitialAd with two named keys; during
 * selection it shows the select button and adds the position.
 */
package app.ui.adapter;

import android.view.View;

import com.prireto.activity.MyCreationActivity;

public class GalleryItemClickListener implements View.OnClickListener {
    public final GalleryAdapter adapter;
    public final int position;
    public final GalleryAdapter.GalleryViewHolder holder;

    public GalleryItemClickListener(GalleryAdapter adapter, int position, GalleryAdapter.GalleryViewHolder holder)
    {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if(MyCreationActivity.selectedPositions.size() == 0) {
            GalleryAdapter.selectedIndex = position;
            ((MyCreationActivity)adapter.context).interstitialAd.showAndLoadNextInterstitial("remote_creation_view_pager_inter_ad_on_off", "remote_creation_view_pager_inter_id");
        } else {
            holder.selectButton.setVisibility(View.VISIBLE);
            // There is no duplicate check, so tapping an already selected item adds its position
            // again.
            MyCreationActivity.selectedPositions.add(position);
        }
    }
}
