/*
 * Wraps three report endpoints as Observables of their payloads: fetching by code, listing
 * organisations and submitting a report. The Retrofit implementation is built once in the
 * constructor. Each method wraps its call with a(...) and maps it through PayLoad, so failures
 * surface as Fault errors.
 */
package com.norvania.shianxia.model.loader;

import com.norvania.commonlib.net.retrofit.BaseResponse;
import com.norvania.commonlib.net.retrofit.ObjectLoader;
import com.norvania.commonlib.net.retrofit.RetrofitServiceManager;
import com.norvania.shianxia.model.domain.ReportFetchBean;
import com.norvania.shianxia.model.domain.ReportOrgsBean;
import com.norvania.shianxia.model.manager.AccountManager;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class ReportLoader extends ObjectLoader {

    public interface ReportLoaderInterface {

        @FormUrlEncoded
        @POST("/report/fetch")
        Observable<BaseResponse<ReportFetchBean>> reportFetch(@Field("code") String code, @Field("token") String token);

        /**
         * Takes no form fields and no token, and its payload is a list of organisations rather
         * than a single bean.
         */
        @POST("/report/orgs")
        Observable<BaseResponse<List<ReportOrgsBean>>> reportOrgs();

        /**
         * pics travels as one form field alongside the report name.
         */
        @FormUrlEncoded
        @POST("/report/submit")
        Observable<BaseResponse<Void>> reportSubmit(@Field("name") String name, @Field("pics") String pics, @Field("token") String token);

    }

    private ReportLoaderInterface reportLoaderInterface;

    public ReportLoader() {
        reportLoaderInterface = RetrofitServiceManager.getInstance().create(ReportLoaderInterface.class);

    }

    public Observable<ReportFetchBean> reportFetch(String code) {
        // The token is read at call time, so the fetch uses whichever account is current.
        return a(reportLoaderInterface.reportFetch(code, AccountManager.getInstance().getToken())).map(new PayLoad<>());
    }

    public Observable<Void> reportSubmit(String name, String pics) {
        return a(reportLoaderInterface.reportSubmit(name, pics, AccountManager.getInstance().getToken())).map(new PayLoad<>());
    }

    public Observable<List<ReportOrgsBean>> reportOrgs() {
        return a(reportLoaderInterface.reportOrgs()).map(new PayLoad<>());
    }

}
