/*
 * Turns a received or stored notice into a screen launch, and keeps the server informed of this
 * device's push identity. init starts the JPush SDK. dispatchMessage reads the notice's type code
 * and builds an Intent for the matching detail or list activity, copying fields of the bean into
 * extras. updatePushInfo runs only for a logged-in account: it resumes stopped push delivery, then
 * sends the JPush registration ID and the device's unique ID through UserLoader. The class holds
 * no state of its own, and all of its members are static.
 */
package com.norvania.shianxia.model.push;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.utils.common.GsonHelper;
import com.norvania.commonlib.utils.common.LogUtil;
import com.norvania.commonlib.utils.common.PhoneUtils;
import com.norvania.shianxia.model.domain.NoticeListBean;
import com.norvania.shianxia.model.loader.UserLoader;
import com.norvania.shianxia.model.manager.AccountManager;
import com.norvania.shianxia.ui.foodsafety.activity.FoodCheckInspectionMoreActivity;
import com.norvania.shianxia.ui.news.activity.NewsDetailActivity;
import com.norvania.shianxia.ui.question.activity.QuestionDetailActivity;
import com.norvania.shianxia.ui.user.activity.MyAttentionCompanyTestListActivity;
import com.norvania.shianxia.ui.user.activity.MyRecommendDetailActivity;
import com.norvania.shianxia.ui.user.activity.MyReportDetailActivity;
import com.norvania.shianxia.ui.user.activity.MyUploadFoodDetailActivity;
import com.norvania.shianxia.ui.user.activity.MyUploadReportDetailActivity;
import com.norvania.shianxia.ui.user.activity.MyWishDetailActivity;

import rx.functions.Action1;

public class PushManager {
    /**
     * Type codes that arrive in NoticeListBean.ListBean.getType(); each one is a case label in
     * dispatchMessage, and a code not listed here opens nothing.
     */
    private static final int MESSAGE_TYPE_ACTIVITY_COMMENT_HAVE_COMMENT = 3;
    private static final int MESSAGE_TYPE_ATTENTION_COMPANY_HAVE_NEW_FOOD = 102;
    private static final int MESSAGE_TYPE_ATTENTION_FOOD_HAVE_NEW_REPORT = 101;
    private static final int MESSAGE_TYPE_MY_COMMENT_HAVE_COMMENT = 2;
    private static final int MESSAGE_TYPE_MY_QUESTION_HAVE_COMMENT = 1;
    private static final int MESSAGE_TYPE_NEWS_COMMENT_HAVE_COMMENT = 4;
    private static final int MESSAGE_TYPE_UPDATE_RECOMMEND = 7;
    private static final int MESSAGE_TYPE_UPDATE_REPORT = 6;
    private static final int MESSAGE_TYPE_UPDATE_UPLOAD_FOOD = 8;
    private static final int MESSAGE_TYPE_UPDATE_UPLOAD_REPORT = 9;
    private static final int MESSAGE_TYPE_UPDATE_WISH = 5;

    /**
     * Starts the JPush SDK with the given context and turns its debug mode on in every build.
     */
    public static void init(Context context) {
        // 初始化
        JPushInterface.init(context);
        JPushInterface.setDebugMode(true);
    }

