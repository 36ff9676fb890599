/*
 * Stand-in for Play Services ads' OnInitializationCompleteListener (d.f.b.b.a.z.c_2), under the
 * name the app calls it.
 */
package d.f.b.b.a.z;

public interface c_2 {
    void a(b_2 initializationStatus);
}
