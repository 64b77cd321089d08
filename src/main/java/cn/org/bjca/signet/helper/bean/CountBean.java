/*
 * Holds one integer total, read through getTotal, which defaults to 0.
 */
package cn.org.bjca.signet.helper.bean;

public class CountBean {
    private int total;

    public int getTotal() {
        return total;
    }
}
