package com.fast.ax.autoclicker.automatictap.api;

/**
 * Request body for ApiService.login: the signed-in account id and the device name.
 */
public class LoginVO {
    private String uid;
    private String deviceModel;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}
