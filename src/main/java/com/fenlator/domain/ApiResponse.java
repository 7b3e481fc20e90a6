/*
 * Holds one API reply as a numeric code, a message and a payload of any type; setCodeAndMsg sets
 * the first two together and leaves data as it was.
 */
package com.fenlator.domain;

/**
 * 接口返回结果
 */
public class ApiResponse {

    private int code;

    private String msg;

    private Object data;

    public void setCodeAndMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
