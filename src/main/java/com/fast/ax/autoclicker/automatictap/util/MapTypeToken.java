package com.fast.ax.autoclicker.automatictap.util;

import java.util.Map;

/**
 * The Map<String, Object> type argument stays recorded in this class's generic superclass for
 * runtime lookup.
 */
class MapTypeToken extends com.google.gson.reflect.TypeToken<Map<String,Object>>{
    public MapTypeToken(){}
}
