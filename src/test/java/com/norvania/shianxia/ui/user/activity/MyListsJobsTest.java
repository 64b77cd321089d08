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
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.AccountInfo;
import com.norvania.shianxia.ui.question.activity.QuestionDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.Callable;

import app.image.upload.AccountManager;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.server.StubServer;

/**
 * The "my" lists of the user centre (U8-U17), each opened as the mine tab opens it, against the
 * stand-in backend that an earlier step (a post with the user's token) filled; plus the rules
 * they rest on (paging, delete branches, token sent or not).
 */
@RunWith(RobolectricTestRunner.class)
public class MyListsJobsTest {

    private StubServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty("shianxia.server", server.url());
        token = login("13800000021");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("shianxia.server");
    }

    // U8: followed foods and companies, unfollow from the row, a company's foods
    @Test
    public void myAttentionListsAndUnfollow() throws Exception {
        post("/food/like", "token", token, "food_name", "纯牛奶", "company_name", "北方乳业有限公司");
        post("/food/like", "token", token, "food_name", "挂面", "company_name", "南方面业有限公司");
        post("/food/company_like", "token", token, "company_name", "北方乳业有限公司");

        MyAttentionActivity screen = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        final PullToRefreshRecyclerView foods = (PullToRefreshRecyclerView) screen.findViewById(R.id.attention_food_recycler_view);
        await(() -> foods.getAdapter().getItemCount() == 2);
        View row = row(foods, 0);
        assertEquals("挂面", text(row, R.id.food_attention_food_name));
        assertEquals("南方面业有限公司", text(row, R.id.food_attention_company_name));
        row.findViewById(R.id.qualified_food_cancel_attention).performClick();
        await(() -> foods.getAdapter().getItemCount() == 1);
        assertEquals("取消关注食品成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, post("/food/my_like", "token", token).getAsJsonArray("list").size());

        screen.findViewById(R.id.attention_btn_company).performClick();
        final PullToRefreshRecyclerView companies = (PullToRefreshRecyclerView) screen.findViewById(R.id.attention_company_recycler_view);
        await(() -> companies.getAdapter().getItemCount() == 1);
        row = row(companies, 0);
        assertEquals("北方乳业有限公司", text(row, R.id.attention_company_name));
        assertEquals("北京市", text(row, R.id.attention_company_city));
        row.performClick();
        Intent toFoods = shadowOf(screen).getNextStartedActivity();
        MyAttentionCompanyTestListActivity list = Robolectric.buildActivity(MyAttentionCompanyTestListActivity.class, toFoods).setup().get();
        final PullToRefreshRecyclerView rows = (PullToRefreshRecyclerView) list.findViewById(R.id.inspection_list_recycler_view);
        await(() -> rows.getAdapter().getItemCount() == 2);

        row(companies, 0).findViewById(R.id.attention_company_cancel_attention).performClick();
        await(() -> companies.getAdapter().getItemCount() == 0);
        assertEquals(0, post("/food/mycompany_like", "token", token).getAsJsonArray("list").size());
    }

    // U9: my questions and my answers: rows, open the question, delete from the row
    @Test
    public void myQuestionsAndAnswersOpenAndDelete() throws Exception {
        String other = account("13800000022").get("token").getAsString();
        String theirs = post("/question/create", "token", other, "title", "酸奶要冷藏吗").get("id").getAsString();
        post("/question/comment_submit", "token", token, "id", theirs, "content", "要冷藏");
        String mine = post("/question/create", "token", token, "title", "隔夜菜能吃吗").get("id").getAsString();

        MyQuestionActivity questions = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        await(() -> questions.recyclerView.getAdapter() != null);
        View row = row(questions.recyclerView, 0);
        assertEquals("隔夜菜能吃吗", text(row, R.id.tv_question_content));
        row.performClick();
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
        assertEquals("用户0022", text(row, R.id.my_answer_tv_user_name));
        row.performClick();
        assertEquals(theirs, shadowOf(answers).getNextStartedActivityForResult().intent.getStringExtra("id"));
        row.findViewById(R.id.tv_answer_delete).performClick();
        confirm();
        await(() -> answers.adapter.getItemCount() == 0);
        assertEquals("0", post("/question/detail", "id", theirs).get("comment_nums").getAsString());
    }

    // ---------------------------------------------------------------- helpers

    /** Confirms the latest centre dialog (delete, clear...). */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_dialog_confirm).performClick();
    }

    /** An account of the stand-in (SMS code, then login), not kept by the app. */
    private JsonObject account(String phone) throws IOException {
        post("/sms/send", "mobilephone", phone);
        return post("/user/login_mobile_act", "mobilephone", phone, "code", server.smsCode(phone));
    }

    /** Logs in through the stand-in (SMS code, then login) and keeps the account as the app does. */
    private String login(String phone) throws IOException {
        JsonObject user = account(phone);
        AccountManager.getInstance().saveAccountInfo(new Gson().fromJson(user, AccountInfo.class));
        return user.get("token").getAsString();
    }

    /** The row view of an adapter position (after the pull-to-refresh header). */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(list instanceof PullToRefreshRecyclerView ? position + 1 : position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private JsonObject post(String path, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(server.url() + path).post(form.build()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
        assertEquals(body, 1, envelope.get("status").getAsInt());
        return envelope.get("data") != null && envelope.get("data").isJsonObject()
                ? envelope.getAsJsonObject("data") : new JsonObject();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            assertFalse("timed out", System.currentTimeMillis() > end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
