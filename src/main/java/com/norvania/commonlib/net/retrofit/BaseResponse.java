/*
 * Holds the common {status, msg, data} envelope of API responses, with data typed by T. isSuccess
 * compares status with SUCCESS.
 */
package com.norvania.commonlib.net.retrofit;

/**
 * 接口返回的统一格式 {status, msg, data}
 */
public class BaseResponse<T> {

    /**
     * 请求成功的 status
     */
    public static final int SUCCESS = 1;

    /**
     * Defaults to 0, so a response without a status is not treated as a success.
     */
    private int status;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return status == SUCCESS;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
