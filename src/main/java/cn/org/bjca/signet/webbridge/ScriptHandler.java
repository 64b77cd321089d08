/*
 * Declares an interface with no methods, usable only as a type marker.
 */
package cn.org.bjca.signet.webbridge;

public interface ScriptHandler {
}
