/*
 * Carries an update check's status, message and version details in public fields. It has no logic,
 * so whatever UpdateType means is decided by the code that reads it.
 */
package com.renbevo.wula.entity;

/**
 * 更新信息
 */
@SuppressWarnings("ALL")
public class Version {

    public int status;
    public String msg;
    public String Version;
    public String DownloadPath;
    public String AndroidNo;
    public int UpdateType;
    public String Remark;
}
