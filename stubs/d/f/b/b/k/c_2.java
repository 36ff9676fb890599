/*
 * Stand-in for Play Services' OnCompleteListener (d.f.b.b.k.c_2), under the name the app calls
 * it: a(task) runs when the task is complete.
 */
package d.f.b.b.k;

public interface c_2<T> {
    void a(h_2<T> task);
}
