/*
 * Tests for the runnable a run on a ConstraintTrackingWorker. They expect RETRY in the worker's r
 * when q is set, and otherwise expect r to stay open until the inner future completes and then to
 * hold the same value. They also expect the run to wait while another thread holds worker.p.
 */
package c.x.r.r;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import org.junit.Test;

public class ConstraintWorkRunnableTest {

    @Test
    public void unmetConstraintsAskForRetryElseTheWorkersFutureFollowsTheInnerOne() throws Exception {
        ConstraintTrackingWorker unmet = new ConstraintTrackingWorker();
        unmet.q = true;
        new a(unmet, new ConstraintTrackingWorker.SettableFuture<>()).run();
        assertEquals(ConstraintTrackingWorker.Result.RETRY, unmet.r.get());

        ConstraintTrackingWorker met = new ConstraintTrackingWorker();
        ConstraintTrackingWorker.SettableFuture<Object> inner = new ConstraintTrackingWorker.SettableFuture<>();
        new a(met, inner).run();
        assertFalse(met.r.isDone());
        inner.complete("done");
        assertEquals("done", met.r.get());
    }

    @Test
    public void runsUnderTheWorkersLock() throws Exception {
        ConstraintTrackingWorker worker = new ConstraintTrackingWorker();
        worker.q = true;
        Thread thread = new Thread(new a(worker, new ConstraintTrackingWorker.SettableFuture<>()));
        synchronized (worker.p) {
            thread.start();
            // join gives up after 200 ms: the run is expected to be still waiting, with r
            // unfinished, while the test holds worker.p, and to finish once the block is left.
            thread.join(200);
            assertTrue(thread.isAlive());
            assertFalse(worker.r.isDone());
        }
        thread.join();
        assertTrue(worker.r.isDone());
    }
}
