/*
 * Stand-in for AndroidX's DefaultItemAnimator (c.p.d.k_2), the item animator a RecyclerView is
 * given. This RecyclerView shows changes at once, without animation, so it holds nothing.
 */
package c.p.d;

public class k_2 {
}
