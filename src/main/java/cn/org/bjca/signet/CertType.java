package cn.org.bjca.signet;

/**
 * 证书类型
 */
public enum CertType {
    RSA_LOGIN_CERT, RSA_SIGN_CERT, SM2_LOGIN_CERT, SM2_SIGN_CERT, ALL_CERT
}
