/*
 * Step in the splash sequence: when the attached animation ends, secondImage is made visible and
 * starts secondAnimation.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.prireto.activity.SplashScreen;

public class SplashFirstAnimationListener implements Animation.AnimationListener {
  public final SplashScreen screen;

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // Visibility is set first so that the image is on screen as its animation begins.
    screen.secondImage.setVisibility(View.VISIBLE);
    screen.secondImage.startAnimation(screen.secondAnimation);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }

  public SplashFirstAnimationListener(SplashScreen screen) {
    this.screen = screen;
  }
}
