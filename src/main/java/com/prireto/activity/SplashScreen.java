/*
 * The launcher screen. Each creation first starts the remote settings fetch and the app-open ads.
 * It then loads four separate animations from one resource, gives each its own listener to run the
 * image sequence, and starts the first. A delayed task waits one full round of the four animations
 * and then runs the permission check, whose handler carries on to the start screen.
 */
package com.prireto.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.globalcoporation.prireto.R;
import com.prireto.permissions.PermissionsActivity;

import app.listeners.SplashFinalAnimationListener;
import app.listeners.SplashFirstAnimationListener;
import app.listeners.SplashSecondAnimationListener;
import app.listeners.SplashThirdAnimationListener;
import app.listeners.SplashToStartNavigator;

/**
 * The launcher. Its four images animate in turn, over and over; once the first round has played
 * it asks for the app's permissions, and the start screen opens when they are granted. It also
 * starts the remote settings fetch and the app-open ads.
 */
public class SplashScreen extends Activity {

    /**
     * Checked together. Any that are not yet granted are requested in one go by
     * PermissionsActivity.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public ImageView firstImage, secondImage, thirdImage, fourthImage;
    public Animation firstAnimation, secondAnimation, thirdAnimation, fourthAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        MyApplication.instance.initConsent(this);
        MyApplication.instance.startAppOpenManager();

        firstImage = findViewById(R.id.firstImage);
        secondImage = findViewById(R.id.secondImage);
        thirdImage = findViewById(R.id.thirdImage);
        fourthImage = findViewById(R.id.fourthImage);
        // loadAnimation returns a new object on each call. Each image gets its own instance so
        // that every instance can carry its own listener.
        firstAnimation = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
        secondAnimation = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
        thirdAnimation = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
        fourthAnimation = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
        firstAnimation.setAnimationListener(new SplashFirstAnimationListener(this));
        secondAnimation.setAnimationListener(new SplashSecondAnimationListener(this));
        thirdAnimation.setAnimationListener(new SplashThirdAnimationListener(this));
        fourthAnimation.setAnimationListener(new SplashFinalAnimationListener(this));
        // INVISIBLE hides these three images but keeps their space in the layout.
        secondImage.setVisibility(View.INVISIBLE);
        thirdImage.setVisibility(View.INVISIBLE);
        fourthImage.setVisibility(View.INVISIBLE);
        firstImage.startAnimation(firstAnimation);

        // All four animations come from the same resource and play one after another, so one round
        // lasts four times the first animation's duration. A 500 ms animation gives a 2000 ms
        // delay.
        long round = firstAnimation.getDuration() * 4;
        firstImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If every permission is already granted, the handler runs at once. Otherwise
                // PermissionsActivity opens and calls it later.
                PermissionsActivity.check(SplashScreen.this, PERMISSIONS, new SplashToStartNavigator(SplashScreen.this));
            }
        }, round);
    }
}
