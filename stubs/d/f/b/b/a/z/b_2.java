/*
 * Stand-in for Play Services ads' InitializationStatus (d.f.b.b.a.z.b_2), under the name the app
 * calls it. The app reads nothing from it.
 */
package d.f.b.b.a.z;

public class b_2 {
}
