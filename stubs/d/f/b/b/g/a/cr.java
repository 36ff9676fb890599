/*
 * Stand-in for a Play Services ads internal (d.f.b.b.g.a.cr): the ads registry, one instance f,
 * holding the client factory b that native ad loaders are made by.
 */
package d.f.b.b.g.a;

public class cr {
    public static final cr f = new cr();
    public final ar b = new ar();
}
