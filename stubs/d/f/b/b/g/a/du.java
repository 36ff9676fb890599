/*
 * Stand-in for a Play Services ads internal (d.f.b.b.g.a.du): a native ad loader's state, its ad
 * unit a, loaded-ad listener b and ad listener c. A new one is empty.
 */
package d.f.b.b.g.a;

public class du {
    public String a;
    public h90 b;
    public rp c;
}
