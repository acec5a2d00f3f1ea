package com.fast.ax.autoclicker.automatictap.api;

/**
 * Body for ApiService.downloadConfigs: whose configs to fetch, and the key hash sent with it, as in
 * BackupVO.
 */
public class DownloadConfigVO {
    private String uid;
    private String hash;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
