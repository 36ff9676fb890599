/*
 * Stand-in for Play Services' Task (d.f.b.b.k.h_2), under the name the app calls it: a task that
 * is already complete. k() says whether it succeeded; b(activity, listener) calls the completion
 * listener at once.
 */
package d.f.b.b.k;

import android.app.Activity;

public class h_2<T> {
    private final boolean successful;
    public final T result;

    public h_2(boolean successful, T result) {
        this.successful = successful;
        this.result = result;
    }

    public boolean k() {
        return successful;
    }

    public h_2<T> b(Activity activity, c_2<T> listener) {
        listener.a(this);
        return this;
    }
}
