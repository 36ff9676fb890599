/*
 * Stand-in for AndroidX's LifecycleOwner (c.m.i_2), under the name the app calls it: a() is its
 * lifecycle.
 */
package c.m;

public interface i_2 {
    e_2 a();
}
