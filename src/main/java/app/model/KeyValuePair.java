/*
 * Holds a mutable string key and value in public fields.
 */
package app.model;

public class KeyValuePair {

    public KeyValuePair(String key, String val){
        this.key = key;
        this.value = val;
    }

    public String key;
    public String value;
}
