package com.fast.ax.autoclicker.automatictap.util;

import com.google.gson.Gson;

public final class GsonHolder {
    public static final Gson gson = new Gson();
}
