/*
 * Starts one StubServer for the whole class and publishes its URL under ServerSetting.PROPERTY.
 * Requests made by the loaders, the API classes and OkHttpManager in these tests use that server.
 * await drains Rx observables by subscribing and pumping the main looper until a value or an error
 * arrives; callback requests use idleUntil directly. Every test begins logged out. login runs the
 * SMS-code flow and stores the account through the model-side AccountManager, and the tests read
 * it back through the app-side one.
 */
package com.norvania.shianxia.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.norvania.commonlib.net.ServerSetting;
import com.norvania.commonlib.net.okhttp.OkHttpManager;
import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.commonlib.net.retrofit.Fault;
import com.norvania.shianxia.model.domain.AccountInfo;
import com.norvania.shianxia.model.domain.FoodCheckFoodInfoBean;
import com.norvania.shianxia.model.domain.QuestionListBean;
import com.norvania.shianxia.model.loader.QuestionLoader;
import com.norvania.shianxia.model.loader.UserLoader;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.network.api.QuestionApi;
import app.network.api.UserApi;
import app.util.ActivityStack;
import okhttp3.Call;
import okhttp3.Response;
import rx.Observable;
import rx.functions.Action1;
import stub.server.StubServer;

/**
 * The data layer against the stand-in backend: loaders parse into the beans screens read, the
 * account is one for both AccountManager faces, and the network base's rules on refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Clearing the property before stopping keeps later test classes in the same JVM from
        // picking up this server's URL.
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }

    @Before
    public void loggedOut() {
        // Logging out through the app-side manager keeps one test's account from reaching the next
        // test.
        app.image.upload.AccountManager.getInstance().logout();
    }

    /** Subscribes and runs the main looper until the result (or error) is delivered. */
    private static <T> T await(Observable<T> observable) {
        // An AtomicReference makes a value set on another thread visible to the polling loop. A
        // null value in it means no answer yet.
        final AtomicReference<Object> result = new AtomicReference<>();
        observable.subscribe(new Action1<T>() {
            @Override
            public void call(T t) {
                // A null emission is stored as the string "null", because null already means no
                // answer, and it is turned back into null on return.
                result.set(t == null ? "null" : t);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                result.set(throwable);
            }
        });
        idleUntil(result);
        // Runtime exceptions are rethrown on the test thread, which is how a Fault reaches the
        // tests' catch blocks.
        if (result.get() instanceof RuntimeException) {
            throw (RuntimeException) result.get();
        }
        @SuppressWarnings("unchecked") T t = "null".equals(result.get()) ? null : (T) result.get();
        return t;
    }

    private static void idleUntil(AtomicReference<?> result) {
        // Polls for up to 15 seconds. Each round idles the main looper and sleeps 10 ms so
        // background work can post its answer. The idle after the loop delivers anything posted
        // during the last sleep.
        long end = System.currentTimeMillis() + 15000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no answer from the stand-in server", result.get());
    }

    private static AccountInfo login(String phone) {
        UserLoader loader = new UserLoader();
        // The SMS request must come first so that the server holds a code for this phone, which
        // smsCode reads back for the login.
        await(loader.getSms(phone, "1", "login"));
        AccountInfo info = await(loader.login(phone, server.smsCode(phone)));
        // Stored only through the model-side manager; the first test checks that the app-side
        // manager sees the same account.
        com.norvania.shianxia.model.manager.AccountManager.getInstance().setAccountInfo(info);
        return info;
    }

    @Test
    public void loginStoresOneAccountReadThroughBothFaces() {
        AccountInfo info = login("13800000001");
        app.image.upload.AccountManager face = app.image.upload.AccountManager.getInstance();
        com.norvania.shianxia.model.manager.AccountManager model =
                com.norvania.shianxia.model.manager.AccountManager.getInstance();

        assertFalse(info.getToken().isEmpty());
        assertTrue(face.isLoggedIn());
        assertEquals(info.getToken(), face.getToken());
        assertEquals("13800000001", face.getAccountInfo().getMobilephone());
        // The app face's API sends the token the model face stored.
        assertEquals(info.getUid(), await(new UserApi().getUserInfo()).getUid());

        // Logging out through the app-side manager must also clear the model-side one: it must
        // report logged out with an empty token.
        face.logout();
        assertFalse(model.isLogin());
        assertEquals("", model.getToken());
    }

    @Test
    public void postedQuestionIsListedInTheBeansTheListReads() {
        AccountInfo info = login("13800000002");
        // Posted while logged in, so this account is the question's author and the question leads
        // page 1 of the list.
        await(new QuestionApi().createQuestion("牛奶可以空腹喝吗", ""));

        QuestionListBean list = await(new QuestionLoader().getQuestionList(1, ""));
        QuestionListBean.QuestionBean first = list.getList().get(0);
        assertEquals("牛奶可以空腹喝吗", first.getTitle());
        assertEquals(info.getUid(), first.getUserinfo().getUid());
        // create_time and page arrive as numeric strings, so they are parsed before being
        // compared.
        assertTrue(Long.parseLong(first.getCreate_time()) > 0);
        assertEquals(1, Integer.parseInt(list.getPage()));
    }

    @Test
    public void dataServiceHostIsReachedThroughTheSetting() {
        final AtomicReference<Object> result = new AtomicReference<>();
        Map<String, String> params = new HashMap<>();
        params.put("food_name", "纯牛奶");
        params.put("companyName", "");
        OkHttpManager.getInstance().post("http://www.data-service.example/api/food/info", params,
                new ResultCallback<FoodCheckFoodInfoBean>() {
                    @Override
                    public void onSuccess(Call call, Response response, FoodCheckFoodInfoBean bean) {
                        result.set(bean);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        result.set(e);
                    }
                });
        idleUntil(result);
        // String.valueOf of the result is the failure message, so a failed request shows its
        // exception rather than a bare false.
        assertTrue(String.valueOf(result.get()), result.get() instanceof FoodCheckFoodInfoBean);
        FoodCheckFoodInfoBean.DataBean food = ((FoodCheckFoodInfoBean) result.get()).getData().get(0);
        assertEquals("纯牛奶", food.getFood_name());
        assertFalse(food.getCompany_name().isEmpty());
    }

    @Test
    public void refusalsBecomeFaultsAndAnExpiredLoginForcesReLogin() {
        UserLoader loader = new UserLoader();
        await(loader.getSms("13800000003", "1", "login"));
        try {
            // A malformed code must fail with error 1002. The AssertionError after it is not a
            // Fault, so the catch cannot swallow it.
            await(loader.login("13800000003", "000000x"));
            throw new AssertionError("a wrong code must fail");
        } catch (Fault fault) {
            assertEquals(1002, fault.getErrorCode());
            assertEquals("验证码错误", fault.getMessage());
        }

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Pushing the activity onto ActivityStack gives the forced re-login a screen to start
        // from. The LoginActivity intent is then read from that screen's shadow.
        ActivityStack.getInstance().push(screen);
        AccountInfo stale = new AccountInfo();
        stale.setToken("expired");
        // Saving this token makes the request below send a token the server does not know.
        app.image.upload.AccountManager.getInstance().saveAccountInfo(stale);
        try {
            await(loader.getUserInfo());
            throw new AssertionError("an unknown token must fail");
        } catch (Fault fault) {
            assertEquals(1007, fault.getErrorCode());
        }
        // After the 1007 refusal, both managers report logged out.
        assertFalse(com.norvania.shianxia.model.manager.AccountManager.getInstance().isLogin());
        assertEquals("", app.image.upload.AccountManager.getInstance().getToken());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.norvania.shianxia.ui.user.activity.LoginActivity", next.getComponent().getClassName());
    }
}
