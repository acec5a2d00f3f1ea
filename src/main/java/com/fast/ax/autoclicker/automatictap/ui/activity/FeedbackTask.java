/*
 * Builds a feedback record from the given text, the star rating and device details, and posts it
 * with a blocking Retrofit call in run. afterRunOnUI then maps a CommonResponse to a toast. run
 * returns the response body only when the HTTP response is successful, and null on any other
 * outcome or an I/O error. A non-zero rating also prefixes the text and saves the current time
 * under "feedbackTime" in SettingsStore.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.widget.Toast;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.api.CommonResponse;
import com.fast.ax.autoclicker.automatictap.api.FeedBackVO;
import com.fast.ax.autoclicker.automatictap.api.RetroManager;
import com.fast.ax.autoclicker.automatictap.util.DeviceInfo;
import com.fast.ax.autoclicker.automatictap.util.LocaleUtil;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;
import com.google.android.play.core.appupdate.d_2;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

import app.settings.SettingsStore;
import retrofit2.Response;

public final class FeedbackTask implements UiCallbackTask {
    public final FeedBackActivity activity;
    public final int starRating;
    public final String content;

    public FeedbackTask(FeedBackActivity feedBackActivity, int i, String str) {
        this.activity = feedBackActivity;
        this.starRating = i;
        this.content = str;
    }

    @Override
    public Object run() {
        String str;
        // Rating 5 with text "ok" becomes "from star##5##ok"; a rating of 0 sends the text
        // unchanged.
        if (this.starRating != 0) {
            str = "from star##" + this.starRating + "##" + this.content;
            SettingsStore.putLong(System.currentTimeMillis(), "feedbackTime");
        } else {
            str = this.content;
        }
        // The hash is taken over the text cut or padded to exactly 32 characters
        String hashSource;
        if (str.length() >= 32) {
            hashSource = str.substring(0, 32);
        } else {
            // "from star##5##ok" has 16 characters, so missing is 16 and the first 16 padding
            // characters are appended. The padding string is 32 characters long and missing is at
            // most 32, so substring never runs past it.
            int missing = 32 - str.length();
            hashSource = new StringBuilder(str).append("this is paddingsthis is paddings".substring(0, missing)).toString();
        }
        FeedBackVO feedBackVO = new FeedBackVO();
        feedBackVO.setFeedback_info(str);
        feedBackVO.setHash(hash(hashSource));
        feedBackVO.setUser_name("");
        feedBackVO.setAndroid_version("" + Build.VERSION.SDK_INT);
        if (LocaleUtil.currentLocale != null) {
            feedBackVO.setDevice_language(LocaleUtil.currentLocale.getLanguage());
        } else {
            feedBackVO.setDevice_language(Locale.getDefault().getLanguage());
        }
        feedBackVO.setDevice_model(DeviceInfo.getDeviceName());
        Context context = this.activity;
        String str2;
        try {
            // If the package cannot be found, the version falls back to "N/A" instead of failing
            // the submit.
            str2 = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            str2 = "N/A";
        }
        feedBackVO.setApp_version(str2);
        try {
            // execute() blocks until the server answers, so run must not be called on the main
            // thread.
            Response<CommonResponse> execute = RetroManager.getInstance().getApiService().feedback(feedBackVO).execute();
            if (execute.isSuccessful()) {
                return execute.body();
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    /**
     * MD5 of the text as 32 lowercase hex digits; the server checks it against the feedback text.
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // MD5 gives 16 bytes, so the builder is sized for 32 hex characters.
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking turns the signed byte into a value from 0 to 255, so byte -1 prints as
                // "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure yields an empty hash instead of an exception.
            return "";
        }
    }

    @Override
    public void afterRunOnUI(Object o) {
        CommonResponse commonResponse = (CommonResponse) o;
        // Null covers both a failed request and an I/O error in run.
        if (commonResponse == null) {
            d_2.showToast(this.activity, this.activity.getString(R.string.feed_back_error_3), Toast.LENGTH_SHORT);
        } else if (commonResponse.getCode() == 502) {
            d_2.showToast(this.activity, this.activity.getString(R.string.string_must_not_empty), Toast.LENGTH_SHORT);
        } else if (commonResponse.getCode() == 503) {
            d_2.showToast(this.activity, this.activity.getString(R.string.feed_back_error_2), Toast.LENGTH_SHORT);
        } else if (commonResponse.getCode() == 200) {
            d_2.showToast(this.activity, this.activity.getString(R.string.feed_back_suc_0), Toast.LENGTH_SHORT);
            this.activity.finish();
        } else {
            d_2.showToast(this.activity, this.activity.getString(R.string.feed_back_error_1), Toast.LENGTH_SHORT);
        }
    }
}
