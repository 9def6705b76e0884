/*
 * Wraps the Api interface so callers get callbacks and a Disposable instead of raw Observables. A
 * caller picks an instance with getRequest, calls one method per request and passes a Subscriber;
 * each method forwards its arguments to the matching Api call and hands the Observable to the
 * private subscribe helper, which fixes threading and wires the Subscriber's four callbacks. The
 * upload method first turns plain strings and a File into multipart parts.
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
import com.jalvotra.mp.data.server.net.Config;
import com.jalvotra.mp.data.server.net.IBaseInfo;
import com.jalvotra.mp.data.server.net.RetrofitUtil;
import com.jalvotra.mp.data.server.net.Subscriber;
import com.jalvotra.mp.data.video.VideoPalyBean;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.adapter.rxjava2.Result;

public class ApiRequest {
    /**
     * Retrofit-built Api proxy, set once in the constructor and never replaced.
     */
    private Api mApiService;

    private ApiRequest(Api apiService) {
        mApiService = apiService;
    }

    /**
     * Builds a fresh ApiRequest on each call, taking the Api proxy from RetrofitUtil for the
     * server base URL.
     */
    public static ApiRequest getRequest() {
        return new ApiRequest(RetrofitUtil.getRestAPI(Config.server, Api.class));
    }

    /**
     * Only true passes the flag on to RetrofitUtil; false takes the same path as getRequest(), so
     * getRequest(false) and getRequest() are equivalent.
     */
    public static ApiRequest getRequest(boolean isUpLoadOrDown) {
        return isUpLoadOrDown ? new ApiRequest(RetrofitUtil.getRestAPI(Config.server, Api.class, isUpLoadOrDown)) : new ApiRequest(RetrofitUtil.getRestAPI(Config.server, Api.class));
    }


    /**
     * The call runs on the io scheduler while next, error and complete arrive on the Android main
     * thread, so Subscriber callbacks may touch views. Disposing the returned Disposable cancels
     * the request and stops further callbacks.
     */
    private <T extends IBaseInfo> Disposable subscribe(Observable<Result<T>> observable, Subscriber<T> subscriber) {
        //take(1)获取一个数据后，执行complete
        return observable.take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.next, subscriber.error, subscriber.complete, subscriber.subscribe);
    }



    /**
     * member_name is sent as the phone field and member_passwd as password.
     */
    public Disposable getMembersLogin(String member_name, String member_passwd,
                                    Subscriber<LoginBean> subscriber) {
        return subscribe(mApiService.login(member_name, member_passwd), subscriber);
    }



    public Disposable getVerification(String phone,String  type,String  timestamp,
                                      Subscriber<VerificationBean> subscriber) {
        return subscribe(mApiService.getVerification(phone,type,timestamp), subscriber);
    }

    public Disposable getTimestamp(Subscriber<TimestampBean> subscriber) {
        return subscribe(mApiService.getTimestamp(), subscriber);
    }
    public Disposable getIsShowAd( Subscriber<AdvertisementShowBean> subscriber) {
        return subscribe(mApiService.getIsShowAd(), subscriber);
    }

    /**
     * 注册
     */
    public Disposable getRegist(String phone, String password, String nick_name,
                                String verify_code,Subscriber<RegistBean> subscriber) {
        return subscribe(mApiService.getRegist(phone,password,nick_name,verify_code), subscriber);
    }

    /**
     * 忘记密码
     */
    public Disposable getResatPass(String phone,String password,String  verify_code,
                                    Subscriber<ReseatPassBean> subscriber) {
        return subscribe(mApiService.getResatPass(phone,password,verify_code), subscriber);
    }

    /**
     * 获取视频列表
     */
    public Disposable getVideoList(String uid, String index_type, String own_type,
                                   String category, String page, String page_num,
                                   String token,String timestamp,String secret,Subscriber<VideoListBean> subscriber) {
        // Arguments pass straight through in declaration order; none is checked here.
        return subscribe(mApiService.getVideoList(uid, index_type, own_type, category, page, page_num,
                token, timestamp, secret), subscriber);
    }

    /**
     * 视频计数
     */
    public Disposable getVideoCount(String uid, String video_id, String type,
                                    String timestamp,String secret, Subscriber<VideoPalyBean> subscriber) {
        return subscribe(mApiService.getVideoCount(uid, video_id, type, timestamp, secret), subscriber);
    }

    /**
     * 删除视频
     */
    public Disposable deleteVideo(String uid, String video_id, String token,
                                    String timestamp,String secret, Subscriber<VideoPalyBean> subscriber) {
        return subscribe(mApiService.deleteVideo(uid, video_id, token, timestamp, secret), subscriber);
    }

    /**
     * verson is sent as the version query value.
     */
    public Disposable getVersion(String  verson, Subscriber<VersionBean> subscriber) {
        return subscribe(mApiService.getVersion(verson), subscriber);
    }

    public Disposable getYZM(String  phone,String  verify_code, Subscriber<VideoPalyBean> subscriber) {
        return subscribe(mApiService.getCheckYZM(phone,  verify_code), subscriber);
    }

    /**
     * 上传本地视频（用 getRequest(true) 的实例，等待时间更长）；文件名多是中文，头里只能放 ASCII，
     * 所以用固定的文件名，视频名称在 video_name 里
     */
    public Disposable upLoadVideo(String uid, String token, String timestamp, String video_name,
                                  String category, File video, Subscriber<VideoPalyBean> subscriber) {
        // Each string field becomes a text/plain body so the server gets the raw value;
        // RequestBody.create reads the string's bytes, so all five strings must be non-null.
        MediaType text = MediaType.parse("text/plain");
        // OkHttp reads the File when the body is written on the io thread, so it must still exist
        // and be readable then, not only when this method runs.
        MultipartBody.Part part = MultipartBody.Part.createFormData("video", "video.mp4",
                RequestBody.create(MediaType.parse("video/*"), video));
        // Order must match Api.upLoadVideo exactly: every part is a RequestBody, so the compiler
        // cannot catch two swapped fields.
        return subscribe(mApiService.upLoadVideo(RequestBody.create(text, uid), RequestBody.create(text, token),
                RequestBody.create(text, timestamp), RequestBody.create(text, video_name),
                RequestBody.create(text, category), part), subscriber);
    }


}
