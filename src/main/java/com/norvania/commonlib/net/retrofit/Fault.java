package com.norvania.commonlib.net.retrofit;

/**
 * 服务器返回的错误: status 不为成功时抛出, 携带服务器的 status 和 msg
 */
public class Fault extends RuntimeException {

    private int errorCode;

    public Fault(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
