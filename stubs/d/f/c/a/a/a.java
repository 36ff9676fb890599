/*
 * Stand-in for Guava's ListenableFuture (d.f.c.a.a.a), the future type of WorkManager: a Future
 * that runs listeners once it is done.
 */
package d.f.c.a.a;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface a<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
