/*
 * Groups a name and a value string with an integer count in public mutable fields, with getters
 * for value and count.
 */
package app.model;

public class NamedValue {

    public int count;
    public String name, value;

    public NamedValue(String name, String value, int count) {
        this.name = name;
        this.value = value;
        this.count = count;
    }

    public String getValue() {
        return value;
    }

    public int getCount() {
        return count;
    }
}
