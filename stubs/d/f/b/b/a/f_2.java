/*
 * Stand-in for Play Services ads' AdRequest (d.f.b.b.a.f_2) and its Builder (f_2.a), under the
 * names the app calls them. The app asks for plain requests, so they carry nothing.
 */
package d.f.b.b.a;

public class f_2 {

    public f_2(f_2.a builder) {
    }

    public static class a {
    }
}
