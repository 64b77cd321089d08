/*
 * Declares no members of its own, so it carries only what ResultMessage provides.
 */
package cn.org.bjca.signet.message;

public class CertRevokeRequest extends ResultMessage {
}
