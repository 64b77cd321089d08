/*
 * SignResult subtype, adding nothing, that the parser builds for request code 1010.
 */
package cn.org.bjca.signet.result;

public final class HandWritingSignResult extends SignResult {  }
