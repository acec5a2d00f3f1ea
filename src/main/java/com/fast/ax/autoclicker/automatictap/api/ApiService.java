/*
 * Declares the Retrofit calls of the m1 backend for Google-id login, config backup and download,
 * token checks, cloud script listing, upload, sharing, deletion, import and download, and
 * feedback. Each returns a Call the caller must execute or enqueue. @Body objects go through the
 * configured converter, @Field values are form-encoded, and @Part values go in a multipart body
 * beside the script file. The two @Streaming calls return the raw ResponseBody unbuffered, so the
 * caller must read and close it.
 */
package com.fast.ax.autoclicker.automatictap.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;

public interface ApiService {
    /**
     * The LoginResponse carries the returned LoginModel in its obj field.
     */
    @POST("m1/user/loginWithGoogleId")
    Call<LoginResponse> login(@Body LoginVO loginVO);

    @POST("m1/backup")
    Call<CommonResponse> backup(@Body BackupVO backupVO);

    /**
     * The scripts come back as ScriptFile entries in the response's obj list.
     */
    @POST("m1/download_configs")
    Call<BackupsResponse> downloadConfigs(@Body DownloadConfigVO request);

    /**
     * Form-encoded calls like this send the token as a plain form field, not in a JSON body.
     */
    @FormUrlEncoded
    @POST("m1/cloud/delete_script")
    Call<CommonResponse> deleteScript(@Field("token") String token, @Field("scriptId") String scriptId);

    @FormUrlEncoded
    @POST("m1/cloud/list")
    Call<BackupsResponse> listBackups(@Field("token") String token);

    @FormUrlEncoded
    @POST("m1/user/validToken")
    Call<CommonResponse> validToken(@Field("token") String token);

    /**
     * 备份脚本 脚本名(scriptName)、token、可读MD5(md5)、脚本文件(FILE字段)
     */
    @Multipart
    @POST("m1/cloud/backup_script")
    Call<CommonResponse> save(@Part("token") RequestBody token,
                              @Part("scriptId") RequestBody scriptId,
                              @Part("scriptName") RequestBody scriptName,
                              @Part("md5") RequestBody md5,
                              @Part MultipartBody.Part file);

    /**
     * 分享脚本
     * 脚本名(scriptName)、token、可读MD5(md5)、脚本文件(FILE字段)
     */
    @Multipart
    @POST("m1/cloud/share_script")
    Call<ShareResponse> share(@Part("token") RequestBody token,
                              @Part("scriptId") RequestBody scriptId,
                              @Part("scriptName") RequestBody scriptName,
                              @Part("md5") RequestBody md5,
                              @Part MultipartBody.Part file);


    /**
     * 导入脚本
     * <p>
     * 将想要导入的钥匙(key)传入
     */
    @FormUrlEncoded
    @POST("m1/cloud/import")
    @Streaming
    Call<ResponseBody> importFile(@Field("key") String key);

    /**
     * 下载云端脚本
     */
    @POST("m1/cloud/download")
    @Streaming
    Call<ResponseBody> downloadFile(@Body DownloadScriptVO downloadScriptVO);


    /**
     * 提交反馈意见
     */
    @POST("m1/feedback")
    Call<CommonResponse> feedback(@Body FeedBackVO vo);
}
