/*
 * Stand-in for the colour picker library's OnColorChangedListener, under the name the app calls it
 * (d.d.a.f_2): the picker view (d.d.a.c_2) calls a(colour) on each change.
 */
package d.d.a;

public interface f_2 {
    void a(int color);
}
