/*
 * Stand-in for Play Services ads' ad load callback (d.f.b.b.a.b0.b_2), under the name the app
 * calls it: a(error) the load failed, b(ad) it succeeded. The app-open ad stand-in (x.a) reports
 * through it too.
 */
package d.f.b.b.a.b0;

import d.f.b.b.a.m;

public abstract class b_2 {

    public void a(m loadAdError) {
    }

    public void b(Object ad) {
    }
}
