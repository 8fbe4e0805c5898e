// Stand-in for the ad service's mediation adapter handed to the native loader builder; nothing to do here.
package c.b.b.a.g.a;

public class g8 {
}
