/*
 * Write-only holder for a signer's name, with no getter to read it back.
 */
package cn.org.bjca.signet.bean;

public class SignerBean {

    private String signerName;

    public void setSignerName(String signerName) {
        this.signerName = signerName;
    }
}
