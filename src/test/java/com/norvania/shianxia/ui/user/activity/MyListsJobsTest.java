/*
 * Drives each user-centre list screen in Robolectric against a StubServer started fresh for every
 * test, whose address the app reads from the "shianxia.server" system property. Each test first
 * seeds server data with post(), which sends a form with OkHttp and fails unless the reply's
 * status is 1. It then builds the activity and waits with await(), which idles the main looper
 * where network answers land, and reads rows through row(), which forces a layout first. Clicks
 * are checked through the next intent the shadow recorded, and deletes go through confirm() on the
 * latest dialog. The server, the token from setUp and the AccountManager singleton are shared by
 * every step of a test.
 */
package com.norvania.shianxia.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.AccountInfo;
import com.norvania.shianxia.ui.question.activity.QuestionDetailActivity;
import com.norvania.shianxia.ui.news.activity.NewsDetailActivity;
import com.norvania.shianxia.ui.main.activity.CommonWebActivity;
import com.norvania.shianxia.ui.foodsafety.activity.FoodCheckInspectionMoreActivity;
import com.norvania.shianxia.ui.foodsafety.activity.ReportCheckOnLineActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import app.image.upload.AccountManager;
import app.notice.store.NoticeRepository;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.server.StubServer;

/**
 * The "my" lists of the user centre, each opened as the mine tab opens it, against the
 * stand-in backend that an earlier step (a post with the user's token) filled; plus the rules
 * they rest on (paging, delete branches, token sent or not).
 */
@RunWith(RobolectricTestRunner.class)
public class MyListsJobsTest {

