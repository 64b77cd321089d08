package cn.org.bjca.signet.crypto;

/**
 * Marker interface of the signing client.
 */
public interface SignetApi {

}
