// Stand-in for the video player service's result of a service check or player start.
package c.b.b.c.a;

public enum c_2 {
    SUCCESS, SERVICE_MISSING
}
