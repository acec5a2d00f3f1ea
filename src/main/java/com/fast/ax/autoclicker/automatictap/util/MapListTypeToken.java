package com.fast.ax.autoclicker.automatictap.util;

import java.util.List;
import java.util.Map;

/**
 * The List<Map<String, Object>> type argument stays recorded in this class's generic superclass
 * for runtime lookup.
 */
class MapListTypeToken extends com.google.gson.reflect.TypeToken<List<Map<String, Object>>>{
    public MapListTypeToken(){}
}
