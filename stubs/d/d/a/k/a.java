/*
 * Stand-in for the colour picker library's ColorPickerClickListener, under the name the app calls
 * it (d.d.a.k.a): told the picked colour and all the colours when the dialog's OK is tapped.
 */
package d.d.a.k;

public interface a {
    void a(int selectedColor, Integer[] allColors);
}
