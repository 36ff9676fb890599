/*
 * Stand-in for Firebase Remote Config's settings (d.f.d.y.k_2) and their builder (k_2.b_2), under
 * the names the app calls them: b(seconds) sets the minimum fetch interval, a() builds.
 */
package d.f.d.y;

public class k_2 {
    public final long minimumFetchIntervalSeconds;

    k_2(long minimumFetchIntervalSeconds) {
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    public static class b_2 {
        private long seconds;

        public b_2 b(long seconds) {
            this.seconds = seconds;
            return this;
        }

        public k_2 a() {
            return new k_2(seconds);
        }
    }
}
