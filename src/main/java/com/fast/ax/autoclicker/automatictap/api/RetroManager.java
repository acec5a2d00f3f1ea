package com.fast.ax.autoclicker.automatictap.api;

import app.settings.SettingsStore;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Single shared Retrofit client of the cloud calls. The base URL is the setting
 * SettingsStore.KEY_SERVER_URL; the service is built again when that setting has changed.
 */
public final class RetroManager {
    private static final RetroManager instance = new RetroManager();

    private String baseUrl;
    private ApiService apiService;

    private RetroManager() {
    }

    public static RetroManager getInstance() {
        return instance;
    }

    public synchronized ApiService getApiService() {
        String url = SettingsStore.getString(SettingsStore.KEY_SERVER_URL);
        if (apiService == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new LoggingInterceptor())
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
            baseUrl = url;
        }
        return apiService;
    }
}
