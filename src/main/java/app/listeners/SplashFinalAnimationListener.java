/*
 * Step in the splash animation sequence: when the attached animation ends, firstImage animates
 * again and the other three images are hidden, so the sequence starts over.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.prireto.activity.SplashScreen;

public class SplashFinalAnimationListener implements Animation.AnimationListener {
  public final SplashScreen screen;

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    screen.firstImage.startAnimation(screen.firstAnimation);
    // Hiding the second to fourth images resets them, so each reappears only when its own step of
    // the chain shows it again.
    screen.firstImage.setVisibility(View.VISIBLE);
    screen.secondImage.setVisibility(View.INVISIBLE);
    screen.thirdImage.setVisibility(View.INVISIBLE);
    screen.fourthImage.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }

  public SplashFinalAnimationListener(SplashScreen screen) {
    this.screen = screen;
  }
}
