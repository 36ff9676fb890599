package app.eye.ads;

/**
 * The state of the remote settings fetch, set by MyApplication.initConsent and read by
 * getConfigValue: loading while a fetch runs, ready after one succeeded, retryNeeded after one
 * failed.
 */
public class ConsentFlags {
    public static boolean loading = false;
    public static boolean ready = false;
    public static boolean retryNeeded = false;
}
