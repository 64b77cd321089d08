package app.network.api;

import app.util.LogUtils;

import com.norvania.commonlib.net.retrofit.BaseLoader;
import com.norvania.commonlib.net.retrofit.BaseResponse;
import com.norvania.commonlib.net.retrofit.RetrofitManager;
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

import rx.f_2;

/**
 * Loader for picture upload. This is the only multipart endpoint among these loaders.
 */
public class PicUploadApi extends BaseLoader {
    private PicUploadService service = RetrofitManager.getInstance().create(PicUploadService.class);

    /**
     * The token comes from getAccountInfo().getToken(), not from AccountManager.getToken() as in
     * every other loader.
     */
    public f_2<PicBean> uploadPic(File file, String type) {

        // Token and type are ordinary form-data parts placed ahead of the file part. The server
        // reads them by name.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", AccountManager.getInstance().getAccountInfo().getToken())
                .addFormDataPart("type", type);

        LogUtils.log("参数: type: " + type);

        // The file part is labelled "multipart/form-data", not with the image's own media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The local file name becomes the part's filename. The part name "file" is what the server
        // looks up.
        builder.addFormDataPart("file", file.getName(), requestBody);

        // Only the parts are kept. Retrofit wraps them in a new multipart body of its own, so this
        // builder's boundary is never sent.
        List<MultipartBody.Part> parts = builder.build().parts();

        return observe(service.postPictures(parts))
                .c(new BaseResponseMapper());
    }

    public interface PicUploadService {

        @Multipart
        @POST("/user/uploadpic")
        f_2<BaseResponse<PicBean>> postPictures(@Part List<MultipartBody.Part> partList);
    }

}
