package com.fast.ax.autoclicker.automatictap.api;

/**
 * Reply to ApiService.share; obj carries the share key that ApiService.importFile takes.
 */
public class ShareResponse extends CommonResponse {
    private String obj;

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }
}
