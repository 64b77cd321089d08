/*
 * Adds no members and carries only the inherited result fields.
 */
package cn.org.bjca.signet.message;

public class PlainResponse extends ResultMessage {
}
