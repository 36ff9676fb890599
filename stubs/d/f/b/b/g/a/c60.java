/*
 * Stand-in for a Play Services ads internal (d.f.b.b.g.a.c60): the mediation adapter creator a
 * loader is made with. There is no mediation here, so it holds nothing.
 */
package d.f.b.b.g.a;

public class c60 {
}
