/*
 * Stand-in for Play Services ads' VideoController (d.f.b.b.a.s) and its VideoLifecycleCallbacks
 * (s.a), under the names the app calls them. b is the video content, null when the ad carries no
 * video; it is read under the lock a. a(callbacks) keeps the callbacks for that video.
 */
package d.f.b.b.a;

public class s {
    public final Object a = new Object();
    public Object b;
    public s.a c;

    public void a(s.a callbacks) {
        synchronized (a) {
            c = callbacks;
        }
    }

    public abstract static class a {
        /** The video played to its end. */
        public void a() {
        }
    }
}
