/*
 * Holds a data string and a version string that starts as "2.0"; only data is readable.
 */
package cn.org.bjca.signet.helper.bean;

public class ApiResponse {
    private String data;
    private String version = "2.0";

    public String getData() {
        return data;
    }
}
