/*
 * Submits a report with its name, pictures and token, and fetches the list of report
 * organisations. Both methods wrap the inner ReportService call with observe and map the envelope
 * to its payload with PayLoad.
 */
package app.network.api;

import com.norvania.commonlib.net.retrofit.BaseLoader;
import com.norvania.commonlib.net.retrofit.BaseResponse;
import com.norvania.shianxia.model.loader.PayLoad;
import com.norvania.commonlib.net.retrofit.RetrofitServiceManager;
import com.norvania.shianxia.model.domain.ReportOrgsBean;

import app.image.upload.AccountManager;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class ReportApi2 extends BaseLoader {
    private ReportService service = RetrofitServiceManager.getInstance().create(ReportService.class);

    /**
     * The token is read from AccountManager when submitReport runs, and pics is sent as a single
     * string field.
     */
    public Observable<Void> submitReport(String name, String pics) {
        return observe(service.postReport(name, pics, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    public Observable<List<ReportOrgsBean>> getReportOrgs() {
        return observe(service.fetchReportOrgs())
                .map(new PayLoad<>());
    }

    public interface ReportService {

        @POST("/report/orgs")
        Observable<BaseResponse<List<ReportOrgsBean>>> fetchReportOrgs();

        @FormUrlEncoded
        @POST("/report/submit")
        Observable<BaseResponse<Void>> postReport(@Field("name") String name,
                                           @Field("pics") String pics,
                                           @Field("token") String token);
    }
}
