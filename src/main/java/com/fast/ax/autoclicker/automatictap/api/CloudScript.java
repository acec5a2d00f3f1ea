/*
 * Describes one cloud-stored script by its id, owner user id, name and file checksum, all kept as
 * strings. It carries the same data as ScriptFile, but its checksum field is named fileMd5 rather
 * than md5.
 */
package com.fast.ax.autoclicker.automatictap.api;

public class CloudScript {
    private String scriptId;
    private String userId;
    private String scriptName;
    private String fileMd5;

    public String getFileMd5() {
        return fileMd5;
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

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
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
