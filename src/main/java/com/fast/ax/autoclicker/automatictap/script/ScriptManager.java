/*
 * Keeps one in-memory list of click scripts that is also grouped by mode, and stores that list as
 * JSON in "script.txt" in the app's files directory. The single instance is built eagerly, and its
 * constructor sets up Gson with custom Record adapters and then calls load(), so scripts are
 * available from the first getInstance(). addScript, load and remove keep both the flat list and
 * the per-mode lists in step; they share the same script objects. Copies, JSON text and MD5
 * fingerprints all go through the same Gson, so Record values use the registered adapters
 * everywhere.
 */
package com.fast.ax.autoclicker.automatictap.script;

import android.content.Context;
import android.widget.Toast;

import com.android.billingclient.api.f0_2;
import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;
import app.stats.StatUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScriptManager{

    private Gson gson;

    private static ScriptManager instance = new ScriptManager();

    private List<EClickScript> scripts = new ArrayList<>();
    /**
     * Mode value to the scripts of that mode; these lists hold the same objects as scripts, so a
     * change to a script shows in both.
     */
    private Map<Integer, List<EClickScript>> modeScripts = new HashMap<>();
    private EClickScript currentScript;

    private ScriptManager(){
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Record.class, new DefineDeserializer());
        gsonBuilder.registerTypeAdapter(Record.class, new DefineSerializer());
        this.gson = gsonBuilder.create();
        load();
    }

    public static ScriptManager getInstance(){
        return instance;
    }

    /**
     * Synchronized so background saves cannot interleave. Sorting first means the file stores the
     * newest-updated scripts first. The file is overwritten, not appended. Failures are
     * printed, and false is returned.
     */
    public synchronized boolean save(Context context){
        sort();
        String json = gson.toJson(scripts);
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(context.getFilesDir(), "script.txt");
            if (!file.exists()){
                file.createNewFile();
            }
            fileOutputStream = new FileOutputStream(file, false);
            fileOutputStream.write(json.getBytes());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (fileOutputStream != null){
                try {
                    fileOutputStream.close();
                } catch (IOException e) {

                }
            }
        }
        return false;
    }

    /**
     * Equality is decided by EClickScript.equals. On a duplicate, only the passed-in script's
     * update time is set, nothing is added and false is returned. A new script gets matching
     * insert and update times and is added to both the flat list and its mode list.
     */
    public synchronized boolean addScript(EClickScript script){
        if (script == null){
            return false;
        }

        for(EClickScript existedScript : scripts){
            if (existedScript.equals(script)){
                script.setUpdateTime(System.currentTimeMillis());
                return false;
            }
        }
        script.setInsertTime(System.currentTimeMillis());
        script.setUpdateTime(System.currentTimeMillis());
        scripts.add(script);
        addModeScript(script);
        return true;
    }

    /**
     * save runs through PopupTaskStarter's task, and afterRunOnUI gets its result, where a true
     * result shows the save-success string.
     */
    public void saveBackground(final Context context){
        PopupTaskStarter.startTask(new UiCallbackTask<Boolean>() {

            @Override
            public Boolean run() {
                return save(context);
            }

            @Override
            public void afterRunOnUI(Boolean result) {
                if (Boolean.TRUE.equals(result)) {
                    com.google.android.play.core.appupdate.d_2.showToast(context, context.getResources().getString(R.string.toast_script_save_success), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Same as saveBackground, but the runnable is then called on the UI callback whether or not
     * the save succeeded; a null runnable is skipped.
     */
    public void saveBackgroundWithRefresh(final Context context, final Runnable runnable){
        PopupTaskStarter.startTask(new UiCallbackTask<Boolean>() {

            @Override
            public Boolean run() {
                return save(context);
            }

            @Override
            public void afterRunOnUI(Boolean result) {
                if (Boolean.TRUE.equals(result)) {
                    com.google.android.play.core.appupdate.d_2.showToast(context, context.getResources().getString(R.string.toast_script_save_success), Toast.LENGTH_SHORT);
                }
                if (runnable != null){
                    runnable.run();
                }
            }
        });
    }

    /**
     * The script is appended to the list for its mode, creating that list on first use; a null
     * script is ignored.
     */
    public void addModeScript(EClickScript script){
        if (script == null){
            return ;
        }
        if (modeScripts.containsKey(script.getMode())){
            modeScripts.get(script.getMode()).add(script);
        } else {
            List<EClickScript> list = new ArrayList<>();
            list.add(script);
            modeScripts.put(script.getMode(), list);
        }
    }

    /**
     * Once the list holds any script this returns at once, so the file is read only while the list
     * is empty.
     */
    public void load() {
        if (scripts != null && !scripts.isEmpty()){
            return;
        }
        // Reads through the application-wide context, not a passed one, so this works inside the
        // private constructor.
        Context context = EasyClickApplication.instance;
        String json = "";
        ByteArrayOutputStream bos = null;
        FileInputStream fis = null;
        try {
            bos = new ByteArrayOutputStream();
            File file = new File(context.getFilesDir(), "script.txt");
            // With no file, json stays "" and Gson returns null for empty input, so the null check
            // below gives an empty list.
            if (file.exists()){
                fis = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                int by;
                while ((by = fis.read(buffer)) != -1) {
                    bos.write(buffer, 0, by);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
            }
            if (bos != null) {
                json = new String(bos.toByteArray());
            }
        }

        try {
            Type type = new TypeToken<List<EClickScript>>(){}.getType();
            // If parsing throws, the error is printed and scripts keeps its previous value.
            scripts = (List) gson.fromJson(json, type);
        } catch (Exception e){
            e.printStackTrace();
        }

        if (scripts == null) {
            scripts = new ArrayList<EClickScript>();
        }

        // auto add script id
        for(EClickScript script : scripts){
            if (script.getScriptId() == null || script.getScriptId().isEmpty()){
                script.setScriptId(StatUtils.randomUuidString());
            }
            addModeScript(script);
        }
    }

    /**
     * An unknown mode gets an empty list stored and returned; callers get the live map list, not a
     * copy.
     */
    public List<EClickScript> getScripts(int mode){
        if (!modeScripts.containsKey(mode)){
            modeScripts.put(mode, new ArrayList<EClickScript>());
        }
        return modeScripts.get(mode);
    }

    public List<EClickScript> getScripts(){
        return scripts;
    }

    public void sort(){
        // Newest update first: update times 5 and 9 give the order 9, 5.
        scripts.sort((a,b)-> Long.compare(b.getUpdateTime(), a.getUpdateTime()));
    }

    /**
     * Removes the script from both the flat list and its mode list, so the mode list must match
     * the script's current mode.
     */
    public synchronized void remove(EClickScript script){
        scripts.remove(script);
        getScripts(script.getMode()).remove(script);
    }

    /**
     * True as soon as one script has a mode other than 7; an empty or null list gives false.
     */
    public boolean isSimpleModeScriptNotEmpty(){
        if (scripts == null || scripts.isEmpty()){
            return false;
        }
        for (int i = 0; i < scripts.size(); i++){
            if (scripts.get(i).getMode() != 7){
                return true;
            }
        }
        return false;
    }

    public EClickScript getCurrentScript() {
        return currentScript;
    }

    public void setCurrentScript(EClickScript currentScript) {
        this.currentScript = currentScript;
    }

    /**
     * Builds a new object graph by serializing the script and parsing it back; the result isn't
     * registered anywhere.
     */
    public EClickScript copyNoAdd(EClickScript script){
        String json = gson.toJson(script);
        return fromJson(json);
    }

    /**
     * The copy gets a new random id before addScript, so it normally isn't treated as a duplicate,
     * and addScript sets its insert and update times to now.
     */
    public EClickScript copy(EClickScript script){
        EClickScript newScript = copyNoAdd(script);
        newScript.setScriptId(StatUtils.randomUuidString());
        addScript(newScript);
        return newScript;
    }

    public EClickScript fromJson(String json){
        Object result = gson.fromJson(json, TypeToken.get(EClickScript.class));
        // Primitives.wrap returns the class itself for a non-primitive type, so this is a checked
        // cast to EClickScript.
        return (EClickScript) Primitives.wrap(EClickScript.class).cast(result);
    }

    public String toJson(EClickScript script){
        return gson.toJson(script);
    }

    /**
     * The hash depends on the Gson JSON text, so two scripts with equal serialized fields give the
     * same value. Returns null if hashing or encoding throws.
     */
    public String md5(EClickScript script){
        String json = toJson(script);
        try {
            byte[] md5 = MessageDigest
                    .getInstance("MD5").digest(json.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(md5.length * 2);
            for (int i = 0; i < md5.length; ++i) {
                int b = md5[i];
                String[] digits = f0_2.HEX_DIGITS;
                // Each digest byte is split into its high and low four bits, and each half indexes
                // the digit table, giving two characters per byte (32 for MD5's 16 bytes).
                sb.append(digits[(b >> 4) & 0x0f]);
                sb.append(digits[b & 0x0f]);
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies dst's fields into src and returns src, so src takes dst's content. The script id
     * isn't copied, so src keeps its own id. If the two are equal, src is returned untouched.
     */
    public EClickScript fillScript(EClickScript src, EClickScript dst){
        if (src.equals(dst)){
            return src;
        }
        src.setMode(dst.getMode());
        src.setName(dst.getName());
        src.setInsertTime(dst.getInsertTime());
        src.setUpdateTime(dst.getUpdateTime());
        src.setDelayUnit(dst.getDelayUnit());
        src.setDelay(dst.getDelay());
        src.setDuration(dst.getDuration());
        src.setDurationUnit(dst.getDurationUnit());
        src.setRoundDuration(dst.getRoundDuration());
        src.setRoundDurationUnit(dst.getRoundDurationUnit());
        src.setPressDurationUnit(dst.getPressDurationUnit());
        src.setPressDuration(dst.getPressDuration());
        src.setAntiCheck(dst.isAntiCheck());
        src.setStopConfig(dst.getStopConfig());
        src.setGameModeConfig(dst.getGameModeConfig());
        src.setPackageName(dst.getPackageName());
        src.setRecordList(dst.getRecordList());
        src.setChildren(dst.getChildren());
        return src;
    }

}
