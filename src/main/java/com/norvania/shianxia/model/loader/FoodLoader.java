/*
 * Client for the food endpoints: submitting foods, listing and viewing the user's uploads,
 * supporting wishes, liking or disliking foods and companies, and the health survey list and
 * submission. The constructor creates the nested interface once, and each public method makes one
 * call on it, passes it through the inherited a(...) and maps the BaseResponse to its payload with
 * PayLoad. Methods that take plain arguments add the token from AccountManager when they are
 * called. Methods that take a HashMap send it unchanged as the body, so the caller must put the
 * token and every other field in the map.
 */
package com.norvania.shianxia.model.loader;

import com.norvania.commonlib.net.retrofit.BaseResponse;
import com.norvania.commonlib.net.retrofit.ObjectLoader;
import com.norvania.commonlib.net.retrofit.RetrofitServiceManager;
import com.norvania.shianxia.model.domain.FoodGatherWishSuccessBean;
import com.norvania.shianxia.model.domain.FoodIsLikeFoodCompanyBean;
import com.norvania.shianxia.model.domain.HealthyFoodList;
import com.norvania.shianxia.model.domain.HealthySurveyBean;
import com.norvania.shianxia.model.domain.MyFoodListBean;
import com.norvania.shianxia.model.domain.MyUploadFoodDetailBean;
import com.norvania.shianxia.model.domain.MyWishDetailBean;
import com.norvania.shianxia.model.manager.AccountManager;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class FoodLoader extends ObjectLoader {
    private FoodLoaderInterface foodLoaderInterface;

    public FoodLoader() {
        // A single service instance per loader, shared by every method below.
        foodLoaderInterface = RetrofitServiceManager.getInstance().create(FoodLoaderInterface.class);
    }

    /**
     * 提交食品信息
     */
    public Observable<Void> foodSubmit(HashMap<String, String> map) {
        return a(foodLoaderInterface.foodSubmit(map)).map(new PayLoad<Void>());
    }

    public Observable<MyFoodListBean> getMyFoodList(int page, String cursor) {
        // The page number is sent as its decimal text next to the cursor and the token. If cursor
        // is null, Retrofit omits that field.
        return a(foodLoaderInterface.myFoodList(page, cursor, AccountManager.getInstance().getToken())).map(new PayLoad<MyFoodListBean>());
    }

    public Observable<MyUploadFoodDetailBean> getMyFoodDetail(String id) {
        return a(foodLoaderInterface.myFoodDetail(id, AccountManager.getInstance().getToken())).map(new PayLoad<MyUploadFoodDetailBean>());
    }

    /**
     * 支持许愿
     */
    public Observable<FoodGatherWishSuccessBean> gatherTheWish(HashMap<String, String> map) {
        // The map is the whole request body, and the response is mapped to
        // FoodGatherWishSuccessBean.
        return a(foodLoaderInterface.gatherTheWish(map)).map(new PayLoad<FoodGatherWishSuccessBean>());
    }

    /**
     * 我的支持许愿详情
     */
    public Observable<MyWishDetailBean> getWishDetail(String id) {
        return a(foodLoaderInterface.getWishDetail(id, AccountManager.getInstance().getToken())).map(new PayLoad<MyWishDetailBean>());

    }

    /**
     * 判断是否喜欢过
     */
    public Observable<FoodIsLikeFoodCompanyBean> isLike(String foodName, String companyName) {
        // The food name and the company name are sent exactly as given, with no trimming or
        // validation here.
        return a(foodLoaderInterface.isLike(foodName, companyName, AccountManager.getInstance().getToken())).map(new PayLoad<FoodIsLikeFoodCompanyBean>());

    }

    /**
     * 喜欢食品
     */
    public Observable<Void> likeFood(HashMap<String, String> map) {
        // Liking sends a caller-built body map, while the matching dislike calls below send form
        // fields and add the token themselves. Code that handles both cases must therefore fill
        // the map for this method on its own.
        return a(foodLoaderInterface.likeFood(map)).map(new PayLoad<Void>());
    }

    /**
     * 喜欢公司
     */
    public Observable<Void> likeCompany(HashMap<String, String> map) {
        return a(foodLoaderInterface.likeCompany(map)).map(new PayLoad<Void>());
    }

    /**
     * 不喜欢食品
     */
    public Observable<Void> dislikeFood(String foodName, String companyName) {
        return a(foodLoaderInterface.disLikeFood(foodName, companyName, AccountManager.getInstance().getToken())).map(new PayLoad<Void>());
    }

    /**
     * 不喜欢公司
     */
    public Observable<Void> dislikeCompany(String companyName) {
        return a(foodLoaderInterface.disLikeCompany(companyName,AccountManager.getInstance().getToken())).map(new PayLoad<Void>());
    }

    /**
     * 我的问卷调查列表
     */
    public Observable<HealthySurveyBean> getSurveyList(String daytime) {
        // The daytime string is forwarded unchanged, so the caller is responsible for its format.
        return a(foodLoaderInterface.getSurveyList(daytime, AccountManager.getInstance().getToken())).map(new PayLoad<HealthySurveyBean>());
    }

    public Observable<HealthyFoodList> getFoodList() {
        // This endpoint takes no parameters and no token, so it sends the same request for every
        // user.
        return a(foodLoaderInterface.getFoodList().map(new PayLoad<HealthyFoodList>()));
    }

    /**
     * 提交问卷
     */
    public Observable<Void> serveySubmit(String daytime, int type, String jsonData) {
        // jsonData must already be serialized by the caller. It is sent as the single form field
        // jsondata, next to the numeric type field.
        return a(foodLoaderInterface.surveySubmit(daytime, type, jsonData, AccountManager.getInstance().getToken())).map(new PayLoad<Void>());

    }

    /**
     * Every method here is a POST. The ones marked FormUrlEncoded send their Field values as a
     * form body. The others send the HashMap through whatever body converter
     * RetrofitServiceManager has configured.
     */
    interface FoodLoaderInterface {
        @POST("/food/submit")
        Observable<BaseResponse<Void>> foodSubmit(@Body HashMap<String, String> map);

        @POST("/user/myfood")
        @FormUrlEncoded
        Observable<BaseResponse<MyFoodListBean>> myFoodList(@Field("page") int page, @Field("cursor") String cursor, @Field("token") String token);

        @POST("/user/myfood_detail")
        @FormUrlEncoded
        Observable<BaseResponse<MyUploadFoodDetailBean>> myFoodDetail(@Field("id") String id, @Field("token") String token);

        @POST("/food/support_test")
        Observable<BaseResponse<FoodGatherWishSuccessBean>> gatherTheWish(@Body HashMap<String, String> map);

        @POST("/food/support_detail")
        @FormUrlEncoded
        Observable<BaseResponse<MyWishDetailBean>> getWishDetail(@Field("id") String id, @Field("token") String token);

        @POST("/food/islike_companyfood")
        @FormUrlEncoded
        Observable<BaseResponse<FoodIsLikeFoodCompanyBean>> isLike(@Field("food_name") String foodName, @Field("company_name") String company_name, @Field("token") String token);

        @POST("/food/like")
        Observable<BaseResponse<Void>> likeFood(@Body HashMap<String, String> map);

        @POST("/food/company_like")
        Observable<BaseResponse<Void>> likeCompany(@Body HashMap<String, String> map);

        @POST("/food/dislike")
        @FormUrlEncoded
        Observable<BaseResponse<Void>> disLikeFood(@Field("food_name") String foodName, @Field("company_name") String company_name, @Field("token") String token);

        @POST("/food/company_dislike")
        @FormUrlEncoded
        Observable<BaseResponse<Void>> disLikeCompany(@Field("company_name") String company_name,  @Field("token") String token);

        @POST("user/survey_list")
        @FormUrlEncoded
        Observable<BaseResponse<HealthySurveyBean>> getSurveyList(@Field("daytime") String daytime, @Field("token") String token);

        @POST("index/foodlist")
        Observable<BaseResponse<HealthyFoodList>> getFoodList();

        @POST("user/survey_submit")
        @FormUrlEncoded
        Observable<BaseResponse<Void>> surveySubmit(@Field("daytime") String daytime, @Field("type") int type, @Field("jsondata") String jsonData, @Field("token") String token);
    }
}
