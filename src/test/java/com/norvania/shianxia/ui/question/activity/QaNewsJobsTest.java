/*
 * Drives the question-and-answer and news screens end to end under Robolectric, against a
 * StubServer started for each test and reached over real HTTP. Each test seeds data by posting
 * forms straight to the server through post(), which fails the test on any reply whose status is
 * not 1. It then builds activities, clicks their views and waits with await(), which keeps idling
 * the main looper until network results have been delivered and the condition holds. The row()
 * helper forces a layout so view holders exist before they are read, and the dialog helpers reach
 * into the latest dialog or the "commentDialog" fragment. setUp and tearDown reset process-wide
 * state (the saved account, the server system property, both channel caches and FileProvider's
 * resolved roots), so the tests do not depend on the order they run in.
 */
package com.norvania.shianxia.ui.question.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvania.commonlib.utils.album.bean.AlbumImage;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.AccountInfo;
import com.norvania.shianxia.model.domain.IndexCategoriesBean;
import com.norvania.shianxia.model.domain.NewsListBean;
import com.norvania.shianxia.model.domain.PicsBean;
import com.norvania.shianxia.ui.main.activity.PicPreviewActivity;
import com.norvania.shianxia.ui.news.activity.ActivityListActivity;
import com.norvania.shianxia.ui.news.activity.AllChannelsActivity;
import com.norvania.shianxia.ui.news.activity.NewsDetailActivity;
import com.norvania.shianxia.ui.news.activity.NewsListActivity;
import com.norvania.shianxia.ui.news.activity.NewsSearchActivity;
import com.norvania.shianxia.ui.user.activity.LoginActivity;
import com.norvania.shianxia.ui.user.activity.SupplyPhoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.home.adapter.ChannelAdapter;
import app.home.adapter.HomeTabPagerAdapter;
import app.home.adapter.NewsListAdapter;
import app.image.upload.AccountManager;
import app.image.upload.ChannelCache;
import app.news.detail.NewsPicBridge;
import app.ui.touch.ItemTouchCallback;
import app.util.PrefsUtils;
import app.util.StorageUtils;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.server.StubServer;

/**
 * Q&A and news as a user runs them, against the stand-in backend, plus the rules they
 * rest on (login/phone gates, paging, own-vs-other long press, comment counts through EventDispatcher).
 */
@RunWith(RobolectricTestRunner.class)
public class QaNewsJobsTest {

    /**
     * Created in setUp and stopped in tearDown; every URL the app and the helpers use is built
     * from its url(), so each test sees only the data it posted itself.
     */
    private StubServer server;

    @Before
    public void setUp() throws IOException {
        // The server is started before the property is set because the property's value is the
        // running server's url().
        server = StubServer.start(0);
        // Activities built after this reach the server through this property;
        // newsChannelsFromServerAndCache repoints it at an unreachable address and back to show
        // the offline path.
        System.setProperty("shianxia.server", server.url());
        // Each test starts with no account; tests that need one call login(), and the gate test
        // relies on this to see LoginActivity first.
        AccountManager.getInstance().logout();
        // the app's preferences object lives as long as the process (here: the test run)
        PrefsUtils.remove(RuntimeEnvironment.getApplication(), "my_channels_cache");
        // Without removing both lists, a channel order saved by an earlier test would replace the
        // server's three default channels that the news tests expect.
        PrefsUtils.remove(RuntimeEnvironment.getApplication(), "other_channels_cache");
    }

    @After
    public void tearDown() throws Exception {
        // Stopping the server releases its port; a later test starts a new one with empty data.
        server.stop();
        // Clearing the property keeps code that runs later from aiming at this stopped server.
        System.clearProperty("shianxia.server");
        AccountManager.getInstance().logout(); // no account of this server's is left for the next test class
        // Cleared again after the test so directories resolved during it cannot leak into the next
        // test's content uris.
        forgetFileProviderRoots();
    }

