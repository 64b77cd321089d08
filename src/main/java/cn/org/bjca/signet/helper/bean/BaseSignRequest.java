/*
 * Carries the signature, certificate, public key, nonce and hash strings of a signing request.
 * Nonce and hash have setters but no getters, so these methods can write them but not read them
 * back. Every field starts null until its setter runs.
 */
package cn.org.bjca.signet.helper.bean;

public class BaseSignRequest {
    private String signature;
    private String certificate;
    private String publicKey;
    private String nonce;
    private String hash;

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getSignature() {
        return signature;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