    /**
     * 推送消息
     * @param context
     * @param bean
     */
    public static void dispatchMessage(Context context, NoticeListBean.ListBean bean) {
        // The whole bean is serialized to JSON for the log before routing, so the log shows every
        // field the target screen could receive.
        LogUtil.d("dispatch message: " + GsonHelper.toJson(bean));
        int type = bean.getType();
        Intent intent = new Intent();
        switch (type) {
            // Types 1 and 2 share one branch by falling through: both open the question detail
            // keyed by the notice id.
            case MESSAGE_TYPE_MY_QUESTION_HAVE_COMMENT:
                // TODO: 是否合适
            case MESSAGE_TYPE_MY_COMMENT_HAVE_COMMENT:
                // 我的问答有新回复
                intent.setClass(context, QuestionDetailActivity.class);
                intent.putExtra("id", bean.getId());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity,
                // which Android otherwise rejects; FLAG_ACTIVITY_CLEAR_TOP reuses an existing
                // instance of the target in the task and removes the activities above it. Every
                // branch sets the same pair.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case MESSAGE_TYPE_ACTIVITY_COMMENT_HAVE_COMMENT:
                // 咨询有评论
                intent.setClass(context, NewsDetailActivity.class);
                // type
                intent.putExtra("news_type", 2);
                // title
                intent.putExtra("title", bean.getTitle());
                // id
                intent.putExtra("id", bean.getId());
                // author
                intent.putExtra("author", bean.getIntro());
                // url
                intent.putExtra("url", bean.getLink());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case MESSAGE_TYPE_NEWS_COMMENT_HAVE_COMMENT:
                // 内容评论的评论
                intent.setClass(context, NewsDetailActivity.class);
                // type
                intent.putExtra("news_type", 1);
                // title
                intent.putExtra("title", bean.getTitle());
                // id
                intent.putExtra("id", bean.getId());
                // author
                intent.putExtra("author", bean.getIntro());
                // url
                intent.putExtra("url", bean.getLink());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case MESSAGE_TYPE_UPDATE_WISH:
                // 更新心愿
                intent.setClass(context, MyWishDetailActivity.class);
                // id
                intent.putExtra("id", bean.getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case MESSAGE_TYPE_UPDATE_REPORT:
                // 更新举报
                intent.setClass(context, MyReportDetailActivity.class);
                // id
                intent.putExtra("id", bean.getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case MESSAGE_TYPE_UPDATE_RECOMMEND:
                // 更新安心估推荐
                intent.setClass(context, MyRecommendDetailActivity.class);
                // id
                intent.putExtra("id", bean.getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case MESSAGE_TYPE_UPDATE_UPLOAD_FOOD:
                // 更新上传食品
                intent.setClass(context, MyUploadFoodDetailActivity.class);
                // id
                intent.putExtra("id", bean.getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case MESSAGE_TYPE_UPDATE_UPLOAD_REPORT:
                // 更新监督
                intent.setClass(context, MyUploadReportDetailActivity.class);
                // id
                intent.putExtra("id", bean.getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case MESSAGE_TYPE_ATTENTION_FOOD_HAVE_NEW_REPORT:
                // 关注食品有新动向
                intent.setClass(context, FoodCheckInspectionMoreActivity.class);
                // 食品名称
                intent.putExtra("food_name", bean.getTitle());
                // 所属公司名称
                intent.putExtra("company_name", bean.getIntro());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case MESSAGE_TYPE_ATTENTION_COMPANY_HAVE_NEW_FOOD:
                // 关注食品企业有新动向
                intent.setClass(context, MyAttentionCompanyTestListActivity.class);
                // 所属公司名称
                intent.putExtra("company_name", bean.getIntro());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            // For any other type code the Intent is dropped and no screen opens; the notice is
            // only logged.
            default:
                break;
        }
    }

    /**
     * 更新推送数据
     */
    public static void updatePushInfo(Context context) {
        // Only a logged-in account reports push info; otherwise the method returns before touching
        // JPush, so a stopped push service stays stopped.
        if (!AccountManager.getInstance().isLogin()) return;
        if (JPushInterface.isPushStopped(context)) JPushInterface.resumePush(context);
        // jid identifies this installation to JPush and udid comes from PhoneUtils; both are
        // logged and sent as a pair.
        String jid = JPushInterface.getRegistrationID(context);
        String udid = PhoneUtils.getInstance().getUniqueId(context);
        LogUtil.d("update push info jid: " + jid + "...udid: " + udid);
        // The success action ignores the result and the error action defers to ThrowableAction1's
        // own handling, so the caller gets no signal either way; calling again resends the current
        // pair.
        new UserLoader().updatePushInfo(jid, udid)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void result) {

                    }
                }, new ThrowableAction1() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

}
