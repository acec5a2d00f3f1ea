package com.fast.ax.autoclicker.automatictap.util;

import java.util.List;

/**
 * The List<Object> type argument stays recorded in this class's generic superclass, so it can be
 * read back at runtime.
 */
class GsonUtil$1 extends gc.a_2<List<Object>>{
    public GsonUtil$1(){}
}
