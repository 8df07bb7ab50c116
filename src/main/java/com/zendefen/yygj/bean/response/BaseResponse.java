package com.zendefen.yygj.bean.response;

/**
 * The envelope of every answer: code 200 success, 100 session expired, any other a failure with msg.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
