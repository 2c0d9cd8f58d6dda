/*
 * Read-only organization record holding an id and a display name; both fields have getters only,
 * so their values come from parsing.
 */
package com.renbevo.wula.entity;

/**
 * 机构（公司），GetMechanismList 的 list。
 */
public class Mechanism {
    private String mId;
    private String mName;

    public String getmId() {
        return mId;
    }

    public String getmName() {
        return mName;
    }
}
