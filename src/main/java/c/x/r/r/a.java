/*
 * Runs while holding the worker's lock p: if the worker's flag q is set it calls b() on it,
 * otherwise it hands the stored future k to r.n().
 */
package c.x.r.r;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public class a implements Runnable {
    public final ConstraintTrackingWorker l;
    public final d.f.c.a.a.a k;

    public a(ConstraintTrackingWorker worker, d.f.c.a.a.a resultFuture) {
        this.l = worker;
        this.k = resultFuture;
    }

    @Override
    public void run() {
        synchronized (this.l.p) {
            if (this.l.q) {
                this.l.b();
            } else {
                this.l.r.n(this.k);
            }
        }
    }
}
