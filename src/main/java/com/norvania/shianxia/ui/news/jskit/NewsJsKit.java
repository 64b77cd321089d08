/*
 * Bridges JavaScript in a news or activity detail WebView to native screens. The constructor
 * starts fetching the picture list for news type 1 or 2 and stores it in picListBean. A
 * "previewPic" call uses that cached list if it has arrived, or fetches it again under a loading
 * dialog, then opens PicPreviewActivity at the clicked index. An "activity" call requires login
 * and then a phone number before it submits a signup and reloads the view holder. picListBean is
 * shared state: the constructor's fetch and the click path both write it, and whichever succeeds
 * first fills it.
 */
package com.norvania.shianxia.ui.news.jskit;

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
import com.norvania.shianxia.ui.news.holder.NewsDetailVHContent;
import com.norvania.shianxia.ui.user.activity.LoginActivity;
import com.norvania.shianxia.ui.user.activity.SupplyPhoneActivity;

import java.util.ArrayList;

import rx.functions.Action1;

public class NewsJsKit {
  private NewsDetailVHContent    viewHolder;
  private NewsDetailBean         detailBean;
  private NewsLoader             newsLoader;
  /**
   * Null until one of the picture fetches succeeds; stays null for news types other than 1 and 2.
   */
  private NewsDetailPicListBean  picListBean;

  public NewsJsKit(NewsDetailVHContent viewHolder, NewsDetailBean detailBean) {
    this.viewHolder = viewHolder;
    this.detailBean = detailBean;
    newsLoader = new NewsLoader();
    // Only types 1 (news) and 2 (activity) have a picture endpoint, so any other type skips the
    // prefetch.
    switch (detailBean.getNewsType()) {
      case 1:
        newsLoader.getNewsDetailPics(detailBean.getId())
          .subscribe(new Action1<NewsDetailPicListBean>() {
            @Override
            public void call(NewsDetailPicListBean picListBean) {
              NewsJsKit.this.picListBean = picListBean;
            }
          }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
          });
        break;
      case 2:
        newsLoader.getActivityDetailPics(detailBean.getId())
          .subscribe(new Action1<NewsDetailPicListBean>() {
            @Override
            public void call(NewsDetailPicListBean picListBean) {
              NewsJsKit.this.picListBean = picListBean;
            }
          }, new ThrowableAction1() {
            @Override
            public void call(Throwable throwable) {
              super.call(throwable);
            }
          });
        break;
    }
  }


  /**
   * Exposed to page script; only type "previewPic" does anything, and value must be the picture
   * index as a decimal string.
   */
  @JavascriptInterface
  public void postInfoClick(String type, final String value) {
    LogUtil.d("postInfoClick type: " + type + "...value: " + value);
    switch (type) {
      case "previewPic":
        // The prefetch has not finished or did not succeed, so fetch again and preview as soon as
        // the list arrives.
        if (picListBean == null) {
          LoadingDialog.show(viewHolder.getContext());
          switch (detailBean.getNewsType()) {
            case 1:
              newsLoader.getNewsDetailPics(detailBean.getId())
                .subscribe(new Action1<NewsDetailPicListBean>() {
                  @Override
                  public void call(NewsDetailPicListBean picListBean) {
                    LoadingDialog.dismiss();
                    NewsJsKit.this.picListBean = picListBean;
                    preview(value);
                  }
                }, new Action1<Throwable>() {
                  @Override
                  public void call(Throwable throwable) {
                    LoadingDialog.dismiss();
                    ToastUtils.showToast("图片获取失败");
                  }
                });
              break;
            case 2:
              newsLoader.getActivityDetailPics(detailBean.getId())
                .subscribe(new Action1<NewsDetailPicListBean>() {
                  @Override
                  public void call(NewsDetailPicListBean picListBean) {
                    LoadingDialog.dismiss();
                    NewsJsKit.this.picListBean = picListBean;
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
            // No picture endpoint for this type, so close the dialog that was just shown and open
            // no preview.
            default:
              LoadingDialog.dismiss();
              break;
          }
        } else {
          // The list is already cached, so open the preview right away without a network call.
          preview(value);
        }
        break;
    }
  }

  /**
   * Integer.parseInt throws NumberFormatException if value is not an integer string. The cast to
   * ArrayList selects the Serializable putExtra overload, so getPics() must return an ArrayList at
   * run time.
   */
  private void preview(String value) {
    Intent intent = new Intent(viewHolder.getContext(), PicPreviewActivity.class);
    intent.putExtra("pic_list", (ArrayList) picListBean.getPics());
    intent.putExtra("position", Integer.parseInt(value));
    viewHolder.getContext().startActivity(intent);
  }


  /**
   * Exposed to page script; only type "activity" is handled, and it runs the signup checks in
   * order: login, then phone, then submit.
   */
  @JavascriptInterface
  public void postInfoClick(String type) {
    LogUtil.d("postInfoClick type: " + type);
    switch (type) {
      case "activity":
        if (!AccountManager.getInstance().isLogin()) {
          Intent intent = new Intent(viewHolder.getContext(), LoginActivity.class);
          viewHolder.getContext().startActivity(intent);
        } else if (TextUtils.isEmpty(AccountManager.getInstance().getAccountInfo().getMobilephone())) {
          Intent intent = new Intent(viewHolder.getContext(), SupplyPhoneActivity.class);
          viewHolder.getContext().startActivity(intent);
        } else {
          LoadingDialog.show(viewHolder.getContext());
          // Submits the signup with the account's name and phone; on success the holder reloads so
          // the page shows the new state, and on failure only the dialog is closed after
          // ThrowableAction1 handles the error.
          newsLoader.submitActivity(
            detailBean.getId(),
            AccountManager.getInstance().getAccountInfo().getName(),
            AccountManager.getInstance().getAccountInfo().getMobilephone())
          .subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
              LoadingDialog.dismiss();
              ToastUtils.showToast("报名成功");
              viewHolder.reload();
            }
          }, new ThrowableAction1() {
            @Override
            public void call(Throwable throwable) {
              super.call(throwable);
              LoadingDialog.dismiss();
            }
          });
        }
        break;
    }
  }
}
