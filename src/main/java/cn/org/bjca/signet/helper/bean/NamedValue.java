/*
 * Holds a name, a value and a type, all strings. All three have setters, but only name can be read
 * back here.
 */
package cn.org.bjca.signet.helper.bean;

public class NamedValue {
    private String name;
    private String value;
    private String type;

    public String getName() {
        return name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setType(String type) {
        this.type = type;

    }

    public void setName(String name) {
        this.name = name;
    }
}
