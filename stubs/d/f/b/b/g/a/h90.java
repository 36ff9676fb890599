/*
 * Stand-in for a Play Services ads internal (d.f.b.b.g.a.h90): wraps the app's native-ad-loaded
 * listener (a) for the loader.
 */
package d.f.b.b.g.a;

import d.f.b.b.a.d0.b_2;

public class h90 {
    public final b_2.c_2 a;

    public h90(b_2.c_2 listener) {
        this.a = listener;
    }
}
