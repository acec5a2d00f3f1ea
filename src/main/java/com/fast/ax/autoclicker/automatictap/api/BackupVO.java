/*
 * Request body for the backup call: the backup date, the config text, a hash and a user id, all
 * plain strings stored without validation.
 */
package com.fast.ax.autoclicker.automatictap.api;

public class BackupVO {
    private String backupTime;//备份日期
    private String config;//备份的配置
    private String hash;//  关键字
    private String uid;//用户id

    public String getBackupTime() {
        return backupTime;
    }

    public String getConfig() {
        return config;
    }

    public String getHash() {
        return hash;
    }

    public String getUid() {
        return uid;
    }

    public void setBackupTime(String backupTime) {
        this.backupTime = backupTime;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
