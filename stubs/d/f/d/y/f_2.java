/*
 * Stand-in for Firebase Remote Config (d.f.d.y.f_2), under the names the app calls it: b() the
 * instance, d(settings), a() fetch and activate, c(key) a value as a string. There is no server:
 * the fetch completes successfully at once with no values, and c(key) answers "" for every key
 * unless a test has put a value into VALUES.
 */
package d.f.d.y;

import java.util.HashMap;
import java.util.Map;

import d.f.b.b.k.h_2;

public class f_2 {
    /** The values c(key) answers with; empty unless a test puts one in. */
    public static final Map<String, String> VALUES = new HashMap<>();
    private static final f_2 INSTANCE = new f_2();
    public k_2 settings;

    public static f_2 b() {
        return INSTANCE;
    }

    public void d(k_2 settings) {
        this.settings = settings;
    }

    /** Fetches and activates; with no server nothing new is activated, so the result is false. */
    public h_2<Boolean> a() {
        return new h_2<>(true, false);
    }

    public String c(String key) {
        String value = VALUES.get(key);
        return value != null ? value : "";
    }
}
