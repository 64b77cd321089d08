/*
 * A SignResult subtype that adds title, content, code and remark strings. All four have setters
 * and no getters in this class, so they are written here but not read back.
 */
package cn.org.bjca.signet.helper.bean;

import cn.org.bjca.signet.result.SignResult;

public class TitledContentBean extends SignResult {
    private String title;
    private String content;
    private String code;
    private String remark;

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
