/*
 * Step in the splash sequence: when the attached animation ends, fourthImage is made visible and
 * starts fourthAnimation.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.prireto.activity.SplashScreen;

public class SplashThirdAnimationListener implements Animation.AnimationListener {
  public final SplashScreen screen;

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // Visibility is set first so that the image is on screen as its animation begins.
    screen.fourthImage.setVisibility(View.VISIBLE);
    screen.fourthImage.startAnimation(screen.fourthAnimation);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }

  public SplashThirdAnimationListener(SplashScreen screen) {
    this.screen = screen;
  }
}
