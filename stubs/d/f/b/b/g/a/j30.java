/*
 * Stand-in for a Play Services ads internal (d.f.b.b.g.a.j30): the interstitial ad class behind
 * d.f.b.b.a.b0.a, with its remote side c. No ad is served here, so no instance ever exists.
 */
package d.f.b.b.g.a;

public abstract class j30 extends d.f.b.b.a.b0.a {
    public xr c;
}
