/*
 * Bridges clicks in a news WebView page to native screens: the @JavascriptInterface methods are
 * called from the page's JavaScript with a type string and, for pictures, an index. Construction
 * starts an asynchronous fetch of the picture list, chosen by the bean's news type, and caches the
 * result in picListBean. A later "previewPic" click uses that cache or, if it is still empty,
 * fetches again behind a loading dialog before opening the preview. The "activity" click sends the
 * user through login and phone binding before submitting a sign-up with the account's name and
 * phone.
 */
package com.norvania.shianxia.ui.main.jskit;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.utils.common.LogUtil;
import com.norvania.commonlib.utils.common.ToastUtils;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.NewsDetailBean;
import com.norvania.shianxia.model.domain.NewsDetailPicListBean;
import com.norvania.shianxia.model.loader.NewsLoader;
import com.norvania.shianxia.model.manager.AccountManager;
import com.norvania.shianxia.ui.main.activity.PicPreviewActivity;
import com.norvania.shianxia.ui.main.holder.NewsDetailVHContent;
import com.norvania.shianxia.ui.user.activity.LoginActivity;
import com.norvania.shianxia.ui.user.activity.SupplyPhoneActivity;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 新闻界面js回调
 */

public class NewsJsKit {
    /**
     * Supplies the id and news type that decide which endpoint each fetch and submission uses.
     */
    private NewsDetailBean detailBean;
    private NewsLoader newsLoader;
    private NewsDetailVHContent viewHolder;
    /**
     * Stays null until a picture fetch succeeds; preview reads it, so it must be set before
     * preview runs.
     */
    private NewsDetailPicListBean picListBean;

    public NewsJsKit(NewsDetailVHContent viewHolder, NewsDetailBean detailBean) {
        this.viewHolder = viewHolder;
        this.detailBean = detailBean;
        newsLoader = new NewsLoader();
        // Types 1 and 2 prefetch through getNewsDetailPics and getActivityDetailPics respectively;
        // types 0 and 3 and any other value prefetch nothing, so their later preview clicks never
        // open a picture.
        switch (detailBean.getNewsType()) {
            case 1:
                newsLoader.getNewsDetailPics(detailBean.getId()).subscribe(new Action1<NewsDetailPicListBean>() {
                    @Override
                    public void call(NewsDetailPicListBean newsDetailPicListBean) {
                        picListBean = newsDetailPicListBean;
                    }
                }, new ThrowableAction1() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure picListBean stays null, so the first preview click retries
                        // the fetch instead of giving up.
                        super.call(throwable);
                    }
                });
                break;
            case 2:
                newsLoader.getActivityDetailPics(detailBean.getId()).subscribe(new Action1<NewsDetailPicListBean>() {
                    @Override
                    public void call(NewsDetailPicListBean newsDetailPicListBean) {
                        picListBean = newsDetailPicListBean;
                    }
                }, new ThrowableAction1() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
                break;
            case 3:
                break;
            case 0:
                break;
        }
    }

    @JavascriptInterface
    public void postInfoClick(String type, final String value) {
        LogUtil.d("postInfoClick type: " + type + "...value: " + value);
        switch (type) {
            case "previewPic":  //图片预览
                // Null means the constructor's prefetch failed or has not finished, so the list is
                // fetched again with a loading dialog covering the wait.
                if (picListBean == null) {
                    LoadingDialog.show(viewHolder.getContext());
                    // Both fetch paths below close the dialog whether the fetch succeeds or fails;
                    // success then opens the preview, failure shows a toast instead.
                    switch (detailBean.getNewsType()) {
                        case 1:
                            newsLoader.getNewsDetailPics(detailBean.getId()).subscribe(new Action1<NewsDetailPicListBean>() {
                                @Override
                                public void call(NewsDetailPicListBean newsDetailPicListBean) {
                                    LoadingDialog.dismiss();
                                    picListBean = newsDetailPicListBean;
                                    preview(value);
                                }
                            }, new ThrowableAction1() {
                                @Override
                                public void call(Throwable throwable) {
                                    super.call(throwable);
                                    LoadingDialog.dismiss();
                                    ToastUtils.showToast("图片获取失败");
                                }
                            });
                            break;
                        case 2:
                            newsLoader.getActivityDetailPics(detailBean.getId()).subscribe(new Action1<NewsDetailPicListBean>() {
                                @Override
                                public void call(NewsDetailPicListBean newsDetailPicListBean) {
                                    LoadingDialog.dismiss();
                                    picListBean = newsDetailPicListBean;
                                    preview(value);
                                }
                            }, new ThrowableAction1() {
                                @Override
                                public void call(Throwable throwable) {
                                    super.call(throwable);
                                    LoadingDialog.dismiss();
                                    ToastUtils.showToast("图片获取失败");
                                }
                            });
                            break;
                        // These types have no picture endpoint, so the dialog just shown is closed
                        // at once and no preview opens.
                        case 3:
                        case 0:
                        default:
                            LoadingDialog.dismiss();
                            break;
                    }

                } else {
                    preview(value);
                }
                break;
        }
    }

    @JavascriptInterface
    public void postInfoClick(String type) {
        LogUtil.d("postInfoClick type: " + type);
        switch (type) {
            case "activity":  //报名活动
                // Checks run in order: no login opens the login screen, a logged-in account
                // without a phone number opens the phone-binding screen, and only an account with
                // both gets a submission, so after finishing either screen the user must click
                // again.
                if (!AccountManager.getInstance().isLogin()) {  //未登录
                    Intent intent = new Intent(viewHolder.getContext(), LoginActivity.class);
                    viewHolder.getContext().startActivity(intent);
                } else {
                    if (TextUtils.isEmpty(AccountManager.getInstance().getAccountInfo().getMobilephone())) {//没绑定手机号
                        Intent intent = new Intent(viewHolder.getContext(), SupplyPhoneActivity.class);
                        viewHolder.getContext().startActivity(intent);
                    } else {  //提交活动请求
                        LoadingDialog.show(viewHolder.getContext());
                        // Sends the news id with the account's name and phone; the dialog closes
                        // on both outcomes, but only success shows a toast.
                        newsLoader.submitActivity(detailBean.getId(),
                                AccountManager.getInstance().getAccountInfo().getName(),
                                AccountManager.getInstance().getAccountInfo().getMobilephone())
                                .subscribe(new Action1<Void>() {
                                    @Override
                                    public void call(Void aVoid) {
                                        LoadingDialog.dismiss();
                                        ToastUtils.showToast("报名成功");
                                    }
                                }, new ThrowableAction1() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        super.call(throwable);
                                        LoadingDialog.dismiss();
                                    }
                                });

                    }

                }
                break;
        }
    }

    /**
     * Needs picListBean non-null and value parsable as an int; e.g. value "2" opens the previewer
     * at index 2, while a non-numeric value throws NumberFormatException.
     */
    private void preview(String value) {
        Intent intent = new Intent(viewHolder.getContext(), PicPreviewActivity.class);
        // The cast to ArrayList selects the Serializable putExtra overload; it succeeds only when
        // getPics returns an ArrayList.
        intent.putExtra("pic_list", (ArrayList) picListBean.getPics());
        intent.putExtra("position", Integer.parseInt(value));
        viewHolder.getContext().startActivity(intent);
    }
}
