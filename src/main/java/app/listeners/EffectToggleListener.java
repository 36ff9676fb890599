package app.listeners;

import android.widget.CompoundButton;

import com.prireto.activity.ResultScreenFragment;

public class EffectToggleListener implements CompoundButton.OnCheckedChangeListener {
  public final ResultScreenFragment fragment;

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // The checked state goes straight into overlaysHidden, and invalidate redraws so the change
    // shows at once.
    if (isChecked) {
      fragment.editorView.overlaysHidden = true;
      fragment.editorView.invalidate();
    } else {
      fragment.editorView.overlaysHidden = false;
      fragment.editorView.invalidate();
    }
  }

  public EffectToggleListener(ResultScreenFragment fragment) {
    this.fragment = fragment;
  }
}
