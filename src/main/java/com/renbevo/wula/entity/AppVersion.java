/*
 * Getter and setter bean for a version reply. It holds a status and message, a version string, an
 * int update type, an Android number string, a download path and a remark.
 */
package com.renbevo.wula.entity;

public class AppVersion {
    private int status;
    private String msg;
    /**
     * The fields from Version on start with a capital letter. Their setters assign without this.
     * because the lower-case parameter names differ in case.
     */
    private String Version;
    private int UpdateType;
    private String AndroidNo;
    private String DownloadPath;
    private String Remark;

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

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public int getUpdateType() {
        return UpdateType;
    }

    public void setUpdateType(int updateType) {
        UpdateType = updateType;
    }

    public String getAndroidNo() {
        return AndroidNo;
    }

    public void setAndroidNo(String androidNo) {
        AndroidNo = androidNo;
    }

    public String getDownloadPath() {
        return DownloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        DownloadPath = downloadPath;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
