/*
 * Two strings, first and second, exposed through getters only. Both stay null unless set outside
 * these methods.
 */
package cn.org.bjca.signet.helper.bean;

public class StringPair {
    private String first;
    private String second;

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
