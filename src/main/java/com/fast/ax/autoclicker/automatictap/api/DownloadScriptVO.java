/*
 * Request body for downloadFile, naming the cloud script by its id along with the session token.
 */
package com.fast.ax.autoclicker.automatictap.api;

public class DownloadScriptVO {
    private String scriptId;
    private String token;

    public String getScriptId() {
        return scriptId;
    }

    public String getToken() {
        return token;
    }

    public void setScriptId(String scriptId) {
        this.scriptId = scriptId;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
