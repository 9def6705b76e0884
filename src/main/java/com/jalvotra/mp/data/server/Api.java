/*
 * Declares the Retrofit endpoints of the video server: login, registration, SMS codes and their
 * check, password reset, server timestamp, ad switch, version check, and video list, count, delete
 * and upload. Each method returns an Observable of Result, so a network failure arrives as a
 * Result with no response rather than as an error signal. ApiRequest builds the implementation and
 * sends every call through one subscribe path into Subscriber. Paths are relative and resolve
 * against the base URL given to Retrofit.
 */
package com.jalvotra.mp.data.server;

import com.jalvotra.mp.data.ad.AdvertisementShowBean;
import com.jalvotra.mp.data.login.LoginBean;
import com.jalvotra.mp.data.login.RegistBean;
import com.jalvotra.mp.data.login.ReseatPassBean;
import com.jalvotra.mp.data.login.TimestampBean;
import com.jalvotra.mp.data.login.VerificationBean;
import com.jalvotra.mp.data.login.VersionBean;
import com.jalvotra.mp.data.model.home.VideoListBean;
import com.jalvotra.mp.data.video.VideoPalyBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation from these annotations; no request is sent until the
 * returned Observable is subscribed.
 */
public interface Api {

    @FormUrlEncoded
    @POST("member/login")
    Observable<Result<LoginBean>> login(@Field("phone") String phone,
                                        @Field("password") String password);


    @FormUrlEncoded
    @POST("shortmsg")
    Observable<Result<VerificationBean>> getVerification(@Field("phone")String phone,
                                                         @Field("type") String  type,
                                                         @Field("timestamp") String  timestamp);

    /**
     * Parameterless GETs; like every bean here, their types must implement IBaseInfo for
     * ApiRequest to route them through Subscriber.
     */
    @GET("get/timestamp")
    Observable<Result<TimestampBean>> getTimestamp();

    @GET("state/isshowad")
    Observable<Result<AdvertisementShowBean>> getIsShowAd();

    /**
     * nick_name and verify_code travel in the same form body as the credentials.
     */
    @FormUrlEncoded
    @POST("member/register")
    Observable<Result<RegistBean>> getRegist(@Field("phone") String phone,
                                             @Field("password") String password,
                                             @Field("nick_name") String nick_name,
                                             @Field("verify_code") String verify_code);

    @FormUrlEncoded
    @POST("member/reset/password")
    Observable<Result<ReseatPassBean>> getResatPass(@Field("phone") String phone,
                                             @Field("password") String password,
                                             @Query("verify_code") String verify_code);

    /**
     * All nine values are strings, page and page_num included, so callers format numbers first;
     * token, timestamp and secret share the form body with the list filters.
     */
    @FormUrlEncoded
    @POST("video/list")
    Observable<Result<VideoListBean>> getVideoList(@Field("uid") String uid,
                                                   @Field("index_type") String index_type,
                                                   @Field("own_type") String own_type,
                                                   @Field("category") String category,
                                                   @Field("page") String page,
                                                   @Field("page_num") String page_num,
                                                   @Field("token") String token,
                                                    @Field("timestamp") String timestamp,
                                                   @Field("secret") String secret);

    @FormUrlEncoded
    @POST("video/count")
    Observable<Result<VideoPalyBean>> getVideoCount(@Field("uid") String uid,
                                                    @Field("video_id") String video_id,
                                                    @Field("type") String type,
                                                    @Field("timestamp") String timestamp,
                                                    @Field("secret") String secret);


    @POST("video/delete")
    Observable<Result<VideoPalyBean>> deleteVideo(@Query("uid") String uid,
                                                  @Query("video_id") String video_id,
                                                  @Query("token") String token,
                                                  @Query("timestamp") String timestamp,
                                                  @Query("secret") String secret);

    @GET("check/version")
    Observable<Result<VersionBean>> getVersion(@Query("version") String version);

    /**
     * Replies with VideoPalyBean, the same type as the video calls; Subscriber reads only its code
     * and message.
     */
    @FormUrlEncoded
    @POST("check/shortcode")
    Observable<Result<VideoPalyBean>> getCheckYZM(@Field("phone") String phone,
                                                  @Field("verify_code") String  verify_code);

    /**
     * 上传本地视频：文字部分是 text/plain 的 RequestBody（String 会被 Gson 加上引号），
     * 文件部分名为 "video"。
     */
    @Multipart
    @POST("video/upload")
    Observable<Result<VideoPalyBean>> upLoadVideo(@Part("uid") RequestBody uid,
                                                  @Part("token") RequestBody token,
                                                  @Part("timestamp") RequestBody timestamp,
                                                  @Part("video_name") RequestBody video_name,
                                                  @Part("category") RequestBody category,
                                                  @Part MultipartBody.Part video);
}
