/*
 * Pairs an id with content. Through these methods id can only be read and content can only be
 * written.
 */
package cn.org.bjca.signet.helper.bean;

public class SignRequest {
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
