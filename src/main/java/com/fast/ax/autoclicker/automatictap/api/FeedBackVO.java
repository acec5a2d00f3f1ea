/*
 * Request body for the feedback call: the feedback text with Android and app versions, device
 * model and language, a hash and a user name, all plain strings. The underscored names are used as
 * written; with a converter that maps by field name, renaming a field changes the key it is sent
 * under.
 */
package com.fast.ax.autoclicker.automatictap.api;

public class FeedBackVO {

    private String android_version;
    private String app_version;
    private String device_language;
    private String device_model;
    /**
     * Free feedback text; no length limit or check is applied here.
     */
    private String feedback_info;
    private String hash;
    private String user_name;

    public String getAndroid_version() {
        return android_version;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getDevice_language() {
        return device_language;
    }

    public void setDevice_language(String device_language) {
        this.device_language = device_language;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getFeedback_info() {
        return feedback_info;
    }

    public void setFeedback_info(String feedback_info) {
        this.feedback_info = feedback_info;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
