/*
 * Stand-in for AndroidX Lifecycle's GeneratedAdapter (c.m.d_2), under the name the app calls it:
 * a(owner, event, onAny, logger) hands a lifecycle event to the observer it was generated for.
 */
package c.m;

public interface d_2 {
    void a(i_2 owner, e_2.a event, boolean onAny, m callLogger);
}
