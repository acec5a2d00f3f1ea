package com.fast.ax.autoclicker.automatictap.api;

/**
 * The obj of a LoginResponse: the token that the cloud calls send.
 */
public class LoginModel {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
