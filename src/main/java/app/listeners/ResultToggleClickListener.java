/*
 * Click handler that swaps the result screen's panels: eyeLencRelative is hidden and
 * eyeOptionScroll is shown, with no animation.
 */
package app.listeners;

import android.view.View;

import com.prireto.activity.ResultScreenFragment;

public class ResultToggleClickListener implements View.OnClickListener {
  public final ResultScreenFragment fragment;

  @Override
  public void onClick(View v) {
    fragment.eyeLencRelative.setVisibility(View.GONE);
    fragment.eyeOptionScroll.setVisibility(View.VISIBLE);
  }

  public ResultToggleClickListener(ResultScreenFragment fragment) {
    this.fragment = fragment;
  }
}
