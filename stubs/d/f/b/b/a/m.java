/*
 * Stand-in for Play Services ads' LoadAdError (d.f.b.b.a.m), under the name the app calls it. No
 * ad is ever served here, so every load ends with noFill(); its message is in b.
 */
package d.f.b.b.a;

public class m extends a {

    public m(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error every load ends with: the service had no ad to fill the request. */
    public static m noFill() {
        return new m(3, "No fill.", "com.google.android.gms.ads");
    }
}
