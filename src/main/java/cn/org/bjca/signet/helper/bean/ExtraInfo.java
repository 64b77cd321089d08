/*
 * A BaseSignRequest with one more string, extra, which has a setter only.
 */
package cn.org.bjca.signet.helper.bean;

public class ExtraInfo extends BaseSignRequest {
    private String extra;

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