    /**
     * Replaced in every setUp and stopped in tearDown, so each test gets its own server instance.
     */
    private StubServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        // Port 0 is passed, so the real address must always be read back from url() rather than
        // assumed.
        server = StubServer.start(0);
        // Screens send their requests to whatever this property holds when the request is made.
        // attentionFirstPageFailsThenRetry relies on this by switching it in the middle of a test.
        System.setProperty("shianxia.server", server.url());
        // login saves the account into AccountManager, so the screens send this token; the token
        // is also kept here so seeding posts act as the same user.
        token = login("13800000021");
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so that nothing built after this test points at the server that was just
        // stopped.
        System.clearProperty("shianxia.server");
    }

    // followed foods and companies, unfollow from the row, a company's foods
    @Test
    public void myAttentionListsAndUnfollow() throws Exception {
        // Two foods and one company are followed; the company's foods shown later come from the
        // server's own data, not from these posts.
        post("/food/like", "token", token, "food_name", "纯牛奶", "company_name", "北方乳业有限公司");
        post("/food/like", "token", token, "food_name", "挂面", "company_name", "南方面业有限公司");
        post("/food/company_like", "token", token, "company_name", "北方乳业有限公司");

        MyAttentionActivity screen = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        final PullToRefreshRecyclerView foods = (PullToRefreshRecyclerView) screen.findViewById(R.id.attention_food_recycler_view);
        await(() -> foods.getAdapter().getItemCount() == 2);
        // Row 0 holds the food followed second, so the list shows the newest follow first.
        View row = row(foods, 0);
        assertEquals("挂面", text(row, R.id.food_attention_food_name));
        assertEquals("南方面业有限公司", text(row, R.id.food_attention_company_name));
        row.findViewById(R.id.qualified_food_cancel_attention).performClick();
        await(() -> foods.getAdapter().getItemCount() == 1);
        assertEquals("取消关注食品成功", ShadowToast.getTextOfLatestToast());
        // Checks the server too, so the row removal is proven to come from a real unfollow request
        // and not only from the adapter.
        assertEquals(1, post("/food/my_like", "token", token).getAsJsonArray("list").size());

        // The company list lives on a second tab, which starts loading only after this click.
        screen.findViewById(R.id.attention_btn_company).performClick();
        final PullToRefreshRecyclerView companies = (PullToRefreshRecyclerView) screen.findViewById(R.id.attention_company_recycler_view);
        await(() -> companies.getAdapter().getItemCount() == 1);
        row = row(companies, 0);
        assertEquals("北方乳业有限公司", text(row, R.id.attention_company_name));
        // The city is never posted; the server fills it in from the company name.
        assertEquals("北京市", text(row, R.id.attention_company_city));
        row.performClick();
        Intent toFoods = shadowOf(screen).getNextStartedActivity();
        // The captured intent is handed to buildActivity so the next screen gets the same extras
        // the click put on it.
        MyAttentionCompanyTestListActivity list = Robolectric.buildActivity(MyAttentionCompanyTestListActivity.class, toFoods).setup().get();
        final PullToRefreshRecyclerView rows = (PullToRefreshRecyclerView) list.findViewById(R.id.inspection_list_recycler_view);
        // Two rows although only one food of this company was followed: this screen lists the
        // company's foods held by the server, and row 1 is one that was never posted.
        await(() -> rows.getAdapter().getItemCount() == 2);
        row(rows, 1).performClick();
        Intent toChecks = shadowOf(list).getNextStartedActivity();
        assertEquals(FoodCheckInspectionMoreActivity.class.getName(), toChecks.getComponent().getClassName());
        assertEquals("酱油", toChecks.getStringExtra("food_name"));
        assertEquals("北方乳业有限公司", toChecks.getStringExtra("company_name"));

        // row() lays the list out again, because the list changed since the earlier row was taken.
        row(companies, 0).findViewById(R.id.attention_company_cancel_attention).performClick();
        await(() -> companies.getAdapter().getItemCount() == 0);
        assertEquals(0, post("/food/mycompany_like", "token", token).getAsJsonArray("list").size());
    }

    // my questions and my answers: rows, open the question, delete from the row
    @Test
    public void myQuestionsAndAnswersOpenAndDelete() throws Exception {
        // account() signs in a second user without saving it, so the app stays signed in as the
        // first user.
        String other = account("13800000022").get("token").getAsString();
        String theirs = post("/question/create", "token", other, "title", "酸奶要冷藏吗").get("id").getAsString();
        // The signed-in user answers the other user's question, which gives exactly one entry in
        // my answers.
        post("/question/comment_submit", "token", token, "id", theirs, "content", "要冷藏");
        String mine = post("/question/create", "token", token, "title", "隔夜菜能吃吗").get("id").getAsString();

        MyQuestionActivity questions = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        // Waits only for the adapter to be attached; row() then asserts that row 0 exists, so an
        // empty first page fails there.
        await(() -> questions.recyclerView.getAdapter() != null);
        View row = row(questions.recyclerView, 0);
        assertEquals("隔夜菜能吃吗", text(row, R.id.tv_question_content));
        row.performClick();
        // The detail is opened for a result, so it appears in getNextStartedActivityForResult and
        // not in getNextStartedActivity.
        ShadowActivity.IntentForResult open = shadowOf(questions).getNextStartedActivityForResult();
        assertEquals(QuestionDetailActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(mine, open.intent.getStringExtra("id"));
        row.findViewById(R.id.tv_answer_delete).performClick();
        confirm();
        await(() -> questions.adapter.getItemCount() == 0);
        assertEquals(0, post("/user/myquestion", "token", token).getAsJsonArray("list").size());

        MyAnswerActivity answers = Robolectric.buildActivity(MyAnswerActivity.class).setup().get();
        await(() -> answers.adapter.getItemCount() == 1);
        row = row(answers.recyclerView, 0);
        assertEquals("要冷藏", text(row, R.id.my_answer_tv_answer));
        assertEquals("酸奶要冷藏吗", text(row, R.id.my_answer_tv_question));
        // The name shown is the question author's, not the signed-in user's.
        assertEquals("用户0022", text(row, R.id.my_answer_tv_user_name));
        row.performClick();
        assertEquals(theirs, shadowOf(answers).getNextStartedActivityForResult().intent.getStringExtra("id"));
        row.findViewById(R.id.tv_answer_delete).performClick();
        confirm();
        await(() -> answers.adapter.getItemCount() == 0);
        // Deleting the answer is checked on the question itself: its comment count drops back from
        // 1 to 0.
        assertEquals("0", post("/question/detail", "id", theirs).get("comment_nums").getAsString());
    }

    // wishes on both tabs, their details, share and the finished wish's report
    @Test
    public void myWishesAndDetails() throws Exception {
        // One food wish and one shop wish, which end up on the screen's two tabs.
        post("/food/support_test", "token", token, "food_name", "纯牛奶", "company_name", "北方乳业有限公司", "leavingmessage", "想看抽检");
        post("/address/support_test", "token", token, "company_name", "东街超市", "address", "东街1号", "leavingmessage", "请来检测");

        MyWishActivity wishes = Robolectric.buildActivity(MyWishActivity.class).setup().get();
        // Page 0 of the tabbed screen holds the food wishes; see list() for how the page picks a
        // fragment.
        final RecyclerView foods = list(wishes, 0, R.id.my_wish_recycler_view);
        await(() -> foods.getAdapter().getItemCount() == 1);
        row(foods, 0).performClick();
        Intent toFood = shadowOf(wishes).getNextStartedActivity();
        MyWishDetailFoodActivity food = Robolectric.buildActivity(MyWishDetailFoodActivity.class, toFood).setup().get();
        // The detail loads its data after it opens, so the name is awaited before any other field
        // is read.
        await(() -> text(food, R.id.wish_detail_food_name).equals("纯牛奶"));
        assertEquals("想看抽检", text(food, R.id.wish_detail_message));
        // the food has a test report on the server: the wish is finished and its report opens
        assertEquals(View.VISIBLE, food.findViewById(R.id.wish_detail_finish_layout).getVisibility());
        food.findViewById(R.id.wish_detail_check_report).performClick();
        Intent report = shadowOf(food).getNextStartedActivity();
        assertEquals(ReportCheckOnLineActivity.class.getName(), report.getComponent().getClassName());
        // The report URL is built from the server address plus a path the server holds for this
        // food; no code was posted with the wish.
        assertEquals(server.url() + "/report/pdf/6901234567892", report.getStringExtra("url"));
        // The header's right image opens a share dialog, and no client for that share target is
        // installed in the test environment, so only the toast follows.
        food.findViewById(R.id.ugc_header_right_image_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ugc_ll_share_wechat).performClick();
        assertEquals("还没有安装微信客户端", ShadowToast.getTextOfLatestToast());

        // The tab button shares its id with the company tab of the attention screen; here it
        // switches to the shop wishes.
        wishes.findViewById(R.id.attention_btn_company).performClick();
        final RecyclerView shops = list(wishes, 1, R.id.my_wish_recycler_view);
        await(() -> shops.getAdapter().getItemCount() == 1);
        row(shops, 0).performClick();
        MyWishDetailBusinessActivity shop = Robolectric.buildActivity(MyWishDetailBusinessActivity.class,
                shadowOf(wishes).getNextStartedActivity()).setup().get();
        // Name and address are there at once, so they come from the intent, while the message
        // below has to be awaited from the server.
        assertEquals("东街超市", text(shop, R.id.wish_detail_name));
        assertEquals("东街1号", text(shop, R.id.wish_detail_address));
        await(() -> text(shop, R.id.wish_detail_message).equals("请来检测"));
        // No report exists for this shop, so the finished block stays hidden, unlike the food wish
        // above.
        assertEquals(View.GONE, shop.findViewById(R.id.wish_detail_finish_layout).getVisibility());
        assertEquals("1票  当前第1", text(shop, R.id.wish_detail_tv_status_0));
    }

    // my complaints, their detail, delete from the row
    @Test
    public void myReportsDetailAndDelete() throws Exception {
        // report_type "1" is shown in the row as the type's name, not as the number.
        post("/food/report_submit", "token", token, "food_name", "过期面包", "report_type", "1", "address", "西街2号", "food_desc", "已过保质期");

        MyReportActivity reports = Robolectric.buildActivity(MyReportActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) reports.findViewById(R.id.my_report_recycler_view);
        await(() -> reports.adapter.getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("过期面包", text(row, R.id.my_report_food_name));
        assertEquals("过期食品", text(row, R.id.my_report_type_str));
        row.performClick();
        // The detail is built from the intent the row click recorded.
        MyReportDetailActivity detail = Robolectric.buildActivity(MyReportDetailActivity.class,
                shadowOf(reports).getNextStartedActivity()).setup().get();
        await(() -> text(detail, R.id.exposure_detail_food_name).equals("过期面包"));
        assertEquals("西街2号", text(detail, R.id.exposure_detail_food_address));
        assertEquals("已过保质期", text(detail, R.id.exposure_detail_food_question));
        assertEquals(2, detail.adapter.getCount());

        // The row captured before the detail opened still belongs to the list, so its delete
        // button can be clicked.
        row.findViewById(R.id.tv_report_delete).performClick();
        confirm();
        await(() -> reports.adapter.getItemCount() == 0);
        // This list comes back under "item_list", not "list" as in most other endpoints.
        assertEquals(0, post("/food/food_report_list", "token", token).getAsJsonArray("item_list").size());
    }

    // my recommended links, their detail, delete from the row
    @Test
    public void myRecommendsDetailAndDelete() throws Exception {
        // Posts a link with its source and reason, which the detail then shows in its header.
        post("/user/url_submit", "token", token, "url", "http://news.example/a", "source", "新闻网", "reason", "讲得清楚");

        MyRecommendActivity links = Robolectric.buildActivity(MyRecommendActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) links.findViewById(R.id.my_recommend_recycler_view);
        await(() -> links.adapter.getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("http://news.example/a", text(row, R.id.my_recommend_url));
        row.performClick();
        MyRecommendDetailActivity detail = Robolectric.buildActivity(MyRecommendDetailActivity.class,
                shadowOf(links).getNextStartedActivity()).setup().get();
        // The header is added only once the detail's data arrives, so its count marks the end of
        // loading.
        await(() -> detail.listView.getHeaderViewsCount() == 1);
        // Position 0 of the ListView's wrapping adapter is the header, so getView returns the
        // header view itself.
        View header = detail.listView.getAdapter().getView(0, null, detail.listView);
        assertEquals("新闻网", text(header, R.id.my_recommend_detail_source));
        assertEquals("讲得清楚", text(header, R.id.my_recommend_detail_reason));

        row.findViewById(R.id.tv_recommend_delete).performClick();
        confirm();
        await(() -> links.adapter.getItemCount() == 0);
        assertEquals(0, post("/user/url_list", "token", token).getAsJsonArray("item_list").size());
    }

    // the activities the user signed up for; a row opens the activity page
    @Test
    public void myActivities() throws Exception {
        // Signs up for activity 2; the row and its URL below are derived from that id.
        post("/activity/submit", "token", token, "id", "2", "name", "张三", "mobilephone", "13800000021");

        MyActivityActivity mine = Robolectric.buildActivity(MyActivityActivity.class).setup().get();
        await(() -> mine.adapter.getItemCount() == 1);
        View row = row(mine.recyclerView, 0);
        assertEquals("亲子营养课堂", text(row, R.id.fragment_activity_title));
        row.performClick();
        // Opened for a result, like the question detail.
        Intent open = shadowOf(mine).getNextStartedActivityForResult().intent;
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(server.url() + "/web/activity/2", open.getStringExtra("url"));
        // A default of 0 is passed, so a missing extra fails the assertion instead of matching by
        // chance.
        assertEquals(2, open.getIntExtra("news_type", 0));
    }

    // uploads on three tabs (foods, test reports, products), details, delete
    @Test
    public void myUploadsTabsDetailsAndDelete() throws Exception {
        // One upload of each kind, one for each of the screen's three tabs.
        post("/food/submit", "token", token, "food_name", "豆浆", "company_name", "东方豆业", "address", "东街3号");
        post("/report/submit", "token", token, "name", "第三方检测中心");
        post("/nearby/product_upload", "token", token, "keyID", "B0001", "product_name", "全麦面包", "product_spec", "400g", "product_price", "12");

        MyUploadActivity uploads = Robolectric.buildActivity(MyUploadActivity.class).setup().get();
        final RecyclerView foods = list(uploads, 0, R.id.my_upload_food_recycler_view);
        await(() -> foods.getAdapter().getItemCount() == 1);
        View row = row(foods, 0);
        assertEquals("豆浆", text(row, R.id.my_upload_item_food_name));
        row.performClick();
        MyUploadFoodDetailActivity food = Robolectric.buildActivity(MyUploadFoodDetailActivity.class,
                shadowOf(uploads).getNextStartedActivity()).setup().get();
        await(() -> food.listView.getHeaderViewsCount() == 1);
        // The address is read from the detail's header row, which only exists once the detail has
        // loaded.
        assertEquals("东街3号", text(food.listView.getAdapter().getView(0, null, food.listView), R.id.my_upload_food_detail_address));
        row.findViewById(R.id.tv_upload_food_delete).performClick();
        confirm();
        await(() -> foods.getAdapter().getItemCount() == 0);
        assertEquals(0, post("/user/myfood", "token", token).getAsJsonArray("list").size());

        // The report tab's fragment has a view only after this click; list() would fail on it
        // before.
        uploads.findViewById(R.id.my_upload_btn_report).performClick();
        final RecyclerView reports = list(uploads, 1, R.id.my_upload_report_recycler_view);
        await(() -> reports.getAdapter().getItemCount() == 1);
        row = row(reports, 0);
        assertEquals("第三方检测中心", text(row, R.id.my_upload_item_title));
        row.performClick();
        MyUploadReportDetailActivity report = Robolectric.buildActivity(MyUploadReportDetailActivity.class,
                shadowOf(uploads).getNextStartedActivity()).setup().get();
        await(() -> report.listView.getHeaderViewsCount() == 1);
        assertEquals("第三方检测中心", text(report.listView.getAdapter().getView(0, null, report.listView), R.id.my_upload_report_jigou));
        row.findViewById(R.id.tv_upload_report_delete).performClick();
        confirm();
        // Only the adapter is checked here; the server's report list is not queried.
        await(() -> reports.getAdapter().getItemCount() == 0);

        uploads.findViewById(R.id.my_upload_btn_product).performClick();
        final RecyclerView products = list(uploads, 2, R.id.my_upload_product_recycler_view);
        await(() -> products.getAdapter().getItemCount() == 1);
        row = row(products, 0);
        assertEquals("全麦面包", text(row, R.id.product_name));
        // A freshly uploaded product is shown with its not-yet-reviewed state.
        assertEquals("未审核", text(row, R.id.product_state));
        row.findViewById(R.id.tv_upload_product_delete).performClick();
        confirm();
        await(() -> products.getAdapter().getItemCount() == 0);
        assertEquals(0, post("/nearby/my_product_list", "token", token).getAsJsonArray("list").size());
    }

    // server notices merged with the local store, open one, read state kept, clear
    @Test
    public void messageCenterOpenReadAndClear() throws Exception {
        // Another user answering the signed-in user's question is what produces a notice for the
        // message centre.
        String mine = post("/question/create", "token", token, "title", "隔夜菜能吃吗").get("id").getAsString();
        String other = account("13800000022").get("token").getAsString();
        post("/question/comment_submit", "token", other, "id", mine, "content", "少吃为好");

        // Emptying the local store means the counts below come from this test alone.
        new NoticeRepository(RuntimeEnvironment.getApplication()).clearNotices(); // a fresh install's store
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        await(() -> center.adapter.getItemCount() == 2);
        View row = row((RecyclerView) center.findViewById(R.id.message_center_recycler_view), 0);
        assertEquals("少吃为好", text(row, R.id.message_content));
        // The tag marks an unread notice; it is visible before the row has been opened.
        assertEquals(View.VISIBLE, row.findViewById(R.id.message_tag).getVisibility());
        row.performClick();
        Intent open = shadowOf(center).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(mine, open.getStringExtra("id"));

        // opened again: the server has nothing new, the store holds both and the read state
        MessageCenterActivity again = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        await(() -> again.adapter.getItemCount() == 2);
        // Opening row 0 marked it read, and the mark survived into a new activity, while row 1 is
        // still unread.
        assertEquals(1, again.adapter.getDataList().get(0).isHaveRead());
        assertEquals(0, again.adapter.getDataList().get(1).isHaveRead());

        // The header's right text asks to clear all notices, behind a confirm dialog.
        again.findViewById(R.id.ugc_header_right_text_layout).performClick();
        confirm();
        // Checked without waiting, so clearing updates the screen right after the confirm.
        assertEquals(EMPTY, state(again.loadingLayout));
        // A third instance shows that the clear is stored, not just removed from the screen.
        MessageCenterActivity cleared = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        await(() -> state(cleared.loadingLayout) == EMPTY);
        assertEquals(0, cleared.adapter.getItemCount());
    }

    // feedback, sent with the signed-in user's token and phone
    @Test
    public void feedbackSent() throws Exception {
        // Signed in from setUp, so no phone is typed; the phone and uid are sent from the account.
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feed_back_content)).setText("希望增加扫码记录");
        ((EditText) feedback.findViewById(R.id.feed_back_email)).setText("a@b.example");
        feedback.findViewById(R.id.feed_back_commit).performClick();
        // The screen finishes itself after a successful send, so finishing marks the end of the
        // request.
        await(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // records() returns what the server received for feedback; index 0 is this test's only
        // submission.
        JsonObject held = server.records("feedback").get(0);
        assertEquals("希望增加扫码记录", held.get("content").getAsString());
        assertEquals("13800000021", held.get("mobilephone").getAsString());
        assertEquals("a@b.example", held.get("email").getAsString());
        assertEquals(AccountManager.getInstance().getAccountInfo().getUid(), held.get("uid").getAsInt());
    }

    // about us; the terms page from the mine tab's intent, served by the stand-in
    @Test
    public void aboutUsAndTerms() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals(about.getString(R.string.app_name), text(about, R.id.about_us_app_name));
        // The version label is fixed text plus the app's version name.
        assertEquals("版本号：V1.1.0", text(about, R.id.about_us_app_version));

        // The URL's host is not the test server; the screen keeps only the path and sends it to
        // the configured server, as the assertion on the loaded URL shows.
        Intent terms = new Intent(about, CommonWebActivity.class).putExtra("title", "使用条款")
                .putExtra("url", "https://www.app-site.example/web/help/1");
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, terms).setup().get();
        assertEquals("使用条款", text(web, R.id.ugc_header_title));
        // Lets main-looper tasks scheduled up to half a second ahead run, so the load has happened
        // before its URL is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        String url = shadowOf((WebView) web.findViewById(R.id.common_web_view)).getLastLoadedUrl();
        assertEquals(server.url() + "/web/help/1", url);
        // Robolectric's WebView only records the URL it was given, so the page is fetched directly
        // to prove the server serves it.
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page, page.contains("帮助说明第1篇"));
    }

    // Paging: 10 a page, the next page after the cursor (a question posted meanwhile shifts
    // nothing), no request past the last page, and a pull to refresh replaces the rows.
    @Test
    public void pagingByCursorAndRefresh() throws Exception {
        // Twelve questions, two more than one page of ten.
        for (int i = 1; i <= 12; i++) {
            post("/question/create", "token", token, "title", "问题" + i);
        }
        MyQuestionActivity questions = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        // Page one is the ten newest, 问题12 down to 问题3.
        await(() -> questions.adapter.getItemCount() == 10);
        // Posted after page one is shown, to check that the next page is chosen by cursor.
        post("/question/create", "token", token, "title", "问题13");
        scrollToEnd(questions.recyclerView);
        // Twelve, not thirteen: the next page starts after 问题3 and brings 问题2 and 问题1 as rows 10
        // and 11. Paging by offset would have counted 问题13 and shown 问题3 twice.
        await(() -> questions.adapter.getItemCount() == 12);
        assertEquals("问题1", questions.adapter.getDataList().get(11).getTitle());
        assertEquals("问题3", questions.adapter.getDataList().get(9).getTitle());
        // A further scroll at the end must send nothing; the sleep and idle give any request the
        // chance to land before the count is checked.
        scrollToEnd(questions.recyclerView);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, questions.adapter.getItemCount());

        // Reloads page one in place of the current rows rather than adding to them.
        questions.loadFirstPage(false);
        await(() -> questions.adapter.getItemCount() != 12);
        // Page one again, now headed by the question posted in between.
        assertEquals(10, questions.adapter.getItemCount());
        assertEquals("问题13", questions.adapter.getDataList().get(0).getTitle());
    }

    // The first page of followed foods fails (server out of reach): the error view shows, and its retry loads the rows.
    @Test
    public void attentionFirstPageFailsThenRetry() throws Exception {
        // Seeded while the real server is still configured, so the retry below has a row to find.
        post("/food/like", "token", token, "food_name", "纯牛奶", "company_name", "北方乳业有限公司");
        // Nothing listens on port 1 of the loopback address, so the first request fails and the
        // error face shows.
        System.setProperty("shianxia.server", "http://127.0.0.1:1");
        MyAttentionActivity screen = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        final View faces = screen.findViewById(R.id.attention_food_loading_layout);
        await(() -> state(faces) == ERROR);
        // Restored before the retry, since each request reads the property when it is made.
        System.setProperty("shianxia.server", server.url());
        // The retry button lives inside the loading layout's error face.
        faces.findViewById(R.id.ab_btn_empty_retry).performClick();
        final RecyclerView foods = (RecyclerView) screen.findViewById(R.id.attention_food_recycler_view);
        await(() -> foods.getAdapter().getItemCount() == 1);
    }

    // Followed companies and uploaded foods page the same way: the first load of two pages, scrolled
    // to the end, adds the second; a pull to refresh on the uploads ends with page one again.
    @Test
    public void companiesAndUploadsPaging() throws Exception {
        // Eleven companies: a full page of ten plus one row for page two.
        for (int i = 1; i <= 11; i++) {
            post("/food/company_like", "token", token, "company_name", "公司" + i);
        }
        MyAttentionActivity screen = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        screen.findViewById(R.id.attention_btn_company).performClick();
        final PullToRefreshRecyclerView companies = (PullToRefreshRecyclerView) screen.findViewById(R.id.attention_company_recycler_view);
        await(() -> companies.getAdapter().getItemCount() == 10);
        scrollToEnd(companies);
        // The second page adds just the one remaining company.
        await(() -> companies.getAdapter().getItemCount() == 11);

        // Eleven uploads, so the uploads tab also has two pages.
        for (int i = 1; i <= 11; i++) {
            post("/food/submit", "token", token, "food_name", "食品" + i, "company_name", "东方豆业", "address", "东街3号");
        }
        MyUploadActivity uploads = Robolectric.buildActivity(MyUploadActivity.class).setup().get();
        final PullToRefreshRecyclerView foods = (PullToRefreshRecyclerView) list(uploads, 0, R.id.my_upload_food_recycler_view);
        await(() -> foods.getAdapter().getItemCount() == 10);
        scrollToEnd(foods);
        await(() -> foods.getAdapter().getItemCount() == 11);
        // Posted after both pages are shown, so the refresh has to bring it.
        post("/food/submit", "token", token, "food_name", "食品12", "company_name", "东方豆业", "address", "东街3号");
        // autoRefresh starts the same refresh as a pull, and isRefreshing turns false when it
        // ends.
        foods.autoRefresh();
        await(() -> !foods.isRefreshing());
        // A refresh drops page two and shows page one again, now headed by 食品12.
        assertEquals(10, foods.getAdapter().getItemCount());
        assertEquals("食品12", text(row(foods, 0), R.id.my_upload_item_food_name));
    }

    // Delete: cancel sends nothing; a refused delete keeps the row and says why; a done one drops it.
    @Test
    public void deleteBranches() throws Exception {
        // Empty source and reason are still accepted by the server.
        post("/user/url_submit", "token", token, "url", "http://news.example/b", "source", "", "reason", "");
        // This question is later deleted behind the screen's back, so the app's own delete is
        // refused.
        String gone = post("/question/create", "token", token, "title", "已在别处删除").get("id").getAsString();
        MyRecommendActivity links = Robolectric.buildActivity(MyRecommendActivity.class).setup().get();
        await(() -> links.adapter.getItemCount() == 1);
        row((RecyclerView) links.findViewById(R.id.my_recommend_recycler_view), 0).findViewById(R.id.tv_recommend_delete).performClick();
        // Cancel closes the dialog without a request: both the screen and the server still hold
        // the link.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_dialog_cancel).performClick();
        assertEquals(1, links.adapter.getItemCount());
        assertEquals(1, post("/user/url_list", "token", token).getAsJsonArray("item_list").size());

        MyQuestionActivity questions = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        await(() -> questions.adapter.getItemCount() == 1);
        // Deleted directly on the server while the row is still on screen.
        post("/question/delete", "token", token, "id", gone);
        row(questions.recyclerView, 0).findViewById(R.id.tv_answer_delete).performClick();
        confirm();
        // The refusal is shown as the server's message, and the row is kept.
        await(() -> "内容不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, questions.adapter.getItemCount());
    }

    // Token: feedback goes without one when signed out; a list sent with a token the server no
    // longer knows (signed in elsewhere) signs the user out and opens the login screen.
    @Test
    public void tokenSentOrNot() throws Exception {
        // Signed out, so the feedback must carry a typed phone and is sent without a uid.
        AccountManager.getInstance().logout();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feed_back_content)).setText("匿名反馈");
        ((EditText) feedback.findViewById(R.id.feed_back_phone)).setText("13900000000");
        ((EditText) feedback.findViewById(R.id.feed_back_email)).setText("x@y.example");
        feedback.findViewById(R.id.feed_back_commit).performClick();
        await(feedback::isFinishing);
        // The field is absent altogether when signed out, not sent as empty or zero.
        assertFalse(server.records("feedback").get(0).has("uid"));

        // Signs in again and saves the account, so the app holds a token once more.
        login("13800000021");
        // A second login for the same phone, not saved, makes the saved token unknown to the
        // server.
        account("13800000021"); // the same phone signs in on another device: this token ends
        MyRecommendActivity links = Robolectric.buildActivity(MyRecommendActivity.class).setup().get();
        // The list fails on the unknown token, so its loading layout ends on the error face.
        await(() -> state(links.loadingLayout) == ERROR);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountManager.getInstance().isLoggedIn());
        // The screen signs the user out and opens the login screen itself.
        assertEquals(LoginActivity.class.getName(), shadowOf(links).getNextStartedActivity().getComponent().getClassName());
    }

    // Feedback checks: content first, then a phone or an e-mail, then the e-mail's form
    @Test
    public void feedbackChecks() throws Exception {
        // Signed out, so the contact check applies and a phone or an e-mail is required.
        AccountManager.getInstance().logout();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText content = (EditText) feedback.findViewById(R.id.feed_back_content);
        EditText phone = (EditText) feedback.findViewById(R.id.feed_back_phone);
        EditText email = (EditText) feedback.findViewById(R.id.feed_back_email);
        // Each case is content, phone, e-mail and the expected toast. The first has a phone but no
        // content, which shows content is checked first.
        String[][] cases = {
                {"", "13900000000", "", "请填写反馈内容"},
                {"内容", "", "", "请填写手机号或者邮箱"},
                {"内容", "", "not-mail", "邮箱格式错误"}};
        for (String[] c : cases) {
            content.setText(c[0]);
            phone.setText(c[1]);
            email.setText(c[2]);
            feedback.findViewById(R.id.feed_back_commit).performClick();
            // Every case stops at its own message.
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused cases reached the server.
        assertTrue(server.records("feedback").isEmpty());
        // a phone alone is enough
        content.setText("只留电话");
        phone.setText("13900000000");
        email.setText("");
        // A phone without an e-mail passes the checks and is sent.
        feedback.findViewById(R.id.feed_back_commit).performClick();
        await(feedback::isFinishing);
        assertEquals("13900000000", server.records("feedback").get(0).get("mobilephone").getAsString());
    }

    // ---------------------------------------------------------------- helpers

    /** Scrolls a list to its last row and lets it settle, as a user's fling does. */
    private static void scrollToEnd(PullToRefreshRecyclerView list) {
        // Lays the list out first so the layout manager knows its items; row() also fails here if
        // the list is empty.
        row(list, 0);
        // The layout manager's count includes the pull-to-refresh header, so count minus one is
        // the very last position.
        list.scrollToPosition(list.getLayoutManager().getItemCount() - 1);
        // Lays out the list at a large height so every row up to the end is bound.
        list.layout(0, 0, 1080, 100000);
        // Calls the idle scroll-state callback directly, as a settled fling would; that is where
        // the list checks whether the end is reached and asks for the next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * Child indexes of a loading layout, in the order given by state(): 2 is the error face and 3
     * the empty face.
     */
    private static final int ERROR = 2, EMPTY = 3;

    /** Which of a LoadingLayout's faces shows: content, loading, error or empty. */
    private static int state(View loadingLayout) {
        // Returns the index of the first visible child. With every child hidden it returns -1,
        // which matches no face, so an await keeps waiting.
        ViewGroup faces = (ViewGroup) loadingLayout;
        for (int i = 0; i < faces.getChildCount(); i++) {
            if (faces.getChildAt(i).getVisibility() == View.VISIBLE) {
                return i;
            }
        }
        return -1;
    }

    /** A list inside the page-th fragment of a tabbed screen. */
    private static RecyclerView list(FragmentActivity screen, int page, int id) {
        // page indexes the fragment manager's list, so it relies on the tabs' fragments being
        // added in tab order; a tab whose fragment has no view yet fails here.
        Fragment fragment = screen.getSupportFragmentManager().getFragments().get(page);
        return (RecyclerView) fragment.getView().findViewById(id);
    }

    /** Confirms the latest centre dialog (delete, clear...). */
    private static void confirm() {
        // Must follow an action that shows a dialog; it clicks the confirm button of whichever
        // dialog was shown last.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_dialog_confirm).performClick();
    }

    /** An account of the stand-in (SMS code, then login), not kept by the app. */
    private JsonObject account(String phone) throws IOException {
        // The server issues a code for the phone, and smsCode() reads it back, so the send must
        // come before the login.
        post("/sms/send", "mobilephone", phone);
        return post("/user/login_mobile_act", "mobilephone", phone, "code", server.smsCode(phone));
    }

    /** Logs in through the stand-in (SMS code, then login) and keeps the account as the app does. */
    private String login(String phone) throws IOException {
        JsonObject user = account(phone);
        // Gson maps the login data onto AccountInfo, and saving it is what the app treats as being
        // signed in.
        AccountManager.getInstance().saveAccountInfo(new Gson().fromJson(user, AccountInfo.class));
        return user.get("token").getAsString();
    }

    /** The row view of an adapter position (after the pull-to-refresh header). */
    private static View row(RecyclerView list, int position) {
        // A fixed 1080 by 100000 size gives enough room that every row is laid out and gets a
        // holder, even far down the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        // A pull-to-refresh list puts its header at position 0, so row(list, 0) looks up holder 1
        // there and holder 0 on a plain RecyclerView.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(list instanceof PullToRefreshRecyclerView ? position + 1 : position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        // Fails with a ClassCastException if the id is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * params are name and value pairs in turn, so their count must be even; an odd count ends in
     * an ArrayIndexOutOfBoundsException at the last name.
     */
    private JsonObject post(String path, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(server.url() + path).post(form.build()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
        // Every seeding call must succeed; the raw body is the failure message, so the server's
        // reason shows up.
        assertEquals(body, 1, envelope.get("status").getAsInt());
        // A data field that is missing or not an object yields an empty object, so a later
        // get("id") returns null.
        return envelope.get("data") != null && envelope.get("data").isJsonObject()
                ? envelope.getAsJsonObject("data") : new JsonObject();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Five seconds in all, however often the condition is checked.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            // Fails only once the deadline has passed with the condition still false.
            assertFalse("timed out", System.currentTimeMillis() > end);
            // Runs the tasks posted to the main looper, where the screens receive their network
            // answers.
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives the background request threads time to reply between idles.
            Thread.sleep(10);
        }
    }
}
