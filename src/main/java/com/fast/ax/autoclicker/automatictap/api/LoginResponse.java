/*
 * Common response extended with obj, the LoginModel returned by the login call.
 */
package com.fast.ax.autoclicker.automatictap.api;

public class LoginResponse extends CommonResponse {

    private LoginModel obj;

    public LoginModel getObj() {
        return obj;
    }

    public void setObj(LoginModel obj) {
        this.obj = obj;
    }
}
