/*
 * Stand-in for Play Services ads' AdError (d.f.b.b.a.a), under the name the app calls it: an
 * error's code a, message b and domain c.
 */
package d.f.b.b.a;

public class a {
    public final int a;
    public final String b;
    public final String c;

    public a(int code, String message, String domain) {
        this.a = code;
        this.b = message;
        this.c = domain;
    }
}
