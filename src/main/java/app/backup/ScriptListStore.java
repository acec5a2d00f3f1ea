package app.backup;

import com.fast.ax.autoclicker.automatictap.api.BackupsResponse;
import com.fast.ax.autoclicker.automatictap.api.CommonResponse;
import com.fast.ax.autoclicker.automatictap.api.DownloadScriptVO;
import com.fast.ax.autoclicker.automatictap.api.RetroManager;
import com.fast.ax.autoclicker.automatictap.api.ScriptFile;
import com.fast.ax.autoclicker.automatictap.api.ShareResponse;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.settings.SettingsStore;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The user's scripts on the cloud server, reached with the stored token "terminal.info.token".
 * Every call blocks on the network, so callers run it off the main thread.
 */
public final class ScriptListStore {

    private ScriptListStore() {
    }

    /**
     * The user's cloud scripts; null when the list could not be had (no answer, or the token was
     * refused).
     */
    public static List<ScriptFile> loadScripts() {
        try {
            Response<BackupsResponse> response = RetroManager.getInstance().getApiService()
                    .listBackups(token()).execute();
            BackupsResponse body = response.body();
            if (response.isSuccessful() && body != null && body.getCode() == 200) {
                return body.getObj() == null ? new ArrayList<ScriptFile>() : body.getObj();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uploads every local script that the cloud list lacks or holds with another md5. True when
     * every upload was accepted.
     */
    public static boolean backup(List<ScriptFile> cloudScripts) {
        Map<String, String> cloudMd5 = new HashMap<>();
        for (ScriptFile file : cloudScripts) {
            cloudMd5.put(file.getScriptId(), file.getMd5());
        }
        boolean ok = true;
        for (EClickScript script : new ArrayList<>(ScriptManager.getInstance().getScripts())) {
            String md5 = ScriptManager.getInstance().md5(script);
            if (md5 != null && md5.equals(cloudMd5.get(script.getScriptId()))) {
                continue;
            }
            if (!uploadScript(script)) {
                ok = false;
            }
        }
        return ok;
    }

    /**
     * Downloads every cloud script that is missing locally or differs, and puts it into
     * ScriptManager (a local script with the same id takes its content). The caller saves. True
     * when every download succeeded.
     */
    public static boolean restore(List<ScriptFile> cloudScripts) {
        ScriptManager manager = ScriptManager.getInstance();
        boolean ok = true;
        for (ScriptFile file : cloudScripts) {
            EClickScript local = null;
            for (EClickScript script : manager.getScripts()) {
                if (file.getScriptId() != null && file.getScriptId().equals(script.getScriptId())) {
                    local = script;
                    break;
                }
            }
            if (local != null && file.getMd5() != null && file.getMd5().equals(manager.md5(local))) {
                continue;
            }
            EClickScript script = download(file.getScriptId());
            if (script == null) {
                ok = false;
            } else if (local != null) {
                manager.fillScript(local, script);
            } else {
                manager.addScript(script);
            }
        }
        return ok;
    }

    /**
     * Uploads one script into the user's cloud list, replacing the entry with its id.
     */
    public static boolean uploadScript(EClickScript script) {
        try {
            Response<CommonResponse> response = RetroManager.getInstance().getApiService()
                    .save(text(token()), text(script.getScriptId()), text(script.getName()),
                            text(ScriptManager.getInstance().md5(script)), filePart(script))
                    .execute();
            CommonResponse body = response.body();
            return response.isSuccessful() && body != null && body.getCode() == 200;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Shares one script; the server keeps a copy under the returned key, which
     * ApiService.importFile takes. Null when the share was refused or failed.
     */
    public static String toShareCode(EClickScript script) {
        try {
            Response<ShareResponse> response = RetroManager.getInstance().getApiService()
                    .share(text(token()), text(script.getScriptId()), text(script.getName()),
                            text(ScriptManager.getInstance().md5(script)), filePart(script))
                    .execute();
            ShareResponse body = response.body();
            if (response.isSuccessful() && body != null && body.getCode() == 200) {
                return body.getObj();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Deletes the script from the user's cloud list: 0 deleted, 1 token refused, 2 not on the
     * server, 4 failed.
     */
    public static int checkRemoteStatus(EClickScript script) {
        try {
            Response<CommonResponse> response = RetroManager.getInstance().getApiService()
                    .deleteScript(token(), script.getScriptId()).execute();
            CommonResponse body = response.body();
            if (response.isSuccessful() && body != null) {
                if (body.getCode() == 200) {
                    return 0;
                } else if (body.getCode() == 404) {
                    return 1;
                } else if (body.getCode() == 410) {
                    return 2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 4;
    }

    /**
     * One cloud script of the user; null when it could not be had.
     */
    private static EClickScript download(String scriptId) {
        DownloadScriptVO vo = new DownloadScriptVO();
        vo.setScriptId(scriptId);
        vo.setToken(token());
        try {
            Response<ResponseBody> response = RetroManager.getInstance().getApiService()
                    .downloadFile(vo).execute();
            if (response.isSuccessful() && response.body() != null) {
                String json = response.body().string();
                if (json.contains("scriptId")) {
                    return ScriptManager.getInstance().fromJson(json);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String token() {
        return SettingsStore.getString("terminal.info.token");
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    private static MultipartBody.Part filePart(EClickScript script) {
        String json = ScriptManager.getInstance().toJson(script);
        return MultipartBody.Part.createFormData("file", script.getScriptId() + ".json",
                RequestBody.create(MediaType.parse("application/json"), json));
    }
}
