/*
 * Client for the food-safety report endpoints, which list report categories, submit a report, list
 * the user's own reports and fetch one report's detail. The constructor creates the nested
 * interface once, and every public method goes through that shared instance. Each method passes
 * its call through the inherited a(...) and maps the BaseResponse to its payload with PayLoad.
 * Methods that act for the user read the token from AccountManager at the moment they are called.
 */
package com.norvania.shianxia.model.loader;

import com.norvania.commonlib.net.retrofit.BaseResponse;
import com.norvania.commonlib.net.retrofit.ObjectLoader;
import com.norvania.commonlib.net.retrofit.RetrofitServiceManager;
import com.norvania.shianxia.model.domain.FoodExposureDetailBean;
import com.norvania.shianxia.model.domain.FoodExposureTypeListBean;
import com.norvania.shianxia.model.domain.MyReportListBean;
import com.norvania.shianxia.model.manager.AccountManager;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class ExposureLoader extends ObjectLoader {
    private ExposureLoaderInterface exposureLoaderInterface;

    public ExposureLoader() {
        exposureLoaderInterface = RetrofitServiceManager.getInstance().create(ExposureLoaderInterface.class);
    }

    /**
     * 得到食品安全投诉的分类列表
     */
    public Observable<FoodExposureTypeListBean> getFoodExposureType() {
        return a(exposureLoaderInterface.getFoodExposureType()).map(new PayLoad<FoodExposureTypeListBean>());
    }

    /**
     * 食品安全投诉接口
     */
    public Observable<Void> foodExposureSubmit(HashMap<String, String> map) {
        // The map becomes the request body as given and no token is added here, so the caller must
        // put every required field in it. Void has no value other than null, so subscribers learn
        // only whether the call succeeded or failed.
        return a(exposureLoaderInterface.foodExposureSubmit(map)).map(new PayLoad<Void>());
    }

    public Observable<MyReportListBean> getFoodExposureList() {
        return a(exposureLoaderInterface.getExposureList(AccountManager.getInstance().getToken())).map(new PayLoad<MyReportListBean>());
    }

    public Observable<FoodExposureDetailBean> getFoodExposureDetail(String id) {
        return a(exposureLoaderInterface.getExposureDetail(id, AccountManager.getInstance().getToken())).map(new PayLoad<FoodExposureDetailBean>());

    }

    interface ExposureLoaderInterface {
        @POST("/food/report_type")
        Observable<BaseResponse<FoodExposureTypeListBean>> getFoodExposureType();

        @POST("/food/report_submit")
        Observable<BaseResponse<Void>> foodExposureSubmit(@Body HashMap<String, String> map);

        @POST("/food/food_report_list")
        @FormUrlEncoded
        Observable<BaseResponse<MyReportListBean>> getExposureList(@Field("token") String token);

        /**
         * Both values travel as form fields, and Retrofit leaves out any field whose value is
         * null.
         */
        @POST("/food/report_detail")
        @FormUrlEncoded
        Observable<BaseResponse<FoodExposureDetailBean>> getExposureDetail(@Field("id") String id, @Field("token") String token);

    }
}
