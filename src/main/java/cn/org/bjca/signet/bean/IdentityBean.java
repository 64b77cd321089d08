/*
 * Write-only holder for a signer's identifier and its type, set through two setters with no
 * getters.
 */
package cn.org.bjca.signet.bean;

public class IdentityBean {

    /**
     * /签名人信息 签名人唯一标识
     */

    private String idNumber;

    private String idType;

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }
}
