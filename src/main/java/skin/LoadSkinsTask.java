/*
 * Loads the skin list for SkinViewModel from the "custom_skins" setting. run parses the stored
 * JSON array into SkinItem objects, or builds a default list of 24 skins when nothing is stored.
 * afterRunOnUI then publishes the list to the view model's skins LiveData. SaveSkinsTask writes
 * the same setting, and its empty-string fallback on a serialization failure leads to the default
 * branch here.
 */
package skin;

import com.fast.ax.autoclicker.automatictap.util.GsonHolder;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import com.fast.ax.autoclicker.automatictap.data.SkinItem;
import app.settings.SettingsStore;

public final class LoadSkinsTask implements UiCallbackTask {

    public final SkinViewModel viewModel;

    public LoadSkinsTask(SkinViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object run() {
        List<SkinItem> skins;
        String json = SettingsStore.getString("custom_skins");

        // A null or empty string, including the one SaveSkinsTask stores after a serialization
        // error, falls through to the default list.
        if (json != null && !json.isEmpty()) {
            Gson sharedGson = GsonHolder.gson;
            Gson gson = new Gson();
            skins = new ArrayList<>();
            StringReader stringReader = new StringReader(json);
            JsonElement root;
            // Parse the whole document into a tree first.
            try {
                JsonReader reader = new JsonReader(stringReader);
                root = JsonParser.parseReader(reader);
                // Rejects trailing content after the first value, for example "[] []", so only a
                // single JSON document is accepted.
                if (!(root instanceof JsonNull) && reader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonSyntaxException("Did not consume the entire document.");
                }
            } catch (MalformedJsonException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonIOException(e);
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
            // Any top-level value other than an array, such as an object or JsonNull, ends loading
            // with IllegalStateException.
            if (!(root instanceof JsonArray)) {
                throw new IllegalStateException("Not a JSON Array: " + root);
            }

            // Each element is bound to SkinItem through a tree reader, and the wrap-and-cast
            // checks that the result is a SkinItem. The list keeps the stored order.
            for (JsonElement element : (JsonArray) root) {
                TypeToken typeToken = TypeToken.get(SkinItem.class);
                Object skin = element == null
                        ? null
                        : gson.fromJson(new JsonTreeReader(element), typeToken);

                skins.add((SkinItem) Primitives.wrap(SkinItem.class).cast(skin));
            }
        } else {
            // Default list: indices 0 to 23 are created unlocked, and then the twelve listed
            // indices are locked. For example, index 7 ends up locked while index 10 stays
            // unlocked.
            skins = new ArrayList<>();
            SkinItem firstSkin = new SkinItem();
            firstSkin.index = 0;
            firstSkin.locked = false;
            skins.add(firstSkin);
            for (int i = 1; i < 24; i++) {
                SkinItem skin = new SkinItem();
                skin.index = i;
                skin.locked = false;
                skins.add(skin);
            }
            int[] lockedIndices = {7, 8, 9, 11, 12, 14, 15, 17, 19, 20, 21, 23};
            for (int i = 0; i < 24; i++) {
                SkinItem skin = skins.get(i);
                for (int j = 0; j < 12; j++) {
                    if (i == lockedIndices[j]) {
                        skin.locked = true;
                    }
                }
            }
        }

        return skins;
    }

    @Override
    public final void afterRunOnUI(Object result) {
        @SuppressWarnings("unchecked")
        List<SkinItem> skins = (List<SkinItem>) result;
        // Expects viewModel.skins to have been assigned. setValue is LiveData's main-thread
        // setter, which matches this UI-side step.
        viewModel.skins.setValue(skins);
    }
}
