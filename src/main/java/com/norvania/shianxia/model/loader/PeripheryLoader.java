/*
 * Wraps the nearby-market endpoints as Observables of the payload. They cover saving and removing
 * a market, checking whether one is saved, scores, product lists and uploads, plus the home
 * banner. The constructor builds the Retrofit implementation through RetrofitServiceManager. Each
 * method combines the interface call with a(...) and a PayLoad map. Every call except getBanner
 * adds the current AccountManager token. Numeric page, size and cursor arguments are turned into
 * strings before they reach the interface.
 */
package com.norvania.shianxia.model.loader;

import com.norvania.commonlib.net.retrofit.BaseResponse;
import com.norvania.commonlib.net.retrofit.ObjectLoader;
import com.norvania.commonlib.net.retrofit.RetrofitServiceManager;
import com.norvania.shianxia.model.domain.HomeBannerListBean;
import com.norvania.shianxia.model.domain.MyUploadProductListBean;
import com.norvania.shianxia.model.domain.periphery.MyCollectListBean;
import com.norvania.shianxia.model.domain.periphery.SuperMarketIsCollectBean;
import com.norvania.shianxia.model.domain.periphery.SuperMarketProductListBean;
import com.norvania.shianxia.model.domain.periphery.SuperMarketScoreBean;
import com.norvania.shianxia.model.manager.AccountManager;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class PeripheryLoader extends ObjectLoader {

    public interface PeripheryLoaderInterface {

        /**
         * The market is identified by keyID; its name, address and coordinates are sent as strings
         * alongside it.
         */
        @FormUrlEncoded
        @POST("/nearby/add_collect")
        Observable<BaseResponse<Void>> collect(@Field("keyID") String id, @Field("market_name") String marketName, @Field("address") String address, @Field("longitude") String longitude, @Field("latitude") String latitude, @Field("token") String token);

        @FormUrlEncoded
        @POST("/nearby/collect_del")
        Observable<BaseResponse<Void>> delCollect(@Field("keyID") String id, @Field("token") String token);

        /**
         * The SuperMarketIsCollectBean result is resolved from this keyID and the user's token.
         */
        @FormUrlEncoded
        @POST("/nearby/is_collect")
        Observable<BaseResponse<SuperMarketIsCollectBean>> isCollected(@Field("keyID") String id, @Field("token") String token);

        /**
         * Every parameter here is a String; myCollectList and myProductList convert their numbers
         * before calling.
         */
        @FormUrlEncoded
        @POST("/nearby/my_collect_list")
        Observable<BaseResponse<MyCollectListBean>> myCollectList(@Field("page") String page, @Field("page_size") String pageSize, @Field("cursor") String cursor, @Field("token") String token);

        @FormUrlEncoded
        @POST("/nearby/get_score")
        Observable<BaseResponse<SuperMarketScoreBean>> getScore(@Field("keyID") String keyID, @Field("token") String token);

        @FormUrlEncoded
        @POST("/nearby/add_score")
        Observable<BaseResponse<Void>> addScore(@Field("keyID") String keyID, @Field("score") String score, @Field("token") String token);

        /**
         * Paged with page, page_size and cursor, like the other list calls in this interface.
         */
        @FormUrlEncoded
        @POST("/nearby/product_list")
        Observable<BaseResponse<SuperMarketProductListBean>> getProductList(@Field("keyID") String keyID, @Field("page") String page, @Field("page_size") String pageSize, @Field("cursor") String cursor, @Field("token") String token);

        /**
         * All product fields, including price, go as form text, so formatting them is left to the
         * caller.
         */
        @FormUrlEncoded
        @POST("/nearby/product_upload")
        Observable<BaseResponse<Void>> uploadProduct(@Field("keyID") String keyID, @Field("product_url") String productUrl, @Field("product_name") String productName, @Field("product_spec") String productSpec, @Field("product_price") String productPrice, @Field("token") String token);

        @FormUrlEncoded
        @POST("/nearby/my_product_list")
        Observable<BaseResponse<MyUploadProductListBean>> myProductList(@Field("page") String page, @Field("page_size") String pageSize, @Field("cursor") String cursor, @Field("token") String token);

        /**
         * No fields and no token, so the banner is requested without any user data.
         */
        @POST("/index/rollpic")
        Observable<BaseResponse<HomeBannerListBean>> getBanner();

    }

    /**
     * Set once in the constructor and used by every public method.
     */
    private PeripheryLoaderInterface peripheryLoaderInterface;

    public PeripheryLoader() {

        peripheryLoaderInterface = RetrofitServiceManager.getInstance().create(PeripheryLoaderInterface.class);

    }

    public Observable<HomeBannerListBean> getBanner() {

        return a(peripheryLoaderInterface.getBanner()).map(new PayLoad<>());
    }

    public Observable<Void> collect(String keyId, String marketName, String address, String longitude, String latitude) {
        // Coordinates are passed exactly as given, with no rounding or parsing on this side.
        return a(peripheryLoaderInterface.collect(keyId, marketName, address, longitude, latitude, AccountManager.getInstance().getToken())).map(new PayLoad<>());
    }

    public Observable<Void> delCollect(String keyId) {
        return a(peripheryLoaderInterface.delCollect(keyId, AccountManager.getInstance().getToken())).map(new PayLoad<>());
    }

    public Observable<SuperMarketIsCollectBean> isCollect(String keyId) {
        return a(peripheryLoaderInterface.isCollected(keyId, AccountManager.getInstance().getToken())).map(new PayLoad<>());
    }

    /**
     * Cursor is an int here, unlike the String cursors in other loaders. For example, page 1,
     * pageSize 20 and cursor 0 become the form values "1", "20" and "0".
     */
    public Observable<MyCollectListBean> myCollectList(int page, int pageSize, int cursor) {
        return a(peripheryLoaderInterface.myCollectList(String.valueOf(page), String.valueOf(pageSize), String.valueOf(cursor), AccountManager.getInstance().getToken())).map(new PayLoad<>());
    }

    public Observable<SuperMarketScoreBean> getScore(String keyId) {
        return a(peripheryLoaderInterface.getScore(keyId, AccountManager.getInstance().getToken())).map(new PayLoad<>());
    }

    /**
     * score is forwarded as a string, with no range check on this side.
     */
    public Observable<Void> addScore(String keyId, String score) {
        return a(peripheryLoaderInterface.addScore(keyId, score, AccountManager.getInstance().getToken())).map(new PayLoad<>());
    }

    public Observable<SuperMarketProductListBean> getProductList(String keyId, int page, int pageSize, int cursor) {
        // The same int-to-string conversion as myCollectList is applied to page, pageSize and
        // cursor.
        return a(peripheryLoaderInterface.getProductList(keyId, String.valueOf(page), String.valueOf(pageSize), String.valueOf(cursor), AccountManager.getInstance().getToken())).map(new PayLoad<>());
    }

    public Observable<Void> uploadProduct(String keyId, String productUrl, String productName, String productSpec, String productPrice) {

        // Every product field is forwarded unchanged together with the current token.
        return a(peripheryLoaderInterface.uploadProduct(keyId, productUrl, productName, productSpec, productPrice, AccountManager.getInstance().getToken()).map(new PayLoad<>()));

    }

    public Observable<MyUploadProductListBean> myProductList(int page,String cursor){

        // Page size is fixed at 10, so callers choose only the page and cursor. For page 3 the
        // form carries page "3" and page_size "10".
        return a(peripheryLoaderInterface.myProductList(String.valueOf(page),String.valueOf(10),cursor,AccountManager.getInstance().getToken())).map(new PayLoad<>());
    }

}
