/*
 * Click handler that closes the effect activity by calling finish, with no result set and no other
 * cleanup.
 */
package app.listeners;

import android.view.View;

import com.prireto.activity.ApplyEffectActivity;

public class FinishActivityClickListener implements View.OnClickListener {
  public final ApplyEffectActivity activity;

  @Override
  public void onClick(View v) {
    activity.finish();
  }

  public FinishActivityClickListener(ApplyEffectActivity activity) {
    this.activity = activity;
  }
}
