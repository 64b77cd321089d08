/*
 * Carries an outgoing document's name and Base64 content. It has setters only, so nothing in this
 * class reads the values back.
 */
package cn.org.bjca.signet.bean;

/**
 * 传入
 */
public class DocumentBean {

    /**
     * /文件名称
     */
    private String docName;
    /**
     * 文件内容的base64
     */
    private String docData;

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setDocData(String docData) {
        this.docData = docData;
    }
}
