/*
 * Serializable base reply holding errorid, status and msg. isSuccess checks for status 200, and
 * isSessionOut checks for 403.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

public class BaseResponse implements Serializable{
    public int errorid;
    public int status;
    public String msg;

    public boolean isSuccess() {
        return status == 200;
    }

    public boolean isSessionOut() {
        return status == 403;
    }
}