    /** FileProvider keeps the directories it resolved for the process; each test has fresh ones. */
    private static void forgetFileProviderRoots() throws Exception {
        // Reaches FileProvider's private static cache by its field name; if the support library
        // names it differently, getDeclaredField throws and every tearDown fails.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    // the list shows what was asked, newest first; scrolling to the end appends page 2, pulling refreshes
    @Test
    public void questionListPagesAndRefreshes() throws Exception {
        // account() gives a server-side account and token without saving it in the app, so the
        // list below loads as a logged-out user.
        String token = account("13800000031").get("token").getAsString();
        // Eleven questions are one more than the ten-row first page, so page 2 holds exactly the
        // oldest one.
        for (int i = 1; i <= 11; i++) post("/question/create", "token", token, "title", "问题" + i);

        QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        // With 11 questions and pages of 10, the first load shows questions 11 down to 2, the
        // newest at row 0.
        await(() -> list.adapter.getItemCount() == 10);
        assertEquals("问题11", text(row(list.recyclerView, 0), R.id.tv_question_content));
        assertEquals("用户0031", text(row(list.recyclerView, 0), R.id.tv_question_user_name));
        // The list treats an idle scroll with its last row visible as reaching the end, and
        // requests the next page.
        scrollToEnd(list.recyclerView);
        await(() -> list.adapter.getItemCount() == 11);
        // Index 10 is the eleventh item, the oldest question, appended from page 2 after the first
        // ten.
        assertEquals("问题1", list.adapter.getData().get(10).getTitle());

        post("/question/create", "token", token, "title", "新问题");
        // A refresh reloads page 1 instead of appending: twelve questions exist, but the count
        // goes back to 10 and the newest sits first.
        list.recyclerView.autoRefresh();
        await(() -> list.adapter.getData().get(0).getTitle().equals("新问题"));
        assertEquals(10, list.adapter.getItemCount());
    }

    // ask with two album pictures and one camera shot; compressed, uploaded, created; it tops the list
    @Test
    public void askQuestionWithThreePictures() throws Exception {
        // login() saves the account in AccountManager, so the ask button opens the submit screen
        // rather than LoginActivity.
        login("13800000032");
        QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        // Waits for the first load so the ask click happens on a fully set up list.
        await(() -> list.adapter.getData() != null && list.recyclerView.getAdapter() != null);
        list.findViewById(R.id.fragment_layout_4_rl_ask).performClick();
        // The submit screen is started for a result; this same intent is used at the end to
        // deliver the submit screen's result back to the list.
        Intent ask = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(QuestionSubmitActivity.class.getName(), ask.getComponent().getClassName());

        // Permissions are granted before the submit screen is built, so neither the album nor the
        // camera choice stops at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Mounted storage and an emptied FileProvider root cache are set before the submit screen
        // exists, so the camera's content uri resolves against this test's cache directory.
        forgetFileProviderRoots();
        QuestionSubmitActivity submit = Robolectric.buildActivity(QuestionSubmitActivity.class, ask).setup().get();
        ((EditText) submit.findViewById(R.id.i_want_ask_title)).setText("图上的面包还能吃吗");
        GridView grid = (GridView) submit.findViewById(R.id.i_want_ask_gv);

        // cell() gets the view from the adapter's getView, so the click runs the listener the
        // adapter set; with no pictures, position 0 is the add cell.
        cell(grid, 0).findViewById(R.id.photo_grid_image).performClick();
        bottomItem(1); // album
        Intent album = shadowOf(submit).getNextStartedActivityForResult().intent;
        // Nothing is picked yet, so the album is asked for at most three pictures, the question's
        // limit.
        assertEquals(3, album.getIntExtra("max_select_count", 0));
        ArrayList<AlbumImage> picked = new ArrayList<>();
        picked.add(image(picture("a.jpg")));
        picked.add(image(picture("b.jpg")));
        // Two pictures come back under "images"; the grid then shows them plus the add cell,
        // giving a count of 3.
        shadowOf(submit).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("images", picked));
        assertEquals(3, grid.getAdapter().getCount());

        // After two pictures, position 2 is the add cell, so this click starts the second choice.
        cell(grid, 2).findViewById(R.id.photo_grid_image).performClick();
        bottomItem(0); // camera
        Intent camera = shadowOf(submit).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes its shot to the file the content uri names (in the app's cache directory)
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(StorageUtils.getCacheDirectory(), shot.getLastPathSegment()));
        // A camera result carries no data, so a null intent is delivered and the app must read the
        // file it named itself.
        shadowOf(submit).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(3, grid.getAdapter().getCount()); // three pictures, no add cell

        // Commit compresses and uploads each picture, then creates the question; the screen
        // finishes only after that chain, which is why the wait is on isFinishing.
        submit.findViewById(R.id.btn_commit).performClick();
        await(submit::isFinishing);
        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
        JsonObject created = post("/question/list").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("图上的面包还能吃吗", created.get("title").getAsString());
        // One upload request per picture: two from the album and one from the camera.
        assertEquals(3, server.records("upload").size());
        JsonArray pics = created.getAsJsonArray("pics");
        assertEquals(3, pics.size());
        // Each "original" URL lies under the server's uploads path, showing that the question
        // refers to the uploaded files and not to local paths.
        for (int i = 0; i < 3; i++) assertTrue(pics.get(i).getAsJsonObject().get("original").getAsString().startsWith(server.url() + "/uploads/"));

        // The submit screen's result intent is delivered to the list; the asserts follow with no
        // await, so the list inserts the new question at the top synchronously, without reloading.
        shadowOf(list).receiveResult(ask, Activity.RESULT_OK, shadowOf(submit).getResultIntent());
        assertEquals("图上的面包还能吃吗", list.adapter.getData().get(0).getTitle());
        assertEquals(3, list.adapter.getData().get(0).getPics().size());
    }

