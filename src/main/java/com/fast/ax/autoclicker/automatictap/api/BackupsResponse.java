/*
 * Common response extended with obj, the list of ScriptFile entries returned by the config
 * download and cloud list calls.
 */
package com.fast.ax.autoclicker.automatictap.api;

import java.util.List;

public class BackupsResponse extends CommonResponse {
    private List<ScriptFile> obj;

    public List<ScriptFile> getObj() {
        return obj;
    }

    public void setObj(List<ScriptFile> obj) {
        this.obj = obj;
    }
}
