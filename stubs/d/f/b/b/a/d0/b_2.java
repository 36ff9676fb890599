/*
 * Stand-in for Play Services ads' NativeAd (d.f.b.b.a.d0.b_2) and its OnNativeAdLoadedListener
 * (b_2.c_2), under the names the app calls them: a() the media content, b() the star rating. No
 * ad is served here, so no instance ever exists.
 */
package d.f.b.b.a.d0;

import com.google.android.gms.ads.MediaContent;

public abstract class b_2 {

    public abstract MediaContent a();

    public abstract Double b();

    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
