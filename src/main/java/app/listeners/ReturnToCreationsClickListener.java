/*
 * Click handler that closes the share screen and opens MyCreationActivity in its place.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.prireto.activity.MyCreationActivity;
import com.prireto.activity.ShareImageActivity;

public class ReturnToCreationsClickListener implements View.OnClickListener {
  public final ShareImageActivity activity;

  @Override
  public void onClick(View v) {
    // finish only schedules the close, so the startActivity call that follows still runs on this
    // activity.
    activity.finish();
    Intent newIntent = new Intent(activity.getApplicationContext(),
        MyCreationActivity.class);
    activity.startActivity(newIntent);
  }

  public ReturnToCreationsClickListener(ShareImageActivity activity) {
    this.activity = activity;
  }
}
