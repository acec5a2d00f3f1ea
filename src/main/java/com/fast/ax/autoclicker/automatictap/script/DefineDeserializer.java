package com.fast.ax.autoclicker.automatictap.script;

import com.fast.ax.autoclicker.automatictap.bean.ClickRecord;
import com.fast.ax.autoclicker.automatictap.bean.GestureRecord;
import com.fast.ax.autoclicker.automatictap.bean.LongPressRecord;
import com.fast.ax.autoclicker.automatictap.bean.MultiGestureRecord;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.bean.SyncClickRecord;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Builds the record class named by the saved "type" code: 1 click, 2 gesture, 3 long press,
 * 4 multi-gesture, 5 sync click. Any other code gives a plain Record.
 */
public class DefineDeserializer implements JsonDeserializer<Record> {

    private static final Gson PLAIN = new Gson();

    @Override
    public Record deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        int type = object.has("type") ? object.get("type").getAsInt() : 0;
        Class<? extends Record> recordClass;
        switch (type) {
            case 1:
                recordClass = ClickRecord.class;
                break;
            case 2:
                recordClass = GestureRecord.class;
                break;
            case 3:
                recordClass = LongPressRecord.class;
                break;
            case 4:
                recordClass = MultiGestureRecord.class;
                break;
            case 5:
                recordClass = SyncClickRecord.class;
                break;
            default:
                // Through a plain Gson: the context would hand Record back to this deserializer.
                return PLAIN.fromJson(json, Record.class);
        }
        return context.deserialize(json, recordClass);
    }
}
