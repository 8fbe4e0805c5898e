// Stand-in for the image slider's page transform kinds.
package c.g.a;

public enum g {
    SIMPLETRANSFORMATION
}
