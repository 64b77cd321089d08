/*
 * Sends supermarket and nearby-place requests: home banners, scores, saving a market to the user's
 * collection and removing it, the user's collection, product lists and uploads, and submitting a
 * new place to be listed. Each public method calls one POST on the inner SuperMarketService proxy,
 * passes it through BaseLoader's observe and maps the BaseResponse envelope to its payload with
 * PayLoad. Only getHomeBanners sends no token; every other method reads the token from
 * AccountManager when it is called. Integer paging arguments are turned into strings before they
 * are sent.
 */
package app.network.api;

import com.norvania.commonlib.net.retrofit.BaseLoader;
import com.norvania.commonlib.net.retrofit.BaseResponse;
import com.norvania.shianxia.model.loader.PayLoad;
import com.norvania.commonlib.net.retrofit.RetrofitServiceManager;
import com.norvania.shianxia.model.domain.CollectUnitResultBean;
import com.norvania.shianxia.model.domain.HomeBannerListBean;
import com.norvania.shianxia.model.domain.MyUploadProductListBean;
import com.norvania.shianxia.model.domain.periphery.MyCollectListBean;
import com.norvania.shianxia.model.domain.periphery.SuperMarketIsCollectBean;
import com.norvania.shianxia.model.domain.periphery.SuperMarketProductListBean;
import com.norvania.shianxia.model.domain.periphery.SuperMarketScoreBean;

