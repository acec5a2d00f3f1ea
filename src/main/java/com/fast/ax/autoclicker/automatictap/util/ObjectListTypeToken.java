package com.fast.ax.autoclicker.automatictap.util;

import java.util.List;

/**
 * The List<Object> type argument stays recorded in this class's generic superclass, so it can be
 * read back at runtime.
 */
class ObjectListTypeToken extends com.google.gson.reflect.TypeToken<List<Object>>{
    public ObjectListTypeToken(){}
}