    // rule: asking and answering need a login, then a phone number; answering logged out opens no dialog
    @Test
    public void askAndAnswerAreGatedByLoginThenPhone() throws Exception {
        // The question is created by another account while the app has none saved, so both gates
        // below start logged out.
        String id = post("/question/create", "token", account("13800000048").get("token").getAsString(), "title", "问题").get("id").getAsString();
        QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        QuestionDetailActivity detail = detail(new Intent().putExtra("id", id));
        list.findViewById(R.id.fragment_layout_4_rl_ask).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only what
        // the following click started.
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.tv_question_detail_submit_comment).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // The server's account is saved with an empty phone number, so the app counts as logged in
        // but lacking a phone.
        AccountInfo noPhone = new Gson().fromJson(account("13800000033"), AccountInfo.class);
        noPhone.setMobilephone("");
        AccountManager.getInstance().saveAccountInfo(noPhone);
        list.findViewById(R.id.fragment_layout_4_rl_ask).performClick();
        assertEquals(SupplyPhoneActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.tv_question_detail_submit_comment).performClick();
        assertEquals(SupplyPhoneActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The gate starts SupplyPhoneActivity before any dialog fragment is added, so none is
        // found under the comment dialog's tag.
        assertEquals(null, detail.getSupportFragmentManager().findFragmentByTag("commentDialog"));
    }

