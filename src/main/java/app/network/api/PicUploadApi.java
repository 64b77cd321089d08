/*
 * Uploads one local file as a multipart form with the account token and a caller-given type, and
 * returns an Observable of the resulting PicBean. uploadPic builds the parts, sends them through
 * the inner PicUploadService, wraps the call with observe and maps the BaseResponse envelope to
 * its PicBean payload.
 */
package app.network.api;

import app.util.LogUtils;

import com.norvania.commonlib.net.retrofit.BaseLoader;
import com.norvania.commonlib.net.retrofit.BaseResponse;
import com.norvania.shianxia.model.loader.PayLoad;
import com.norvania.commonlib.net.retrofit.RetrofitServiceManager;
import com.norvania.shianxia.model.domain.PicBean;

import app.image.upload.AccountManager;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public class PicUploadApi extends BaseLoader {
    private PicUploadService service = RetrofitServiceManager.getInstance().create(PicUploadService.class);

    public Observable<PicBean> uploadPic(File file, String type) {

        // The token is read when uploadPic runs, not when the Observable is subscribed.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", AccountManager.getInstance().getAccountInfo().getToken())
                .addFormDataPart("type", type);

        LogUtils.log("参数: type: " + type);

        // The file part is labelled multipart/form-data rather than with the file's own content
        // type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), requestBody);

        // The built body is used only for its ordered parts (token, type, file); Retrofit's
        // @Multipart assembles its own form-data body from this list.
        List<MultipartBody.Part> parts = builder.build().parts();

        return observe(service.postPictures(parts))
                .map(new PayLoad<>());
    }

    public interface PicUploadService {

        @Multipart
        @POST("/user/uploadpic")
        Observable<BaseResponse<PicBean>> postPictures(@Part List<MultipartBody.Part> partList);
    }

}
