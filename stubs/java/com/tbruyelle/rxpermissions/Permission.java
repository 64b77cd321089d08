// Stand-in for the RxPermissions library's result type (not served by Maven Central): one permission's name and whether it was granted.
package com.tbruyelle.rxpermissions;

public class Permission {

    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