    // search by keyword (an empty box asks for one); a result opens its detail
    @Test
    public void questionSearchByKeyword() throws Exception {
        String token = account("13800000034").get("token").getAsString();
        // Two questions, only one containing the keyword, so the search below must return exactly
        // one row.
        post("/question/create", "token", token, "title", "牛奶能空腹喝吗");
        String egg = post("/question/create", "token", token, "title", "鸡蛋怎么保存").get("id").getAsString();
        QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        list.findViewById(R.id.question_search).performClick();
        QuestionSearchActivity search = Robolectric.buildActivity(QuestionSearchActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // With the box empty the search sends no request and only shows the toast checked next.
        search.findViewById(R.id.question_search_button).performClick();
        assertEquals("请输入关键字搜索", ShadowToast.getTextOfLatestToast());
        search.searchEdit.setText("鸡蛋");
        search.findViewById(R.id.question_search_button).performClick();
        await(() -> search.adapter.getItemCount() == 1);
        assertEquals("鸡蛋怎么保存", text(row(search.recyclerView, 0), R.id.tv_question_content));
        row(search.recyclerView, 0).performClick();
        // The result row opens the detail for result, with the question's id as the "id" extra.
        assertEquals(egg, shadowOf(search).getNextStartedActivityForResult().intent.getStringExtra("id"));
    }

    // a row opens the detail: the question, then the best (most liked) answer, then the others
    @Test
    public void questionDetailShowsBestAnswerFirst() throws Exception {
        String asker = account("13800000035").get("token").getAsString();
        String id = post("/question/create", "token", asker, "title", "剩饭要放冰箱吗").get("id").getAsString();
        // The answer's id is kept so the like below targets it.
        String best = post("/question/comment_submit", "token", account("13800000036").get("token").getAsString(), "id", id, "content", "要，两小时内放").get("id").getAsString();
        post("/question/comment_submit", "token", account("13800000037").get("token").getAsString(), "id", id, "content", "看天气");
        // The like gives this answer one like and the other none, which makes it the best answer.
        post("/question/comment_like", "token", asker, "id", best, "opt", "1");

        QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        await(() -> list.adapter.getItemCount() == 1);
        // The list row previews the best answer's content under the question.
        assertEquals("要，两小时内放", text(row(list.recyclerView, 0), R.id.tv_answer_content));
        row(list.recyclerView, 0).performClick();
        QuestionDetailActivity detail = detail(shadowOf(list).getNextStartedActivityForResult().intent);
        assertEquals("剩饭要放冰箱吗", text(row(detail.recyclerView, 0), R.id.question_detail_content));
        // Three rows: the question header at position 0 and the two answers.
        assertEquals(3, detail.adapter.getItemCount());
        View first = row(detail.recyclerView, 1);
        assertEquals("要，两小时内放", text(first, R.id.tv_question_detail_content));
        // Only the best answer shows the best-answer label; the other's label is gone.
        assertEquals(View.VISIBLE, first.findViewById(R.id.question_detail_best_answer_tv).getVisibility());
        assertEquals("1", text(first, R.id.tv_question_detail_like_num));
        View other = row(detail.recyclerView, 2);
        assertEquals("看天气", text(other, R.id.tv_question_detail_content));
        assertEquals(View.GONE, other.findViewById(R.id.question_detail_best_answer_tv).getVisibility());
    }

    // answer through the comment dialog, reply to an answer; leaving the detail updates the list's count
    @Test
    public void answerAndReplyThroughCommentDialog() throws Exception {
        String id = post("/question/create", "token", account("13800000038").get("token").getAsString(), "title", "酸奶能加热吗").get("id").getAsString();
        // Logged in as a different account from the asker; its name appears in the reply hint
        // below.
        login("13800000039");
        QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        await(() -> list.adapter.getItemCount() == 1);
        // The detail is built while the list is alive, so the count change made here can reach the
        // list.
        QuestionDetailActivity detail = detail(new Intent().putExtra("id", id));

        detail.findViewById(R.id.tv_question_detail_submit_comment).performClick();
        // With no answer selected, the dialog opens as a new answer with a plain hint.
        send(detail, "请输入内容（最多200字）", "不建议高温加热");
        await(() -> detail.adapter.getItemCount() == 2);
        assertEquals("不建议高温加热", text(row(detail.recyclerView, 1), R.id.tv_question_detail_content));
        // Clicking an answer row opens the dialog as a reply to that answer's author, so the hint
        // names that user.
        row(detail.recyclerView, 1).performClick();
        send(detail, "回复 用户0039:（最多200字）", "温水隔着泡可以");
        await(() -> detail.adapter.getItemCount() == 3);
        // The reply shows at row 1, above the answer it replies to, with the replied user's name
        // prefixed to the content.
        assertEquals("回复用户0039：温水隔着泡可以", text(row(detail.recyclerView, 1), R.id.tv_question_detail_content));

        JsonArray answers = post("/question/comment_list", "id", id).getAsJsonArray("list");
        assertEquals(2, answers.size());
        // The server's list is newest first: index 0 is the reply, and its reply_id is the id of
        // the earlier answer at index 1.
        assertEquals(answers.get(1).getAsJsonObject().get("id").getAsString(), answers.get(0).getAsJsonObject().get("reply_id").getAsString());
        detail.finish();
        // No await: finishing the detail updates the list's count at once, from the answer and the
        // reply.
        assertEquals("2", list.adapter.getData().get(0).getComment_nums());
    }

    // like then dislike another's answer, report it; long press on one's own answer deletes it
    @Test
    public void likeDislikeReportAndDeleteAnswers() throws Exception {
        String id = post("/question/create", "token", account("13800000040").get("token").getAsString(), "title", "菜叶发黄还能吃吗").get("id").getAsString();
        String theirs = post("/question/comment_submit", "token", account("13800000041").get("token").getAsString(), "id", id, "content", "可以吃").get("id").getAsString();
        // The token is kept to post this user's own answer directly and to read its vote state
        // later.
        String token = login("13800000042");
        String mine = post("/question/comment_submit", "token", token, "id", id, "content", "营养少了").get("id").getAsString();
        QuestionDetailActivity detail = detail(new Intent().putExtra("id", id));

        // With no likes, the newer answer is first: row 1 is the user's own answer and row 2 is
        // the other's.
        View other = row(detail.recyclerView, 2);
        other.findViewById(R.id.rl_question_detail_like_layout).performClick();
        // The count changes only after the server answers, hence waiting on the view's text.
        await(() -> text(other, R.id.tv_question_detail_like_num).equals("1"));
        other.findViewById(R.id.rl_question_detail_dislike_layout).performClick();
        await(() -> text(other, R.id.tv_question_detail_dislike_num).equals("1"));
        // Read with this user's token, index 1 is the other's answer; its islike value shows the
        // vote the server stored after the dislike.
        assertEquals("2", post("/question/comment_list", "id", id, "token", token).getAsJsonArray("list").get(1).getAsJsonObject().get("islike").getAsString());

        // On another user's answer the long press offers reporting as its first row.
        other.performLongClick();
        assertEquals("举报", bottomText(0));
        bottomItem(0);
        await(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // records() returns what the server received for that endpoint; this is the first and only
        // report in this test.
        JsonObject report = server.records("user_report").get(0);
        assertEquals(theirs, report.get("id").getAsString());
        // The report names the answer's id and the type value sent for answers; the question and
        // news-comment reports in other tests send other values.
        assertEquals("5", report.get("type").getAsString());

        // On the user's own answer the first row of the sheet is delete.
        row(detail.recyclerView, 1).performLongClick();
        assertEquals("删除", bottomText(0));
        bottomItem(0);
        await(() -> detail.adapter.getItemCount() == 2);
        // Deleting updates the server's count and the header's answer count to one.
        assertEquals("1", post("/question/detail", "id", id).get("comment_nums").getAsString());
        assertEquals("1个回答", text(row(detail.recyclerView, 0), R.id.question_detail_answer_num));
        // The deleted answer's id no longer appears anywhere in the server's comment list.
        assertFalse(post("/question/comment_list", "id", id).toString().contains(mine));
    }

    // the more button shares; the owner deletes the question (the list drops it), others report it
    @Test
    public void shareDeleteAndReportQuestion() throws Exception {
        String theirs = post("/question/create", "token", account("13800000043").get("token").getAsString(), "title", "别人的问题").get("id").getAsString();
        String token = login("13800000044");
        String mine = post("/question/create", "token", token, "title", "我的问题").get("id").getAsString();
        QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        await(() -> list.adapter.getItemCount() == 2);

        QuestionDetailActivity other = detail(new Intent().putExtra("id", theirs));
        // The header's more button opens the share dialog; its custom slot reads report or delete
        // depending on who asked the question.
        other.findViewById(R.id.ugc_header_right_image_layout).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("举报", ((TextView) share.findViewById(R.id.ugc_iv_share_custom_name)).getText().toString());
        share.findViewById(R.id.ugc_ll_share_wechat).performClick();
        // The share row only shows a toast, since the client app it needs is not installed here.
        assertEquals("还没有安装微信客户端", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.ugc_ll_share_custom).performClick();
        await(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // A question report sends its own type value, unlike the answer report in
        // likeDislikeReportAndDeleteAnswers.
        assertEquals("4", server.records("user_report").get(0).get("type").getAsString());

        QuestionDetailActivity own = detail(new Intent().putExtra("id", mine));
        own.findViewById(R.id.ugc_header_right_image_layout).performClick();
        share = ShadowDialog.getLatestDialog();
        assertEquals("删除", ((TextView) share.findViewById(R.id.ugc_iv_share_custom_name)).getText().toString());
        share.findViewById(R.id.ugc_ll_share_custom).performClick();
        // Delete asks again in a second dialog; only its confirm button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_dialog_confirm).performClick();
        await(own::isFinishing);
        // The list drops the deleted question without a reload, leaving the other user's question.
        assertEquals(1, list.adapter.getItemCount());
        assertEquals(theirs, list.adapter.getData().get(0).getId());
        assertEquals(1, post("/question/list").getAsJsonArray("list").size());
    }


    // channels come from the server and are kept in ChannelCache; a cached list shows at once and is merged with the server's
    @Test
    public void newsChannelsFromServerAndCache() throws Exception {
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        // With nothing cached, the tabs are the server's three channels in its order.
        await(() -> tabs(news).equals(Arrays.asList("热点", "科普", "辟谣")));
        // After loading, the server's list is also saved as the user's channels.
        await(() -> names(ChannelCache.loadMyChannels()).equals(Arrays.asList("热点", "科普", "辟谣")));

        List<IndexCategoriesBean.CategoryBean> cached = new ArrayList<>();
        // Worked case: id 3 under a name different from the server's, id 1 as on the server, id 9
        // which the server does not list.
        cached.add(channel("3", "旧名"));
        cached.add(channel("1", "热点"));
        cached.add(channel("9", "已下线"));
        ChannelCache.saveMyChannels(cached);
        // The save may complete later, so the test waits until loading returns the three cached
        // channels.
        await(() -> ChannelCache.loadMyChannels().size() == 3);
        System.setProperty("shianxia.server", "http://127.0.0.1:9"); // server unreachable: the cached channels show
        NewsListActivity offline = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        // There is no server answer to wait for; one idle runs the posted work so the cached tabs
        // are drawn.
        shadowOf(Looper.getMainLooper()).idle();
        // Offline, the cached list shows as saved: same order, same names, the unknown channel
        // included.
        assertEquals(Arrays.asList("旧名", "热点", "已下线"), tabs(offline));
        System.setProperty("shianxia.server", server.url());
        NewsListActivity again = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        // Traced: cached [3, 1, 9] merged with the server's channels keeps order 3, 1, takes the
        // server's name for id 3 and drops id 9.
        await(() -> tabs(again).equals(Arrays.asList("辟谣", "热点"))); // cached order, server's names, gone channels dropped
        // The server channel missing from the cached list goes to the other channels.
        await(() -> names(ChannelCache.loadOtherChannels()).equals(Arrays.asList("科普")));
    }

    // edit channels: long press and drag, remove two, add one back, save; the tabs follow and the cache keeps it
    @Test
    public void editChannelsDragRemoveAddSave() throws Exception {
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        await(() -> tabs(news).size() == 3);
        // The sort icon opens the channel editor for result; the result is handed back by hand at
        // the end.
        news.findViewById(R.id.iv_indicator_sort).performClick();
        Intent edit = shadowOf(news).getNextStartedActivityForResult().intent;
        AllChannelsActivity all = Robolectric.buildActivity(AllChannelsActivity.class, edit).setup().get();
        RecyclerView grid = (RecyclerView) all.findViewById(R.id.channels_recycler_view);

        row(grid, 1).findViewById(R.id.tv).performLongClick(); // edit mode, drag starts
        // Robolectric cannot perform a drag, so the callback's onMove is called with the holders
        // at positions 1 and 3: the first channel moves to the end of the three.
        new ItemTouchCallback().onMove(grid, grid.findViewHolderForAdapterPosition(1), grid.findViewHolderForAdapterPosition(3));
        assertEquals(Arrays.asList("科普", "辟谣", "热点"), names(((ChannelAdapter) grid.getAdapter()).getMyChannels()));
        // After this removal the next channel shifts into row 1, so the same tap removes it too.
        tap(row(grid, 1).findViewById(R.id.img_edit)); // remove 科普
        tap(row(grid, 1).findViewById(R.id.img_edit)); // remove 辟谣
        // Each removed channel goes to the front of the other list, so the later removal comes
        // first.
        assertEquals(Arrays.asList("辟谣", "科普"), names(((ChannelAdapter) grid.getAdapter()).getOtherChannels()));
        // With one channel left in the user's list, position 4 holds the channel removed first.
        tap(row(grid, 4).findViewById(R.id.tv)); // add 科普 back
        // A channel added back goes to the end of the user's list.
        assertEquals(Arrays.asList("热点", "科普"), names(((ChannelAdapter) grid.getAdapter()).getMyChannels()));

        // Closing sets the result and finishes; the result is then passed to the news list by
        // hand.
        all.findViewById(R.id.channels_tv_close).performClick();
        assertTrue(all.isFinishing());
        shadowOf(news).receiveResult(edit, Activity.RESULT_OK, shadowOf(all).getResultIntent());
        // No await: the tabs are rebuilt from the result synchronously.
        assertEquals(Arrays.asList("热点", "科普"), tabs(news));
        await(() -> names(ChannelCache.loadMyChannels()).equals(Arrays.asList("热点", "科普")));
        await(() -> names(ChannelCache.loadOtherChannels()).equals(Arrays.asList("辟谣")));
    }

    // a channel's tab lists its news, pages on scrolling; a row opens the detail, whose comment count comes back
    @Test
    public void newsListPerChannelPagesAndOpensDetail() throws Exception {
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        await(() -> tabs(news).size() == 3);
        ((ViewGroup) news.findViewById(R.id.indicator)).findViewWithTag(1).performClick();
        ViewPager pager = (ViewPager) news.findViewById(R.id.view_pager);
        // The pager adapter keeps one fragment per channel in tab order, so index 1 is the
        // selected channel's list.
        Fragment science = ((HomeTabPagerAdapter) pager.getAdapter()).getFragments().get(1);
        // Advances the main looper's clock by a second so delayed work started by the tab switch
        // runs before the fragment's view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PullToRefreshRecyclerView list = (PullToRefreshRecyclerView) science.getView().findViewById(R.id.fragment_layout_1_child_recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals("如何辨别新鲜鸡蛋", text(row(list, 0), R.id.tv_news_type1_title));
        // This channel has eleven news items, so the second page adds exactly one row.
        scrollToEnd(list);
        await(() -> list.getAdapter().getItemCount() == 11);

        row(list, 0).performClick();
        Intent open = shadowOf(news).getNextStartedActivityForResult().intent;
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail URL is the server's address plus the web news path and the news id.
        assertEquals(server.url() + "/web/news/3", open.getStringExtra("url"));
        assertEquals(1, open.getIntExtra("news_type", 0));
        // The returned id names row 0's news, so only that row's comment count changes to the
        // returned value.
        shadowOf(news).receiveResult(open, Activity.RESULT_OK, new Intent().putExtra("id", "3").putExtra("comment_num", "5"));
        assertEquals("5", ((NewsListBean.NewsBean) ((NewsListAdapter) list.getAdapter()).getData().get(0)).getComment_nums());
    }

    // detail with comments: add, like, delete one's own, report another's; the page's pictures preview through the JS bridge
    @Test
    public void newsDetailCommentsAndPicturePreview() throws Exception {
        // Another account comments on news 1 first; its id is kept to check the report later.
        String theirs = post("/index/news_comment_submit", "token", account("13800000045").get("token").getAsString(), "id", "1", "content", "抽检要常态化").get("id").getAsString();
        String token = login("13800000046");
        // The detail reads its id, title, type and page URL from these extras; none are fetched
        // from the list.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, new Intent().putExtra("id", "1")
                .putExtra("title", "夏季食品抽检结果公布").putExtra("news_type", 1).putExtra("url", server.url() + "/web/news/1")).setup().get();
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.post_detail_recycler_view);
        TextView count = (TextView) detail.findViewById(R.id.ugc_tv_post_detail_comment_num);
        // Two rows: the web page row at position 0 and the one existing comment.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("1", count.getText().toString());

        // The WebView in row 0 exposes the bridge under this name; calling it directly runs the
        // Java side as the page would.
        NewsPicBridge bridge = (NewsPicBridge) shadowOf((WebView) row(list, 0).findViewById(R.id.ugc_post_detail_web_view)).getJavascriptInterface("fl_ugc_js");
        bridge.postInfoClick("previewPic", "0"); // what the page calls when a picture is tapped
        // The preview is started through the looper, so the test peeks without consuming until it
        // appears.
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(PicPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview list comes from the page's pictures, and its first entry is the news image
        // on the server.
        assertEquals(server.url() + "/img/news1.png", ((List<PicsBean>) preview.getSerializableExtra("pic_list")).get(0).getOriginal());

        detail.findViewById(R.id.ugc_post_detail_tv_comment).performClick();
        send(detail, "有何高见，展开讲讲", "数据很透明");
        await(() -> list.getAdapter().getItemCount() == 3);
        // Adding a comment raises the header count from 1 to 2.
        assertEquals("2", count.getText().toString());
        // The new own comment is at row 1, so the other user's older comment moves to row 2.
        View other = row(list, 2);
        other.findViewById(R.id.iv_like).performClick();
        await(() -> text(other, R.id.ugc_post_detail_like_num).equals("1"));
        // Read with this user's token, index 1 is the other's comment and its islike reflects the
        // like just sent.
        assertEquals("1", post("/index/news_comment_list", "id", "1", "token", token).getAsJsonArray("list").get(1).getAsJsonObject().get("islike").getAsString());

        other.performLongClick();
        assertEquals("举报", bottomText(0));
        bottomItem(0);
        await(() -> !server.records("user_report").isEmpty());
        assertEquals(theirs, server.records("user_report").get(0).get("id").getAsString());
        // News comment reports send their own type value, unlike answers and questions.
        assertEquals("2", server.records("user_report").get(0).get("type").getAsString());
        // Row 1 is the user's own comment, so its long press offers delete.
        row(list, 1).performLongClick();
        assertEquals("删除", bottomText(0));
        bottomItem(0);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("1", count.getText().toString());
        assertEquals("1", post("/index/news_comment_list", "id", "1").get("totalnum").getAsString());
        detail.finish();
        // The result carries the comment count back to the list, which
        // newsListPerChannelPagesAndOpensDetail reads with receiveResult.
        assertEquals("1", shadowOf(detail).getResultIntent().getStringExtra("comment_num"));
    }

    // the activity list opens an activity (news_type 2); signing up needs a login, then posts the user's name and phone
    @Test
    public void activityListAndSignUp() throws Exception {
        ActivityListActivity acts = Robolectric.buildActivity(ActivityListActivity.class).setup().get();
        PullToRefreshRecyclerView list = (PullToRefreshRecyclerView) acts.findViewById(R.id.home_fragment_2_recycler_view);
        // The activity list has two entries; row 1 is the one with id 2.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        row(list, 1).performClick();
        Intent open = shadowOf(acts).getNextStartedActivityForResult().intent;
        // An activity opens the same detail screen as news, with type 2 in the extras.
        assertEquals(2, open.getIntExtra("news_type", 0));
        assertEquals("2", open.getStringExtra("id"));
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.post_detail_recycler_view);
        await(() -> comments.getAdapter() != null);
        NewsPicBridge bridge = (NewsPicBridge) shadowOf((WebView) row(comments, 0).findViewById(R.id.ugc_post_detail_web_view)).getJavascriptInterface("fl_ugc_js");

        bridge.postInfoClick("activity"); // the page's sign-up button
        // Logged out, the sign-up call starts LoginActivity synchronously and sends no request.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        login("13800000047");
        // The same bridge call after login now posts the sign-up.
        bridge.postInfoClick("activity");
        await(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject signup = server.records("signup").get(0);
        // The sign-up names the activity's id and the saved account's phone and name.
        assertEquals("2", signup.get("target").getAsString());
        assertEquals("13800000047", signup.get("mobilephone").getAsString());
        assertEquals("用户0047", signup.get("name").getAsString());
    }

    // news search from the news list; an empty box asks for a keyword; further pages are appended
    @Test
    public void newsSearchAppendsPages() throws Exception {
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        news.findViewById(R.id.home_tv_search_news).performClick();
        NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class, shadowOf(news).getNextStartedActivity()).setup().get();
        // Without a keyword no request is sent; only the toast shows.
        search.findViewById(R.id.news_search_button).performClick();
        assertEquals("请输入关键字搜索", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.news_search_edit_text)).setText("食品");
        search.findViewById(R.id.news_search_button).performClick();
        PullToRefreshRecyclerView list = (PullToRefreshRecyclerView) search.findViewById(R.id.news_search_recycler_view);
        // The first page has ten results.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals("夏季食品抽检结果公布", text(row(list, 0), R.id.tv_news_type2_title));
        scrollToEnd(list);
        // Twelve matching items, so scrolling to the end appends the remaining two.
        await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("食品储存小窍门", ((NewsListBean.NewsBean) ((NewsListAdapter) list.getAdapter()).getData().get(11)).getTitle());
        row(list, 2).performClick();
        // Row 2's news has id "5", sent as the detail's "id" extra.
        assertEquals("5", shadowOf(search).getNextStartedActivityForResult().intent.getStringExtra("id"));
    }

