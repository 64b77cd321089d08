/*
 * Fetches the app's site configuration and the current user's notice list and returns each as an
 * RxJava Observable. The constructor asks RetrofitServiceManager for an implementation of the
 * nested interface. Each public method calls one endpoint, passes the call through the inherited
 * a(...), and maps the BaseResponse wrapper to its payload type with PayLoad.
 */
package com.norvania.shianxia.model.loader;

import com.norvania.commonlib.net.retrofit.BaseResponse;
import com.norvania.commonlib.net.retrofit.ObjectLoader;
import com.norvania.commonlib.net.retrofit.RetrofitServiceManager;
import com.norvania.shianxia.model.domain.AppConfigBean;
import com.norvania.shianxia.model.domain.NoticeListBean;
import com.norvania.shianxia.model.manager.AccountManager;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class ConfigLoader extends ObjectLoader {
    private ConfigLoaderInterface configLoaderInterface;

    public ConfigLoader() {
        configLoaderInterface = RetrofitServiceManager.getInstance().create(ConfigLoaderInterface.class);
    }

    public Observable<AppConfigBean> getSiteConfig() {
        return a(configLoaderInterface.getSiteConfig()).map(new PayLoad<AppConfigBean>());
    }

    public Observable<NoticeListBean> getNoticeList() {
        // The token is read when this method runs, not when the Observable is subscribed, so an
        // Observable kept across a login change still sends the earlier token.
        return a(configLoaderInterface.getNoticeList(AccountManager.getInstance().getToken())).map(new PayLoad<NoticeListBean>());
    }


    public interface ConfigLoaderInterface {

        @POST("/index/site_config")
        Observable<BaseResponse<AppConfigBean>> getSiteConfig();

        @POST("/user/noticelist_app")
        @FormUrlEncoded
        Observable<BaseResponse<NoticeListBean>> getNoticeList(@Field("token") String token);

    }
}
