package app.listeners;

import android.widget.CompoundButton;

import com.prireto.activity.ResultScreenFragment;

import app.eye.editor.LensView;

public class EffectToggleListener implements CompoundButton.OnCheckedChangeListener {
  public final ResultScreenFragment fragment;

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // The checked state goes straight into ready, and invalidate redraws so the change shows at
    // once.
    LensView view = fragment.editorView;
    if (isChecked) {
      view.ready = true;
      view.invalidate();
    } else {
      view.ready = false;
      view.invalidate();
    }
  }

  public EffectToggleListener(ResultScreenFragment fragment) {
    this.fragment = fragment;
  }
}
