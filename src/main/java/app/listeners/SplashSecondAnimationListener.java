/*
 * Step in the splash sequence: when the attached animation ends, thirdImage is made visible and
 * starts thirdAnimation.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.prireto.activity.SplashScreen;

public class SplashSecondAnimationListener implements Animation.AnimationListener {
  public final SplashScreen screen;

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // Visibility is set first so that the image is on screen as its animation begins.
    screen.thirdImage.setVisibility(View.VISIBLE);
    screen.thirdImage.startAnimation(screen.thirdAnimation);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }

  public SplashSecondAnimationListener(SplashScreen screen) {
    this.screen = screen;
  }
}
