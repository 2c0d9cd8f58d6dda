/*
 * Error passed through an RxJava chain to RxSubscriber._onFlatmap. It holds either a server status
 * and msg or a wrapped throwable, plus an optional flag string.
 */
package com.renbevo.wula.data.net;

import org.json.JSONObject;

public class RxjavaFlatmapThrowable extends Throwable {

    private String msg;
    private Throwable throwable;
    private int status;
    private String flag;

    public RxjavaFlatmapThrowable() {
        super("throw rxjava flatmap error");
    }

    /**
     * The exception message is the whole JSON text; optInt and optString give 0 and an empty
     * string for absent keys.
     */
    public RxjavaFlatmapThrowable(JSONObject result) {
        super(result.toString());
        this.status = result.optInt("status");
        this.msg = result.optString("msg");
    }

    public RxjavaFlatmapThrowable(JSONObject result, String flag) {
        super(result.toString());
        this.flag = flag;
        this.status = result.optInt("status");
        this.msg = result.optString("msg");
    }


    /**
     * The wrapped throwable is kept in its own field, not as the cause, so getCause() returns
     * null.
     */
    public RxjavaFlatmapThrowable(String message, Throwable throwable) {
        super(message);
        this.throwable = throwable;
    }

    public RxjavaFlatmapThrowable(String message, Throwable throwable, String flag) {
        super(message);
        this.flag = flag;
        this.throwable = throwable;
    }

    public RxjavaFlatmapThrowable(int status, String msg) {
        super(msg);
        this.status = status;
        this.msg = msg;
    }

    /**
     * Returns the exception message: the JSON text, the given message, or the default text,
     * depending on which constructor was used.
     */
    public String getDisplaData() {
        return getMessage();
    }

    public String getMsg() {
        return msg;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Never null; an unset flag reads as an empty string.
     */
    public String getFlag() {
        return flag == null ? "" : flag;
    }
}
