/*
 * Stand-in for WorkManager's ConstraintTrackingWorker, with the members its runnable c.x.r.r.a
 * uses: the lock p, the flag q (constraints no longer met), the worker's future r, and b(), which
 * completes r asking for a retry. r.n(future) completes r the way the given future completes.
 */
package androidx.work.impl.workers;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class ConstraintTrackingWorker {
    /** The outcome b() gives the work. */
    public enum Result { RETRY }

    /** A future completed by hand (complete) or by another future (n). */
    public static class SettableFuture<V> extends CompletableFuture<V> implements d.f.c.a.a.a<V> {
        @Override
        public void addListener(Runnable listener, Executor executor) {
            whenCompleteAsync((value, error) -> listener.run(), executor);
        }

        /** Completes this future with the other's value, error or cancellation once it is done. */
        public boolean n(d.f.c.a.a.a<? extends V> other) {
            if (isDone()) {
                return false;
            }
            other.addListener(() -> {
                try {
                    complete(other.get());
                } catch (ExecutionException e) {
                    completeExceptionally(e.getCause());
                } catch (Exception e) {
                    cancel(false);
                }
            }, Runnable::run);
            return true;
        }
    }

    public final Object p = new Object();
    public volatile boolean q;
    public final SettableFuture<Object> r = new SettableFuture<>();

    /** The work is to be retried later. */
    public void b() {
        r.complete(Result.RETRY);
    }
}
