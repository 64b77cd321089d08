/*
 * Object exposed to the detail page's script. The constructor starts fetching the picture list for
 * type 1 or type 2 news, and the success actions store it in picList. A "previewPic" call opens
 * PicPreviewActivity at the given index, first fetching the list behind a loading dialog if it has
 * not arrived. An "activity" call sends the user to login or to phone entry, or else submits a
 * signup for the current account. The action classes in this package hold the bridge and write
 * picList or reload the holder.
 */
package app.news.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.image.upload.AccountManager;
import com.norvania.shianxia.model.loader.NewsLoader;
import app.news.comment.NewsDetailViewHolder;
import app.util.LogUtils;
import app.util.NumberUtil;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.NewsDetailBean;
import com.norvania.shianxia.model.domain.NewsDetailPicListBean;
import com.norvania.shianxia.ui.main.activity.PicPreviewActivity;
import com.norvania.shianxia.ui.user.activity.LoginActivity;
import com.norvania.shianxia.ui.user.activity.SupplyPhoneActivity;

import java.util.ArrayList;

public class NewsPicBridge {
    /**
     * Package-private so SignupSuccessAction can reload the page after a signup.
     */
    NewsDetailViewHolder viewHolder;
    private NewsDetailBean news;

    private NewsLoader newsRepo;

    //图片集
    NewsDetailPicListBean picList;

    public NewsPicBridge(NewsDetailViewHolder viewHolder, NewsDetailBean news) {
        this.viewHolder = viewHolder;
        this.news = news;
        newsRepo = new NewsLoader();

        // Any other type starts no fetch, so picList stays null.
        switch (news.getNewsType()) {
            case 1:
                newsRepo.getNewsDetailPics(news.getId()).subscribe(new NewsPicListAction(this), new EmptyErrorAction(this));
                break;
            case 2:
                newsRepo.getActivityDetailPics(news.getId()).subscribe(new NewsPicFetchAction(this), new ErrorSubscriber(this));
                break;
        }
    }


    @JavascriptInterface
    public void postInfoClick(String type, String value) {
        LogUtils.log("postInfoClick type: " + type + "...value: " + value);
        // Only "previewPic" is acted on; value carries the picture index as a string.
        switch (type) {
            case "previewPic":
                if (picList == null) {
                    LoadingDialog.show(viewHolder.getContext());
                    // For types 1 and 2 the success or error action dismisses the dialog; the
                    // default case dismisses it at once because no fetch is started.
                    switch (news.getNewsType()) {
                        case 1:
                            newsRepo.getNewsDetailPics(news.getId()).subscribe(new PicPreviewOnLoadAction(this, value), new PicFetchErrorAction(this));
                            break;
                        case 2:
                            newsRepo.getActivityDetailPics(news.getId()).subscribe(new PicPreviewOnLoadByIdAction(this, value), new PicFetchErrorSubscriber(this));
                            break;
                        default:
                            LoadingDialog.dismiss();
                            break;
                    }
                } else {
                    openPicPreview(value);
                }
                break;
        }
    }

    /**
     * Needs picList set. The picture list goes into the intent as an ArrayList, and the index
     * string is parsed, so value "3" is passed as position 3.
     */
    final void openPicPreview(String str) {
        Intent intent = new Intent(this.viewHolder.getContext(), PicPreviewActivity.class);
        intent.putExtra("pic_list", (ArrayList) this.picList.getPics());
        intent.putExtra("position", NumberUtil.parseInt(str));
        this.viewHolder.getContext().startActivity(intent);
    }

    //点击报名
    @JavascriptInterface
    public void postInfoClick(String type) {
        LogUtils.log("postInfoClick type: " + type);
        switch (type) {
            case "activity":
                // Not logged in leads to login, and logged in without a phone number leads to
                // phone entry; only then is the signup sent with the account's name and phone, and
                // SignupSuccessAction or LoadingErrorSubscriber dismisses the dialog.
                if (!AccountManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(this.viewHolder.getContext(), LoginActivity.class);
                    viewHolder.getContext().startActivity(intent);
                } else if (TextUtils.isEmpty(AccountManager.getInstance().getAccountInfo().getMobilephone())) {
                    Intent intent = new Intent(this.viewHolder.getContext(), SupplyPhoneActivity.class);
                    viewHolder.getContext().startActivity(intent);
                } else {
                    LoadingDialog.show(viewHolder.getContext());
                    newsRepo.submitActivity(news.getId(), AccountManager.getInstance().getAccountInfo().getName(),
                            AccountManager.getInstance().getAccountInfo().getMobilephone()).subscribe(new SignupSuccessAction(this), new LoadingErrorSubscriber(this));
                }
                break;
        }
    }
}
