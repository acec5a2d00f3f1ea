package com.fast.ax.autoclicker.automatictap.script;

import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes a record with the fields of its own class, so a List<Record> keeps every subclass field
 * (point, points, gestureRecords); its "type" code tells DefineDeserializer which class to build.
 */
public class DefineSerializer implements JsonSerializer<Record> {

    private static final Gson PLAIN = new Gson();

    @Override
    public JsonElement serialize(Record src, Type typeOfSrc, JsonSerializationContext context) {
        if (src.getClass() == Record.class) {
            // Through a plain Gson: the context would hand Record back to this serializer.
            return PLAIN.toJsonTree(src);
        }
        return context.serialize(src, src.getClass());
    }
}
