/*
 * Holds one backup as two strings, its time and its config text, with plain accessors and no
 * checks on either.
 */
package com.fast.ax.autoclicker.automatictap.api;

public class BackupConfig {
    private String backupTime;
    private String config;

    public String getBackupTime() {
        return backupTime;
    }

    public String getConfig() {
        return config;
    }

    public void setBackupTime(String backupTime) {
        this.backupTime = backupTime;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
