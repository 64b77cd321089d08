/*
 * Wraps one string value that callers read through getValue.
 */
package cn.org.bjca.signet.result;

/**
 * 传值容器
 *
 */
public class ValueHolder {
	private String value;
	
	public String getValue() {
		return value;
	}
}
