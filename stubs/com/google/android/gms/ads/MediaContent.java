/*
 * Stand-in for Play Services ads' MediaContent (kept under its own name, as the app calls its
 * getVideoController()): a native ad's main image or video.
 */
package com.google.android.gms.ads;

import d.f.b.b.a.s;

public interface MediaContent {
    s getVideoController();
}