import app.image.upload.AccountManager;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class SuperMarketApi extends BaseLoader {
    /**
     * One service proxy per loader instance, created through the shared RetrofitServiceManager singleton.
     */
    private SuperMarketService service = RetrofitServiceManager.getInstance().create(SuperMarketService.class);

    /**
     * 主页的轮播图
     */
    public Observable<HomeBannerListBean> getHomeBanners() {
        // This is the only call in this class that sends no token, so it also works for a user who
        // is not logged in.
        return observe(service.fetchHomeBanners()).map(new PayLoad<>());
    }

    /**
     * 超市点评
     */
    public Observable<SuperMarketScoreBean> getScore(String keyID) {
        // keyID identifies the market and goes out as the keyID field.
        return observe(service.fetchScore(keyID, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 是否已经收藏该超市
     */
    public Observable<SuperMarketIsCollectBean> isCollected(String keyID) {
        // The payload says whether the market is already collected. This method does not change
        // any state.
        return observe(service.fetchIsCollected(keyID, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 收藏超市
     */
    public Observable<Void> addCollect(String keyID,
                                String market_name,
                                String address,
                                String longitude,
                                String latitude) {
        // The parameters are passed positionally, so their order must stay the same as in
        // postCollect: keyID, name, address, longitude, latitude, then the token. Swapping
        // longitude and latitude would not cause a compile error.
        return observe(service.postCollect(keyID, market_name, address, longitude, latitude
                , AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 上传产品
     */
    public Observable<Void> uploadProduct(String keyID,
                                   String product_url,
                                   String product_name,
                                   String product_spec,
                                   String product_price) {
        // Here map(PayLoad) is applied to the raw service Observable before observe wraps it,
        // while the other methods map after observe. The declared result type is Observable<Void>
        // either way.
        return observe(service.postProduct(keyID, product_url, product_name, product_spec, product_price
                , AccountManager.getInstance().getToken()).map(new PayLoad<>()));
    }

    /**
     * 取消收藏
     */
    public Observable<Void> deleteCollect(String keyID) {
        // The market is removed from the collection by its keyID alone, with no other details.
        return observe(service.deleteCollectById(keyID, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 我的收藏
     */
    public Observable<MyCollectListBean> getMyCollects(int page, int page_size, int cursor) {
        // The int arguments become strings because the service declares String fields. For
        // example, page 2, page_size 20 and cursor 0 are sent as "2", "20" and "0".
        return observe(service.fetchMyCollects(String.valueOf(page),
                String.valueOf(page_size), String.valueOf(cursor), AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 提交超市评分
     */
    public Observable<Void> addScore(String keyID, String score) {
        // The score is forwarded as a string and this method does not check its range.
        return observe(service.postScore(keyID, score, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 超市下的商品列表
     */
    public Observable<SuperMarketProductListBean> getProductList(String keyID, int page, int page_size, int cursor) {
        // The int-to-string conversion follows getMyCollects, with keyID sent first.
        return observe(service.fetchProducts(keyID, String.valueOf(page),
                String.valueOf(page_size), String.valueOf(cursor), AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 我的上传
     */
    public Observable<MyUploadProductListBean> getMyProducts(int page, String cursor) {
        // page_size is fixed at 10, so callers choose only the page and cursor. Here the cursor is
        // already a String and is passed through as it is.
        return observe(service.fetchMyProducts(String.valueOf(page), String.valueOf(10), cursor
                , AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 我要收录
     */
    public Observable<CollectUnitResultBean> submitCollectUnit(
            String latitude,
            String longitude,
            String company_name,
            String address,
            String leavingmessage,
            String phone) {
        // The arguments are passed in service order (latitude first, then longitude), which is the
        // reverse of addCollect's order, so callers must keep the two methods apart.
        return observe(service.postCollectUnit(latitude, longitude, company_name, address, leavingmessage, phone, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    public interface SuperMarketService {

        /**
         * 轮播图
         */
        @POST("/index/rollpic")
        Observable<BaseResponse<HomeBannerListBean>> fetchHomeBanners();

        /**
         * 超市评分
         */
        @FormUrlEncoded
        @POST("/nearby/get_score")
        Observable<BaseResponse<SuperMarketScoreBean>> fetchScore(@Field("keyID") String keyID,
                                                           @Field("token") String token);

        /**
         * 是否收藏
         */
        @FormUrlEncoded
        @POST("/nearby/is_collect")
        Observable<BaseResponse<SuperMarketIsCollectBean>> fetchIsCollected(@Field("keyID") String keyID,
                                                                     @Field("token") String token);

        /**
         * 收藏超市
         */
        @FormUrlEncoded
        @POST("/nearby/add_collect")
        Observable<BaseResponse<Void>> postCollect(@Field("keyID") String keyID,
                                            @Field("market_name") String market_name,
                                            @Field("address") String address,
                                            @Field("longitude") String longitude,
                                            @Field("latitude") String latitude,
                                            @Field("token") String token);


        /**
         * 发布商品
         */
        @FormUrlEncoded
        @POST("/nearby/product_upload")
        Observable<BaseResponse<Void>> postProduct(@Field("keyID") String keyID,
                                            @Field("product_url") String product_url,
                                            @Field("product_name") String product_name,
                                            @Field("product_spec") String product_spec,
                                            @Field("product_price") String product_price,
                                            @Field("token") String token);

        /**
         * 取消收藏
         */
        @FormUrlEncoded
        @POST("/nearby/collect_del")
        Observable<BaseResponse<Void>> deleteCollectById(@Field("keyID") String keyID,
                                                  @Field("token") String token);

        /**
         * 我的收藏
         */
        @FormUrlEncoded
        @POST("/nearby/my_collect_list")
        Observable<BaseResponse<MyCollectListBean>> fetchMyCollects(@Field("page") String page,
                                                             @Field("page_size") String page_size,
                                                             @Field("cursor") String cursor,
                                                             @Field("token") String token);

        /**
         * 提交超市评分
         */
        @FormUrlEncoded
        @POST("/nearby/add_score")
        Observable<BaseResponse<Void>> postScore(@Field("keyID") String keyID,
                                          @Field("score") String score,
                                          @Field("token") String token);

        /**
         * 超市下的商品列表
         */
        @FormUrlEncoded
        @POST("/nearby/product_list")
        Observable<BaseResponse<SuperMarketProductListBean>> fetchProducts(@Field("keyID") String keyID,
                                                                    @Field("page") String page,
                                                                    @Field("page_size") String page_size,
                                                                    @Field("cursor") String cursor,
                                                                    @Field("token") String token);

        /**
         * 我的上传
         */
        @FormUrlEncoded
        @POST("/nearby/my_product_list")
        Observable<BaseResponse<MyUploadProductListBean>> fetchMyProducts(@Field("page") String page,
                                                                   @Field("page_size") String page_size,
                                                                   @Field("cursor") String cursor,
                                                                   @Field("token") String token);

        /**
         * 我要收录
         */
        @FormUrlEncoded
        @POST("/address/support_test")
        Observable<BaseResponse<CollectUnitResultBean>> postCollectUnit(@Field("latitude") String latitude,
                                                                 @Field("longitude") String longitude,
                                                                 @Field("company_name") String company_name,
                                                                 @Field("address") String address,
                                                                 @Field("leavingmessage") String leavingmessage,
                                                                 @Field("phone") String phone,
                                                                 @Field("token") String token);
    }
}