    // ---------------------------------------------------------------- helpers

    private static List<String> tabs(NewsListActivity news) {
        // The tab labels are TextViews in the indicator's first child; their order is the order
        // shown on screen.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) news.findViewById(R.id.indicator)).getChildAt(0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) out.add(((TextView) tabs.getChildAt(i)).getText().toString());
        return out;
    }

    private static List<String> names(List<IndexCategoriesBean.CategoryBean> channels) {
        List<String> out = new ArrayList<>();
        for (IndexCategoriesBean.CategoryBean c : channels) out.add(c.getName());
        return out;
    }

    /**
     * Builds a channel bean locally, so cache contents can be set without the server.
     */
    private static IndexCategoriesBean.CategoryBean channel(String id, String name) {
        IndexCategoriesBean.CategoryBean c = new IndexCategoriesBean.CategoryBean();
        c.setId(id);
        c.setName(name);
        return c;
    }

    /** Clicks and lets the adapter's delayed redraw run. */
    private static void tap(View view) {
        // idleFor advances the paused main looper by 400 ms, so redraws posted with a shorter
        // delay have run before the next row() read.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private QuestionDetailActivity detail(Intent intent) throws Exception {
        // The screen loads its data over the network, so the helper waits until its recycler view
        // has an adapter before returning.
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        await(() -> detail.recyclerView.getAdapter() != null);
        return detail;
    }

