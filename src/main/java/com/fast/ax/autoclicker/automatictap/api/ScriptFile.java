/*
 * One cloud script entry as listed in BackupsResponse: id, checksum, owner user id and name, all
 * strings. The checksum field is named md5 here, unlike fileMd5 in CloudScript.
 */
package com.fast.ax.autoclicker.automatictap.api;

public class ScriptFile {
    private String scriptId;
    private String md5;
    private String userId;
    private String scriptName;

    public String getMd5() {
        return md5;
    }

    public String getScriptId() {
        return scriptId;
    }

    public String getScriptName() {
        return scriptName;
    }

    public String getUserId() {
        return userId;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setScriptId(String scriptId) {
        this.scriptId = scriptId;
    }

    public void setScriptName(String scriptName) {
        this.scriptName = scriptName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
