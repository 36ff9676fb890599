/*
 * Stand-in for AndroidX's Lifecycle (c.m.e_2) and its Event enum (e_2.a), under the names the
 * app calls them. a(adapter) adds an observer's generated adapter; c(owner, event) dispatches an
 * event to every adapter, once and then as ON_ANY, and remembers whether the owner is started: an
 * adapter added while it is started hears ON_START at once.
 */
package c.m;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    private final i_2 owner;
    private final List<d_2> adapters = new ArrayList<>();
    private boolean started;

    public e_2(i_2 owner) {
        this.owner = owner;
    }

    public void a(d_2 adapter) {
        adapters.add(adapter);
        if (started) {
            send(adapter, e_2.a.ON_START);
        }
    }

    public void c(e_2.a event) {
        started = event == e_2.a.ON_START || (started && event != e_2.a.ON_STOP);
        for (d_2 adapter : new ArrayList<>(adapters)) {
            send(adapter, event);
        }
    }

    private void send(d_2 adapter, e_2.a event) {
        adapter.a(owner, event, false, null);
        adapter.a(owner, event, true, null);
    }

    public enum a {
        ON_START,
        ON_STOP
    }
}
