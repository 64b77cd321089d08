/*
 * Adds nothing to BaseRequest and carries only an app id and protocol version.
 */
package cn.org.bjca.signet.message;

public class SimpleRequest extends BaseRequest {
}