    /** Types into the comment dialog the screen opened (checking its hint) and sends. */
    private static void send(FragmentActivity screen, String hint, String content) {
        // Idling first lets the pending fragment transaction commit; before that findFragmentByTag
        // returns null and getDialog throws.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("commentDialog")).getDialog();
        EditText input = (EditText) dialog.findViewById(R.id.dialog_comment_content);
        // The hint shows whether the dialog answers the question, replies to someone, or comments
        // on news.
        assertEquals(hint, input.getHint().toString());
        input.setText(content);
        dialog.findViewById(R.id.ugc_post_detail_send_layout).performClick();
    }

    private static String bottomText(int index) {
        // Rows of the bottom sheet are the layout's children in display order, so index 0 is the
        // first option.
        LinearLayout rows = ShadowDialog.getLatestDialog().findViewById(R.id.ll_alert_dialog_bottom_layout);
        return ((TextView) rows.getChildAt(index)).getText().toString();
    }

    private static View cell(GridView grid, int position) {
        // A null convertView makes the adapter inflate and bind a fresh view for the current data,
        // with its click listeners set.
        return grid.getAdapter().getView(position, null, grid);
    }

    /** Taps a row of the latest bottom sheet. */
    private static void bottomItem(int index) {
        LinearLayout rows = ShadowDialog.getLatestDialog().findViewById(R.id.ll_alert_dialog_bottom_layout);
        rows.getChildAt(index).performClick();
        // Idles so the work the click posts (a dialog, a request, a started activity) has run
        // before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap bitmap() {
        // A 200 by 150 bitmap, filled with one color, is enough for the app to compress and upload
        // a real JPEG.
        Bitmap b = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        return b;
    }

