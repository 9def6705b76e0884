/*
 * Gson fills code and message at the top level and parses data as T. Each subclass names itself as
 * T, so one class describes both the outer reply and its data. code is kept as text, so callers
 * compare it as a string.
 */
package com.jalvotra.mp.data.server.net;

/**
 * 服务器返回的统一结构: code, message 和 data, data 是子类自己的字段。
 */
public class BaseInfo<T> implements IBaseInfo {
    private String code;
    private String message;
    private T      data;

    @Override
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
