/*
 * Adds no members to ResultMessage and carries only the inherited result fields.
 */
package cn.org.bjca.signet.message;

public class BasicResponse extends ResultMessage {

}