    private static File picture(String name) throws IOException {
        // The app's cache directory is writable under Robolectric without any storage permission.
        return picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), name));
    }

    private static File picture(File f) throws IOException {
        // try-with-resources closes the stream, so the file is complete before its path reaches
        // the app.
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    private static AlbumImage image(File f) {
        AlbumImage i = new AlbumImage();
        // The absolute path is what the submit screen reads to compress and upload the picture.
        i.setImagePath(f.getAbsolutePath());
        i.setSelected(true);
        return i;
    }

    /** The user scrolls to the end of the list and stops there. */
    private static void scrollToEnd(PullToRefreshRecyclerView list) {
        // row() measures and lays out the list at full height, so the last loaded row is on screen
        // before the scroll state is reported.
        row(list, 0);
        // Reporting the idle state directly stands for the user lifting a finger at the list's
        // end; this is what starts loading the next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** An account of the stand-in (SMS code, then login), not kept by the app. */
    private JsonObject account(String phone) throws IOException {
        post("/sms/send", "mobilephone", phone);
        // The code is read from the server's record of the SMS it sent; the reply's data object
        // holds the account fields and token.
        return post("/user/login_mobile_act", "mobilephone", phone, "code", server.smsCode(phone));
    }

    /** Logs in through the stand-in and keeps the account as the app does. */
    private String login(String phone) throws IOException {
        JsonObject user = account(phone);
        // The reply is turned into an AccountInfo and saved as the app does after its own login,
        // so the app's gates see a logged-in user.
        AccountManager.getInstance().saveAccountInfo(new Gson().fromJson(user, AccountInfo.class));
        return user.get("token").getAsString();
    }

    /** The row view of an adapter position (after the pull-to-refresh header). */
    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at 1080 by 100000 binds a holder for every loaded row; without
        // a layout pass findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        // PullToRefreshRecyclerView puts its refresh header at adapter position 0, so callers'
        // positions are shifted by one for it.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(list instanceof PullToRefreshRecyclerView ? position + 1 : position);
        // A missing holder fails here with the asked position instead of a NullPointerException
        // later.
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private JsonObject post(String path, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Parameters alternate name then value; an odd count throws ArrayIndexOutOfBoundsException
        // on the last name.
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        Request request = new Request.Builder().url(server.url() + path).post(form.build()).build();
        // The call runs synchronously on the test thread, not on the main looper, so seeding data
        // never waits on the app.
        String body = new OkHttpClient().newCall(request).execute().body().string();
        JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
        // The raw body is the failure message, so a rejected request shows the server's reply.
        assertEquals(body, 1, envelope.get("status").getAsInt());
        // Endpoints whose data is missing, null or not an object give an empty object, so callers
        // can post without using the result.
        return envelope.get("data") != null && envelope.get("data").isJsonObject() ? envelope.getAsJsonObject("data") : new JsonObject();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Five seconds from now; a condition still false after that fails the test.
        long end = System.currentTimeMillis() + 5000;
        // The condition is checked before idling, so one already true returns without running the
        // looper.
        while (!condition.call()) {
            // Checked before each idle, so a stuck wait fails with "timed out" instead of hanging
            // the run.
            assertFalse("timed out", System.currentTimeMillis() > end);
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives network threads time to post their results to the main looper
            // before the next idle.
            Thread.sleep(10);
        }
    }
}
