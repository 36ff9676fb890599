/*
 * Stand-in for Play Services ads' FullScreenContentCallback (d.f.b.b.a.l), under the name the app
 * calls it: a() the ad was dismissed, b(error) it failed to show, c() it showed.
 */
package d.f.b.b.a;

public class l {

    public void a() {
    }

    public void b(a adError) {
    }

    public void c() {
    }
}
