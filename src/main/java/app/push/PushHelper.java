/*
 * Wraps JPush setup, reports the device's push registration to the server for logged-in users, and
 * turns a notice into an activity launch. dispatchMessage picks the target screen from the
 * notice's numeric type and maps the notice's title, intro, link and id into that screen's extras;
 * an unknown type starts nothing.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.image.upload.AccountManager;
import app.network.api.UserApi;
import app.util.DeviceUtils;
import app.util.JsonUtils;
import app.util.LogUtils;

import cn.jpush.android.api.JPushInterface;

import com.norvania.shianxia.model.domain.NoticeListBean.ListBean;
import com.norvania.shianxia.ui.foodsafety.activity.FoodCheckInspectionMoreActivity;
import com.norvania.shianxia.ui.news.activity.NewsDetailActivity;
import com.norvania.shianxia.ui.question.activity.QuestionDetailActivity;
import com.norvania.shianxia.ui.user.activity.MyAttentionCompanyTestListActivity;
import com.norvania.shianxia.ui.user.activity.MyRecommendDetailActivity;
import com.norvania.shianxia.ui.user.activity.MyReportDetailActivity;
import com.norvania.shianxia.ui.user.activity.MyUploadFoodDetailActivity;
import com.norvania.shianxia.ui.user.activity.MyUploadReportDetailActivity;
import com.norvania.shianxia.ui.user.activity.MyWishDetailFoodActivity;

public class PushHelper {
    /**
     * 初始化推送
     */
    public static void initPush(Context context) {
        //调用JPush API
        JPushInterface.init(context);
        // Debug mode makes the JPush SDK log verbosely.
        JPushInterface.setDebugMode(true);
    }

    /**
     * 更新或者提交推送信息（极光推送id，设备标识）
     */
    public static void updatePushInfo(Context context) {
        // Nothing is sent while no account is logged in.
        if (AccountManager.getInstance().isLoggedIn()) {
            // A stopped push service is resumed first so the device can keep receiving notices for
            // this account.
            if (JPushInterface.isPushStopped(context)) {
                JPushInterface.resumePush(context);
            }
            String jid = JPushInterface.getRegistrationID(context);
            String udid = DeviceUtils.getInstance().getUdid(context);
            LogUtils.log("update push info" + " jid: " + jid + "..." + "udid: " + udid);
            // The registration id can be empty until JPush finishes registering. With either value
            // empty the call is skipped, and nothing here retries it.
            if (!TextUtils.isEmpty(jid) && !TextUtils.isEmpty(udid)) {
                // Success is ignored by NoOpVoidAction and errors go to
                // PushRegisterErrorSubscriber, so callers get no result.
                new UserApi().updatePushInfo(jid, udid)
                        .subscribe(new NoOpVoidAction(), new PushRegisterErrorSubscriber());
            }
        }
    }


    /**
     * 消息派发，根据消息内容跳转到相应界面
     */
    public static void dispatchMessage(Context context, ListBean notice) {
        // The whole notice is serialized to JSON for the log on every dispatch.
        LogUtils.log("dispatch message: " + JsonUtils.toJson(notice));
        int type = notice.getType();
        // One intent is built per call; its class and extras depend on the branch below.
        Intent intent = new Intent();
        switch (type) {
            // Types 1 and 2 share a branch and open the question detail by notice id.
            case 1:
            case 2:
                //问答
                intent.setClass(context, QuestionDetailActivity.class);
                intent.putExtra("id", notice.getId());
                // NEW_TASK lets this start from a non-activity context such as a receiver;
                // CLEAR_TOP finishes any activities above an existing instance of the target.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            // Types 3 and 4 open the same news screen and differ only in news_type, 2 here and 1
            // below. The intro is passed as author and the link as url.
            case 3:
                //资讯
                intent.setClass(context, NewsDetailActivity.class);
                intent.putExtra("news_type", 2);
                intent.putExtra("title", notice.getTitle());
                intent.putExtra("id", notice.getId());
                intent.putExtra("author", notice.getIntro());
                intent.putExtra("url", notice.getLink());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case 4:
                //资讯
                intent.setClass(context, NewsDetailActivity.class);
                intent.putExtra("news_type", 1);
                intent.putExtra("title", notice.getTitle());
                intent.putExtra("id", notice.getId());
                intent.putExtra("author", notice.getIntro());
                intent.putExtra("url", notice.getLink());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            // Types 5 through 9 each pass only the notice id to a user detail screen.
            case 5:
                //我的心愿详情
                intent.setClass(context, MyWishDetailFoodActivity.class);
                intent.putExtra("id", notice.getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case 6:
                //我的举报详情
                intent.setClass(context, MyReportDetailActivity.class);
                intent.putExtra("id", notice.getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case 7:
                //我的推荐详情
                intent.setClass(context, MyRecommendDetailActivity.class);
                intent.putExtra("id", notice.getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case 8:
                //我上传的食品详情
                intent.setClass(context, MyUploadFoodDetailActivity.class);
                intent.putExtra("id", notice.getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case 9:
                //我上传的报告详情
                intent.setClass(context, MyUploadReportDetailActivity.class);
                intent.putExtra("id", notice.getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            // Type 101 sends no id; the title serves as the food name and the intro as the company
            // name.
            case 101:
                //食品检验
                intent.setClass(context, FoodCheckInspectionMoreActivity.class);
                intent.putExtra("food_name", notice.getTitle());
                intent.putExtra("company_name", notice.getIntro());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            // Type 102 passes only the intro, as the company whose test reports are listed.
            case 102:
                //关注企业的检测报告
                intent.setClass(context, MyAttentionCompanyTestListActivity.class);
                intent.putExtra("company_name", notice.getIntro());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
        }
    }
}
