package com.example.bluelive.base;

/**
 * Envelope of every server answer: {"code":0,"msg":"ok","data":…}. Code 0 is success.
 */
public class BaseNetBean<T> {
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
