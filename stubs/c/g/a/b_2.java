// Stand-in for the image slider's indicator animation kinds.
package c.g.a;

public enum b_2 {
    WORM
}
