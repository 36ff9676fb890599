/*
 * Stand-in for AndroidX Lifecycle's MethodCallsLogger (c.m.m), under the name the app calls it:
 * the map a records which observer methods an event has already called.
 */
package c.m;

import java.util.HashMap;
import java.util.Map;

public class m {
    public final Map<String, Integer> a = new HashMap<>();
}
