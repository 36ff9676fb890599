/*
 * Stand-in for Play Services ads' AdListener (d.f.b.b.a.c_2), under the name the app calls it:
 * c(error) the ad failed to load, d() it made an impression.
 */
package d.f.b.b.a;

public abstract class c_2 {

    public void c(m error) {
    }

    public void d() {
    }
}
