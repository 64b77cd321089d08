package cn.org.bjca.signet.helper.bean;

/**
 * Holds a public and a private key as strings. Both have getters only, so both start null.
 */
public class KeyPairInfo {
    private String publicKey;
    private String privateKey;

    public String getPrivateKey() {
        return privateKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

}
