/*
 * Adds no members and inherits only VersionedMessage's settable version, default "1.0".
 */
package cn.org.bjca.signet.message;

public class BasicMessage extends VersionedMessage {

}
