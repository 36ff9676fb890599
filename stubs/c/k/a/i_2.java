/*
 * Stand-in for AndroidX's FragmentManager (c.k.a.i_2), the type d_2.u() answers with. The work is
 * done by its one implementation, c.k.a.j_2.
 */
package c.k.a;

public abstract class i_2 {
}
