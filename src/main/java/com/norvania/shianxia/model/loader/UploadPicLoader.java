/*
 * Uploads one image file to the server's picture endpoint as a multipart form, tagged with the
 * account token and a category code. uploadPic assembles the form, passes its parts to the
 * Retrofit-generated UploadPicInterface proxy, and maps the BaseResponse<PicBean> reply down to
 * the PicBean the caller receives.
 */
package com.norvania.shianxia.model.loader;

import com.norvania.commonlib.net.retrofit.BaseResponse;
import com.norvania.commonlib.net.retrofit.ObjectLoader;
import com.norvania.commonlib.net.retrofit.RetrofitServiceManager;
import app.util.LogUtils;
import com.norvania.shianxia.model.domain.PicBean;
import com.norvania.shianxia.model.manager.AccountManager;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public class UploadPicLoader extends ObjectLoader {
    /**
     * Retrofit proxy created once in the constructor and used for every upload made through this
     * loader.
     */
    private UploadPicInterface uploadPicInterface;

    public UploadPicLoader() {
        uploadPicInterface = RetrofitServiceManager.getInstance().create(UploadPicInterface.class);
    }
    /**
     * Category codes for uploadPic's type argument; the chosen value is sent unchanged as the
     * "type" form field.
     */
    public static final String PIC_TYPE_NEWS = "1";
    public static final String PIC_TYPE_ACT = "2";
    public static final String PIC_TYPE_FOOD = "3";
    public static final String PIC_TYPE_QUESTION = "4";
    public static final String PIC_TYPE_SURVER = "5";
    public static final String PIC_TYPE_REPORT = "6";
    public static final String PIC_TYPE_USER = "7";


    public Observable<PicBean> uploadPic(File photoFile,String type) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)//表单类型
                .addFormDataPart("token", AccountManager.getInstance().getAccountInfo().getToken())
                .addFormDataPart("type",type);
        LogUtils.debug("参数: type: "+type);

        // OkHttp reads the file from disk when the request body is written, not here, so the file
        // has to exist until the upload has actually been sent.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), photoFile);
        builder.addFormDataPart("file", photoFile.getName(), body);
        // Building the whole body only to take its parts gives the token, type and file parts in
        // that order, which the @Multipart interface method then assembles into a new multipart
        // request.
        List<MultipartBody.Part> parts = builder.build().parts();
        return a(uploadPicInterface.uploadPic(parts)).map(new PayLoad<>());
    }

    public interface UploadPicInterface {
        @Multipart
        @POST("/user/uploadpic")
        Observable<BaseResponse<PicBean>> uploadPic(@Part List<MultipartBody.Part> parts);
    }
}
