/*
 * Calls receiver.onStart() when a receives ON_START, ignoring calls where onAny is true; other
 * events do nothing.
 */
package com.prireto.customAd;

import c.m.d_2;
import c.m.e_2;
import c.m.i_2;
import c.m.m;

public class AppOpenManager_LifecycleAdapter implements d_2 {

    public final AppOpenManager receiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.receiver = receiver;
    }

    @Override
    public void a(i_2 owner, e_2.a event, boolean onAny, m callProvider) {
        boolean hasLogger = callProvider != null;
        if (onAny) {
            return;
        }
        if (event == e_2.a.ON_START) {
            if (!hasLogger) {
                receiver.onStart();
            } else {
                Integer storedFlags = callProvider.a.get("onStart");
                int flags = storedFlags != null ? storedFlags : 0;
                // Bit 1 under "onStart" in the provider's map marks a delivered call, so a repeat
                // ON_START with the same provider skips onStart.
                boolean called = (flags & 1) != 0;
                callProvider.a.put("onStart", flags | 1);
                if (!called) {
                    receiver.onStart();
                }
            }
        }
    }
}
