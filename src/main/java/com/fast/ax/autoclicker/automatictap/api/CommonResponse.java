package com.fast.ax.autoclicker.automatictap.api;

/**
 * Body of every server reply. code is the server's own result (200 done, 404 token unknown, ...),
 * separate from the HTTP status.
 */
public class CommonResponse {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
