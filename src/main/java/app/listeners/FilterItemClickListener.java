/*
 * Handles a tap in the effect list: it records the position, moves the adapter's highlight and
 * applies the matching filter to the preview image.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.prireto.activity.ApplyEffectActivity;

import c.b.k.k_2;
import k.a.t;

public class FilterItemClickListener implements AdapterView.OnItemClickListener {
  public final ApplyEffectActivity activity;

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    activity.selectedEffect = position;
    // Rebinding only on a change avoids refreshing the list when the selected item is tapped
    // again.
    if (activity.effectAdapter.selectedPosition != position) {
      activity.effectAdapter.selectedPosition = position;
      activity.effectAdapter.notifyDataSetChanged();
    }
    t filter = k_2.i_2.c0(activity, position);
    // A null filter leaves whatever filter blurImage already has in place.
    if (filter != null) {
      activity.blurImage.setFilter(filter);
    }
  }

  public FilterItemClickListener(ApplyEffectActivity activity) {
    this.activity = activity;
  }
}
