/*
 * Carries a status code and a message out of a failed result conversion in an Rx chain.
 */
package com.renbevo.wula.data.net;

/**
 * map/flatMap中转换结果失败时抛出，保存状态码和要提示的信息
 */
public class RxjavaMapException extends Throwable {

    private int status;
    private String msg;

    public RxjavaMapException(int status, String msg) {
        // msg is also passed to super, so getMessage returns the same text as getMsg.
        super(msg);
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
