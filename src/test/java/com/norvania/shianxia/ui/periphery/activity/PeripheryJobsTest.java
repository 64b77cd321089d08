/*
 * Runs the nearby-supermarket screens the way a user would, in Robolectric, against a local
 * StubServer and the AMap classes on the test classpath: the map and its markers, keyword and POI
 * search, shop detail, collecting, scoring, product upload and wish forms. setUp starts a fresh
 * server, points the app at it through system properties, grants permissions and logs a user in,
 * so each test opens with a saved account and a token for direct HTTP calls. Each test drives
 * activities through clicks or hand-delivered onActivityResult calls and then checks the views,
 * the toasts and the server's own records. Screens load asynchronously, so every check that
 * depends on a load goes through await, which runs the main looper until a condition holds or five
 * seconds pass.
 */
package com.norvania.shianxia.ui.periphery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.norvania.commonlib.utils.album.activity.MultipleSelectorActivity;
import com.norvania.commonlib.utils.album.bean.AlbumImage;
import com.norvania.commonlib.widget.ratingbar.SimpleRatingBar;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.AccountInfo;
import com.norvania.shianxia.model.domain.periphery.SuperMarketAroundListBean;
import com.norvania.shianxia.ui.main.activity.MainActivity;
import com.norvania.shianxia.ui.main.activity.SelectCityActivity2;
import com.norvania.shianxia.ui.user.activity.MyWishDetailFoodActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import app.image.upload.AccountManager;
import app.resource.id.ViewIds;
import app.util.StorageUtils;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.server.StubServer;

/**
 * Nearby supermarket jobs as a user runs them, against the stand-in backend and the AMap
 * stand-ins; plus the rules they rest on (pass-rate colour bands, 1 km reload, KeyID split, score once).
 */
@RunWith(RobolectricTestRunner.class)
public class PeripheryJobsTest {

    /**
     * Shop names are matched exactly against marker titles, row texts and the "supermarket" extra,
     * so they must equal what the server returns, brackets included.
     */
    private static final String CHAOYANG = "北方超市(朝阳店)";
    private static final String SHUNYI = "北方超市(顺义店)";
    /**
     * The keyID rule is name, province and address joined by underscores; the same string is sent
     * in direct server calls and compared with the server's collect and product lists.
     */
    private static final String SHUNYI_KEY = SHUNYI + "_北京市_北京市顺义区府前街5号";

    /**
     * A new server is started for each test, so collects, scores, uploads and wishes never carry
     * over from one test to the next.
     */
    private StubServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        // Port 0 asks for any free port; the real address is read back through url() for both the
        // app property and post().
        server = StubServer.start(0);
        System.setProperty("shianxia.server", server.url());
        // the device stands a few hundred metres from the Chaoyang shop
        System.setProperty("shianxia.location", "39.9075,116.4660,北京市,北京市,朝阳区,北京市朝阳区建国路");
        // FileProvider keeps the roots it first saw; each Robolectric test has its own directories (the product upload's camera photo)
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // All permissions start out granted, so the camera, album and location paths run without
        // prompts; mapWithoutPermissionAndDetailWithServerDown denies location again within its
        // own test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Login takes two calls: the SMS send makes the server hold a code, which smsCode reads
        // back so that login_mobile_act accepts it.
        String phone = "13800000031";
        post("/sms/send", "mobilephone", phone);
        JsonObject user = post("/user/login_mobile_act", "mobilephone", phone, "code", server.smsCode(phone));
        // The login data is saved as the current account so that the activities see a signed-in
        // user; the token is kept separately for the test's own calls through post().
        AccountManager.getInstance().saveAccountInfo(new Gson().fromJson(user, AccountInfo.class));
        token = user.get("token").getAsString();
    }

    @After
    public void tearDown() {
        server.stop();
        // Both properties are cleared so that no server address or fixed location leaks into a
        // later test.
        System.clearProperty("shianxia.server");
        System.clearProperty("shianxia.location");
    }

    // the fix centres the map, the shops around it show, a marker's info window opens the detail
    @Test
    public void mapOfNearbySupermarketsOpensDetail() throws Exception {
        // setup() runs create, start and resume; the fix and the shop request arrive later, which
        // is why the marker is awaited rather than read at once.
        PeripheryActivity map = Robolectric.buildActivity(PeripheryActivity.class).setup().get();
        await(() -> marker(map, CHAOYANG) != null);
        Marker shop = marker(map, CHAOYANG);
        // type_4 is the 100 % band in markerColourFollowsPassRateBands, so the server's records
        // for this shop hold no failed batch.
        assertEquals(R.mipmap.icon_location_type_4, shop.getOptions().getIcon().getResId());

        // A tap at the marker's screen position must open its info window, which the map view then
        // holds as its first child.
        tap(map, shop.getPosition());
        assertTrue(shop.isInfoWindowShown());
        View window = ((ViewGroup) map.findViewById(R.id.periphery_map_view)).getChildAt(0);
        assertEquals(CHAOYANG, ((TextView) window.findViewById(R.id.info_window_title)).getText().toString());
        // Clicking the info window starts the detail with the three extras that make up the shop's
        // keyID.
        window.performClick();
        Intent detail = shadowOf(map).getNextStartedActivity();
        assertEquals(SuperMarketDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(CHAOYANG, detail.getStringExtra("supermarket"));
        assertEquals("北京市", detail.getStringExtra("province"));
        assertEquals("北京市朝阳区建国路88号", detail.getStringExtra("address"));
    }

    // a move of under 1 km keeps the markers; a longer one reloads around the new centre
    @Test
    public void mapReloadsOnlyAfterMoveOverOneKm() throws Exception {
        PeripheryActivity map = Robolectric.buildActivity(PeripheryActivity.class).setup().get();
        await(() -> marker(map, CHAOYANG) != null);
        Marker shop = marker(map, CHAOYANG);
        // At latitude 39.9° one degree of longitude is about 111.3 km × cos 39.9° ≈ 85.4 km, so
        // the 0.01° step from the fix at 116.4660 is about 850 m, under the 1 km threshold.
        map.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.9075, 116.4760), 13)); // ~850 m
        idle();
        // The same Marker instance shows that no reload happened, because a reload replaces every
        // marker.
        assertSame(shop, marker(map, CHAOYANG));
        // Counted from the previous target, 116.4760, this 0.013° step is about 1.1 km; counted
        // from the first fix it would be only about 0.26 km, so the expected reload means the
        // distance is taken from the last camera position.
        map.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.9075, 116.4630), 13)); // ~1.1 km back
        await(() -> marker(map, CHAOYANG) != null && marker(map, CHAOYANG) != shop);
        // A jump of roughly 25 km to the other shop's area has to load that area's shops; its 12
        // passed and 1 failed give 92.3 %, which falls in the type_3 band.
        map.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(40.1290, 116.6530), 15));
        await(() -> marker(map, SHUNYI) != null);
        assertEquals(R.mipmap.icon_location_type_3, marker(map, SHUNYI).getOptions().getIcon().getResId());
    }

    // the marker colour follows the pass rate (none tested, <=50, <=80, <=99, 100 %)
    @Test
    public void markerColourFollowsPassRateBands() {
        PeripheryActivity map = Robolectric.buildActivity(PeripheryActivity.class).setup().get();
        // Each row is {passed, failed, expected icon}: 0/0 has no data; 1/1 is 50 %; 51/49 is 51
        // %; 4/1 is exactly 80 % and still type_2, so the bound is inclusive; 81/19 is 81 %; 99/1
        // is 99 %; 7/0 is 100 %.
        int[][] cases = {{0, 0, R.mipmap.icon_location_type_0}, {1, 1, R.mipmap.icon_location_type_1},
                {51, 49, R.mipmap.icon_location_type_2}, {4, 1, R.mipmap.icon_location_type_2},
                {81, 19, R.mipmap.icon_location_type_3}, {99, 1, R.mipmap.icon_location_type_3},
                {7, 0, R.mipmap.icon_location_type_4}};
        SuperMarketAroundListBean bean = new SuperMarketAroundListBean();
        bean.setData(new ArrayList<SuperMarketAroundListBean.DataBean>());
        for (int i = 0; i < cases.length; i++) {
            SuperMarketAroundListBean.DataBean shop = new SuperMarketAroundListBean.DataBean();
            shop.setSupermarket("shop" + i);
            // The no-data case sends the passed count as an empty string and the failed count as
            // "0", which is the shape the server uses for an untested shop.
            shop.setQUALIFIED_COUNT(cases[i][0] == 0 && cases[i][1] == 0 ? "" : String.valueOf(cases[i][0]));
            shop.setUNQUALIFIED_COUNT(String.valueOf(cases[i][1]));
            // Every shop sits on the camera target so that it is on screen, because marker() only
            // searches the markers on screen.
            shop.setLatitude(map.aMap.getCameraPosition().target.latitude);
            shop.setLongitude(map.aMap.getCameraPosition().target.longitude);
            bean.getData().add(shop);
        }
        // Clearing first removes the markers loaded from the fix, so only the seven test shops are
        // on the map when showMarkers runs.
        map.aMap.clear();
        map.showMarkers(bean);
        for (int i = 0; i < cases.length; i++) {
            assertEquals("case " + i, cases[i][2], marker(map, "shop" + i).getOptions().getIcon().getResId());
        }
    }

    // the city comes from the fix, a keyword search lists the tested shops, load-more pages the POIs
    @Test
    public void searchByKeywordAndCityThenPoiLoadMore() throws Exception {
        PeripheryActivity map = Robolectric.buildActivity(PeripheryActivity.class).setup().get();
        // The search screen is built from the intent the map started, so it receives whatever
        // extras the map passed to it.
        map.findViewById(R.id.periphery_search).performClick();
        PeripherySearchActivity search = Robolectric.buildActivity(PeripherySearchActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        // The city label comes from the fix without its trailing 市; the same shortened name later
        // travels as the "province" extra.
        await(() -> "北京".equals(search.cityText.getText().toString()));

        // With an empty keyword the search only shows a toast and sends no request.
        search.findViewById(R.id.tv_periphery_search).performClick();
        assertEquals("请输入超市名称", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.edt_periphery_search)).setText("顺义");
        search.findViewById(R.id.tv_periphery_search).performClick();
        // The matching tested shop is expected as the last row of the results.
        await(() -> rows(search.resultList) > 0 && SHUNYI.equals(text(row(search.resultList, rows(search.resultList) - 1), R.id.search_market_name)));
        View hit = row(search.resultList, rows(search.resultList) - 1);
        // 12 passed out of 13 checked gives 92.3 % to one decimal.
        assertEquals("合格率: 92.3%", text(hit, R.id.search_market_percent));
        hit.performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(SHUNYI, detail.getStringExtra("supermarket"));
        assertEquals("北京", detail.getStringExtra("province"));

        // load-more asks the POI search for "超市" in 北京, ten at a time
        ((EditText) search.findViewById(R.id.edt_periphery_search)).setText("超市");
        // Keyword results are already listed, so the load-more rows are counted on top of them.
        int before = rows(search.resultList);
        // Each load-more brings exactly ten POI rows, and the first POI lands right after the
        // keyword results, at index before.
        scrollToEnd(search.resultList);
        await(() -> rows(search.resultList) == before + 10);
        scrollToEnd(search.resultList);
        await(() -> rows(search.resultList) == before + 20);
        assertEquals("物美超市(大钟寺店)", text(row(search.resultList, before), R.id.search_market_name));

        // another city from the city picker searches again there
        ((EditText) search.findViewById(R.id.edt_periphery_search)).setText("南方");
        // The city label opens the picker under request code 2; its reply is handed over by hand
        // with the chosen city in the "city" extra.
        search.cityText.performClick();
        assertEquals(SelectCityActivity2.class.getName(), forResult(search, 2).getComponent().getClassName());
        search.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("city", "广州"));
        // The new search in the other city adds one row after the twenty POI rows, so the list is
        // kept rather than replaced.
        await(() -> rows(search.resultList) == before + 21);
        assertEquals("南方超市(天河店)", text(row(search.resultList, before + 20), R.id.search_market_name));
        // a shop the server sends without a passed count shows 0 passed
        assertEquals("合格: 0", text(row(search.resultList, before + 20), R.id.search_market_quality_count));
    }

    // counts, pass rate, failed batches, and the products users uploaded for this shop
    @Test
    public void supermarketDetail() throws Exception {
        // The product is uploaded straight to the server under the shop's keyID so that the detail
        // has one product to list.
        post("/nearby/product_upload", "token", token, "keyID", SHUNYI_KEY, "product_url", server.url() + "/img/p.png",
                "product_name", "鸡蛋挂面", "product_spec", "500g", "product_price", "6.5");
        SuperMarketDetailActivity detail = detail(SHUNYI, "北京市", "北京市顺义区府前街5号");
        // Row 0 is the header, which carries the counts, the rate, the score and the action
        // buttons.
        View header = row(detail.recyclerView, 0);
        assertEquals(SHUNYI, text(header, R.id.search_market_name));
        assertEquals("合格: 12", text(header, R.id.search_market_quality_count));
        assertEquals("不合格: 1", text(header, R.id.search_market_unquality_count));
        assertEquals("合格率: 92.3%", text(header, R.id.search_market_percent));
        // The failed-batch label matches the single failed record.
        assertEquals("1批次", text(header, R.id.tv_un_qualified_count));

        // Products are not part of the first load; they arrive after a scroll to the end, which
        // makes a second row.
        scrollToEnd(detail.recyclerView);
        await(() -> rows(detail.recyclerView) == 2);
        View product = row(detail.recyclerView, 1);
        assertEquals("鸡蛋挂面", text(product, R.id.product_name));
        assertEquals("规格: 500g", text(product, R.id.product_standard));
    }

    // collect from the detail, the Collect tab lists it and opens it again, uncollect empties it
    @Test
    public void collectUncollectAndCollectList() throws Exception {
        SuperMarketDetailActivity detail = detail(SHUNYI, "北京市", "北京市顺义区府前街5号");
        // Collect state is only shown by the label's text, so the test watches the label flip
        // between its two texts.
        assertEquals("收藏", detail.collectLabel.getText().toString());
        detail.findViewById(R.id.ll_collect_layout).performClick();
        await(() -> "已收藏".equals(detail.collectLabel.getText().toString()));
        // The server's own list confirms that the collect was stored under the
        // name_province_address key.
        JsonArray held = post("/nearby/my_collect_list", "token", token).getAsJsonArray("list");
        assertEquals(1, held.size());
        assertEquals(SHUNYI_KEY, held.get(0).getAsJsonObject().get("keyID").getAsString());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(1).performClick();
        PullToRefreshRecyclerView list = (PullToRefreshRecyclerView) main.findViewById(R.id.fragment_2_recycler_view);
        await(() -> rows(list) == 1);
        View row = row(list, 0);
        assertEquals(SHUNYI, text(row, R.id.collect_name));
        row.performClick();
        // The collect row's click splits the stored key back into the same three extras that the
        // map passes.
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(SHUNYI, again.getStringExtra("supermarket"));
        assertEquals("北京市", again.getStringExtra("province"));
        assertEquals("北京市顺义区府前街5号", again.getStringExtra("address"));

        // A detail rebuilt from those extras has to find the collect again, which shows that the
        // key it rebuilds matches the stored one.
        SuperMarketDetailActivity reopened = Robolectric.buildActivity(SuperMarketDetailActivity.class, again).setup().get();
        await(() -> "已收藏".equals(reopened.collectLabel.getText().toString()));
        reopened.findViewById(R.id.ll_collect_layout).performClick();
        await(() -> "收藏".equals(reopened.collectLabel.getText().toString()));
        // Uncollecting removes the record on the server as well, not only in the label.
        assertEquals(0, post("/nearby/my_collect_list", "token", token).getAsJsonArray("list").size());
    }

    // another user's score shows; the button opens the dialog once; after scoring it is off
    @Test
    public void scoreSupermarketOnce() throws Exception {
        // A second account scores first, so the detail opens with a score it did not give and a
        // button still enabled.
        post("/sms/send", "mobilephone", "13800000032");
        String other = post("/user/login_mobile_act", "mobilephone", "13800000032", "code", server.smsCode("13800000032")).get("token").getAsString();
        post("/nearby/add_score", "token", other, "keyID", SHUNYI_KEY, "score", "4.0");

        SuperMarketDetailActivity detail = detail(SHUNYI, "北京市", "北京市顺义区府前街5号");
        await(() -> "4.0分".equals(text(row(detail.recyclerView, 0), R.id.tv_rating_bar_value)));
        assertTrue(row(detail.recyclerView, 0).findViewById(R.id.tv_score).isEnabled());
        row(detail.recyclerView, 0).findViewById(R.id.tv_score).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog opens at 5.0 whatever the current average is.
        assertEquals("5.0", ((TextView) dialog.findViewById(R.id.tv_value)).getText().toString());
        ((SimpleRatingBar) dialog.findViewById(R.id.rating_bar)).setRating(3.5f);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The new figure 3.8 is the mean of 4.0 and 3.5, which is 3.75, shown to one decimal.
        await(() -> "3.8分".equals(text(row(detail.recyclerView, 0), R.id.tv_rating_bar_value)));
        assertEquals("打分成功", ShadowToast.getTextOfLatestToast());
        // Once this user has scored, the button stays disabled, so a second score cannot be given
        // from this screen.
        assertFalse(row(detail.recyclerView, 0).findViewById(R.id.tv_score).isEnabled());
        // The server keeps this user's own 3.5 apart from the average.
        assertEquals("3.5", post("/nearby/get_score", "token", token, "keyID", SHUNYI_KEY).get("my_score").getAsString());
    }

    // KeyID rule: the collect row's key (name_province_address) splits back into the detail's
    // extras; empty parts are left out, and the detail rebuilds the same key
    @Test
    public void collectKeySplitsBackIntoTheSameShop() throws Exception {
        // The key "东街超市__" has an empty province and an empty address between its underscores; the
        // server accepts it with zero coordinates.
        post("/nearby/add_collect", "token", token, "keyID", "东街超市__", "market_name", "东街超市", "address", "", "longitude", "0", "latitude", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(1).performClick();
        PullToRefreshRecyclerView list = (PullToRefreshRecyclerView) main.findViewById(R.id.fragment_2_recycler_view);
        await(() -> rows(list) == 1);
        row(list, 0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("东街超市", open.getStringExtra("supermarket"));
        // Empty key parts are left out of the intent entirely, not sent as empty strings.
        assertFalse(open.hasExtra("province"));
        assertFalse(open.hasExtra("address"));
        SuperMarketDetailActivity detail = Robolectric.buildActivity(SuperMarketDetailActivity.class, open).setup().get();
        // The detail rebuilds the key from the name alone plus two empty parts, and the collected
        // label proves it matched the stored key.
        await(() -> "已收藏".equals(detail.collectLabel.getText().toString()));
    }

    // the upload form from the detail: scan fills name and spec, camera photo (kept across a recreation), album photo,
    // picture then product
    @Test
    public void uploadProductWithScanAndPhoto() throws Exception {
        SuperMarketDetailActivity detail = detail(SHUNYI, "北京市", "北京市顺义区府前街5号");
        row(detail.recyclerView, 0).findViewById(R.id.tv_upload_goods).performClick();
        Intent toUpload = shadowOf(detail).getNextStartedActivity();
        // The upload form gets the full keyID rather than the three separate parts.
        assertEquals(SHUNYI_KEY, toUpload.getStringExtra("keyID"));
        // The controller is kept because the camera step below has to save and destroy this exact
        // form instance.
        ActivityController<UploadProductActivity> form = Robolectric.buildActivity(UploadProductActivity.class, toUpload).setup();
        UploadProductActivity upload = form.get();

        upload.findViewById(R.id.upload_goods_scan).performClick();
        // Scan is request code 997; the scan screen reads the barcode from the file given in
        // "scan_image" instead of the camera and finishes with its result.
        Intent toScan = forResult(upload, 997);
        ScanProductActivity scan = Robolectric.buildActivity(ScanProductActivity.class,
                toScan.putExtra("scan_image", barcodeImage("6901234567892").getPath())).setup().get();
        await(scan::isFinishing);
        upload.onActivityResult(997, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // Name and spec are filled from the server's lookup of the scanned EAN-13 code.
        assertEquals("全脂纯牛奶250ml", upload.goodsNameEdit.getText().toString());
        assertEquals("250ml", upload.goodsStandardEdit.getText().toString());

        // A price with two dots is rejected; "4.50" passes the check, and the next gate is the
        // missing picture.
        upload.goodsPriceEdit.setText("4.5.0");
        upload.findViewById(R.id.login_btn_login).performClick();
        assertEquals("价格数据格式不对", ShadowToast.getTextOfLatestToast());
        upload.goodsPriceEdit.setText("4.50");
        upload.findViewById(R.id.login_btn_login).performClick();
        assertEquals("请添加商品图片", ShadowToast.getTextOfLatestToast());
        // The camera path needs mounted external storage before it will hand out an output file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // by camera; the system drops the form while the camera is open, the camera writes the photo, the form comes back
        upload.findViewById(R.id.iv_goods_pic).performClick();
        chooseInSheet("拍照");
        // The camera request (999) carries the output URI; only its last segment is used to place
        // the photo in StorageUtils' directory.
        Uri output = forResult(upload, 999).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bundle saved = new Bundle();
        // Saving state and then destroying the form mirrors the system dropping the form while the
        // camera is open; the new instance must recover the pending photo path from the Bundle.
        form.saveInstanceState(saved).pause().stop().destroy();
        File taken = new File(StorageUtils.getStorageDir(), output.getLastPathSegment());
        Files.copy(barcodeImage("6901234567892").toPath(), taken.toPath());
        upload = Robolectric.buildActivity(UploadProductActivity.class, toUpload).setup(saved).get();
        // The camera's reply has no data, so the new form has to take the file path from the saved
        // state, as the next assertion checks.
        upload.onActivityResult(999, Activity.RESULT_OK, null);
        assertEquals(taken.getPath(), upload.imageFile.getPath());
        // then another from the album
        upload.findViewById(R.id.iv_goods_pic).performClick();
        chooseInSheet("从手机相册选择");
        assertEquals(MultipleSelectorActivity.class.getName(), forResult(upload, 998).getComponent().getClassName());
        AlbumImage photo = new AlbumImage();
        photo.setImagePath(barcodeImage("6901234567892").getPath());
        ArrayList<AlbumImage> picked = new ArrayList<>();
        picked.add(photo);
        // The album reply (998) carries a list of AlbumImage objects under "images"; a pick from
        // the album follows the camera photo.
        upload.onActivityResult(998, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("images", picked));

        // Submit uploads the picture first and then the product; the form finishes only after both
        // calls have returned.
        upload.findViewById(R.id.login_btn_login).performClick();
        await(upload::isFinishing);
        assertEquals("上传成功，等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject product = post("/nearby/product_list", "token", token, "keyID", SHUNYI_KEY).getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("全脂纯牛奶250ml", product.get("product_name").getAsString());
        // The price is stored as the typed string, trailing zero included.
        assertEquals("4.50", product.get("product_price").getAsString());
        // The stored picture URL points at this test's server, so the image upload result was
        // used.
        assertTrue(product.get("product_url").getAsString().startsWith(server.url()));
    }

    // from the map's wish panel: a food's source, then a unit, each kept as a wish
    @Test
    public void wishFoodSourceAndUnit() throws Exception {
        PeripheryActivity map = Robolectric.buildActivity(PeripheryActivity.class).setup().get();
        map.findViewById(R.id.periphery_collect_wish).performClick();
        // The wish button only shows the food and unit choices; the food choice has to be visible
        // before it can be clicked.
        assertEquals(View.VISIBLE, map.findViewById(R.id.periphery_collect_wish_food).getVisibility());
        map.findViewById(R.id.periphery_collect_wish_food).performClick();
        PeripheryCollectFoodActivity food = Robolectric.buildActivity(PeripheryCollectFoodActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        food.findViewById(R.id.collect_food_scan).performClick();
        // The food form scans under code 1000 and picks its sale place under code 1001, whose
        // reply carries the place in "name".
        PeripheryCheckFoodActivity scan = Robolectric.buildActivity(PeripheryCheckFoodActivity.class,
                forResult(food, 1000).putExtra("scan_image", barcodeImage("6901234567892").getPath())).setup().get();
        await(scan::isFinishing);
        food.onActivityResult(1000, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("全脂纯牛奶250ml", ((EditText) food.findViewById(R.id.collect_food_edt_name)).getText().toString());
        food.findViewById(R.id.collect_food_submit).performClick();
        // Submitting without a sale place is refused with a toast and stays on the form.
        assertEquals("请选择食品销售地点", ShadowToast.getTextOfLatestToast());
        food.findViewById(R.id.collect_food_address).performClick();
        forResult(food, 1001);
        food.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("name", "三源里菜市场"));
        ((EditText) food.findViewById(R.id.collect_food_desc)).setText("想知道来源");
        food.findViewById(R.id.collect_food_submit).performClick();
        await(food::isFinishing);
        // A successful food wish finishes the form and opens the wish detail.
        assertEquals(MyWishDetailFoodActivity.class.getName(), shadowOf(food).getNextStartedActivity().getComponent().getClassName());

        map.findViewById(R.id.periphery_collect_wish_unit).performClick();
        PeripheryCollectUnitActivity unit = Robolectric.buildActivity(PeripheryCollectUnitActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        ((EditText) unit.findViewById(R.id.collect_food_edt_name)).setText("东街超市");
        unit.findViewById(R.id.collect_food_address).performClick();
        // The unit form gets result code 3 with no data, after which the address is typed in by
        // hand.
        unit.onActivityResult(1001, 3, null);
        ((EditText) unit.findViewById(R.id.collect_food_input_address)).setText("东街1号");
        ((EditText) unit.findViewById(R.id.collect_food_desc)).setText("请来检测");
        unit.findViewById(R.id.collect_food_submit).performClick();
        await(unit::isFinishing);

        List<JsonObject> wishes = server.records("wish");
        // records("wish") lists the newest wish first: the unit wish, sent second, is at index 0.
        assertEquals(2, wishes.size());
        assertEquals("全脂纯牛奶250ml", wishes.get(1).get("food_name").getAsString());
        assertEquals("三源里菜市场", wishes.get(1).get("address").getAsString());
        assertEquals("东街超市", wishes.get(0).get("company_name").getAsString());
        assertEquals("东街1号", wishes.get(0).get("address").getAsString());
    }

    // a shop with no test data shows the wish prompt on its detail; the wish names that shop
    @Test
    public void wishForUntestedShopFromDetail() throws Exception {
        // This shop has no test data; its province is the shortened city form that the search
        // screen passes.
        SuperMarketDetailActivity detail = detail("物美超市(大钟寺店)", "北京", "北三环西路大钟寺东路");
        View header = row(detail.recyclerView, 0);
        // For an untested shop the header shows the wish prompt together with the address from the
        // extras.
        assertEquals(View.VISIBLE, header.findViewById(R.id.item_periphery_collect_wish_layout).getVisibility());
        assertEquals("北三环西路大钟寺东路", text(header, R.id.periphery_supermarket_address));
        header.findViewById(R.id.periphery_supermarket_collect_wish).performClick();
        PeripheryCollectWishActivity wish = Robolectric.buildActivity(PeripheryCollectWishActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        wish.locationEdit.setText("北三环西路大钟寺东路");
        wish.findViewById(R.id.periphery_collect_wish_commit).performClick();
        // A location alone is not enough; the form asks for a phone number before it will send.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        wish.phoneEdit.setText("13800000031");
        wish.findViewById(R.id.periphery_collect_wish_commit).performClick();
        await(wish::isFinishing);
        // The wish carries the shop name from the detail as company_name.
        assertEquals("物美超市(大钟寺店)", server.records("wish").get(0).get("company_name").getAsString());
    }

    // error paths: no location permission leaves the map without a fix; with the server down the
    // detail still shows the shop it was opened for
    @Test
    public void mapWithoutPermissionAndDetailWithServerDown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        PeripheryActivity map = Robolectric.buildActivity(PeripheryActivity.class).setup().get();
        String[] asked = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // The permission request runs through the RxPermissions fragment, so the denial is
        // delivered to it by hand with both permissions refused.
        map.getFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}); // the user says no
        idle();
        assertEquals("当前应用缺少定位权限", ShadowToast.getTextOfLatestToast());
        // Without a fix currentLatLng stays null, and the map loads nothing around a position.
        assertEquals(null, map.currentLatLng);

        // With the server stopped the detail still builds its header from the intent extras, and
        // the collect label keeps its default text.
        server.stop();
        SuperMarketDetailActivity detail = detail(SHUNYI, "北京市", "北京市顺义区府前街5号");
        assertEquals(SHUNYI, text(row(detail.recyclerView, 0), R.id.periphery_supermarket_name));
        assertEquals("收藏", detail.collectLabel.getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    /** The detail screen as the map's info window opens it, with its header loaded. */
    private SuperMarketDetailActivity detail(String name, String province, String address) throws Exception {
        // Name, province and address are the three extras every path into the detail uses.
        Intent intent = new Intent().putExtra("supermarket", name).putExtra("province", province).putExtra("address", address);
        SuperMarketDetailActivity detail = Robolectric.buildActivity(SuperMarketDetailActivity.class, intent).setup().get();
        // The header is the only row that is loaded at once, so exactly one row means the first
        // load is done.
        await(() -> detail.recyclerView.getAdapter() != null && rows(detail.recyclerView) == 1);
        return detail;
    }

    /** Waits for the screen the activity starts for a result under this request code. */
    private static Intent forResult(Activity from, int requestCode) throws Exception {
        // A one-slot array lets the lambda hand back the intent it finds.
        final Intent[] found = new Intent[1];
        await(() -> {
            // Each poll removes one started-for-result intent from the queue, so intents with
            // other request codes that are seen while waiting are dropped.
            ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
            if (next != null && next.requestCode == requestCode) {
                found[0] = next.intent;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static Marker marker(PeripheryActivity map, String title) {
        // Only markers inside the current screen are searched; null means no marker on screen has
        // that title.
        for (Marker m : map.aMap.getMapScreenMarkers()) {
            if (title.equals(m.getTitle())) {
                return m;
            }
        }
        return null;
    }

    /** A finger tap on the map at a point. */
    private static void tap(PeripheryActivity map, LatLng at) {
        // The LatLng is projected to screen pixels so that the tap goes through the map view's
        // normal touch handling.
        Point p = map.aMap.getProjection().toScreenLocation(at);
        MapView view = (MapView) map.findViewById(R.id.periphery_map_view);
        long now = SystemClock.uptimeMillis();
        // The down and up events are 50 ms apart and placed 20 px above the projected point.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y - 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, p.y - 20, 0));
    }

    private static void chooseInSheet(String item) {
        // The bottom sheet is the latest dialog; its row container is found by
        // ViewIds.ll_alert_dialog_bottom_layout.
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(ViewIds.ll_alert_dialog_bottom_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (item.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        // A missing item fails the test at once rather than leaving a later await to time out.
        throw new AssertionError("no " + item);
    }

    /** An EAN-13 barcode drawn by zxing, as the camera would see it. */
    private static File barcodeImage(String code) throws Exception {
        // An EAN-13 matrix of 400 × 200 is drawn as pure black and white pixels so that the scan
        // screens can decode it from a file.
        BitMatrix m = new MultiFormatWriter().encode(code, BarcodeFormat.EAN_13, 400, 200);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        // Each call writes a new temp file, so the camera copy and the album pick never share a
        // path.
        File file = File.createTempFile("scan", ".png");
        ImageIO.write(img, "png", file);
        return file;
    }

    private static int rows(PullToRefreshRecyclerView list) {
        // A list without an adapter counts as empty, which lets await poll before the first load
        // sets the adapter.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void layOut(RecyclerView list) {
        // Robolectric runs no real layout pass, so a fixed 1080 × 1920 measure and layout makes
        // the RecyclerView create and bind its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The row view of an adapter position (after the pull-to-refresh header). */
    private static View row(PullToRefreshRecyclerView list, int position) {
        layOut(list);
        // Adapter position 0 is the pull-to-refresh header, so row n lives at n + 1; laying out
        // again after the scroll binds the target row before it is looked up.
        list.scrollToPosition(position + 1);
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position + 1);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The user scrolls to the end of the list and lets go. */
    private static void scrollToEnd(PullToRefreshRecyclerView list) {
        layOut(list);
        // Scrolling past the last item and then reporting the idle state calls the list's own
        // scroll callback, which is where load-more is triggered.
        list.scrollToPosition(list.getAdapter().getItemCount() + 1);
        layOut(list);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private JsonObject post(String path, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Parameters come as name, value pairs; an odd count would run past the end of the array.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(server.url() + path).post(form.build()).build();
        // A fresh client makes a blocking call straight to the server, outside the app's own HTTP
        // stack.
        String body = new OkHttpClient().newCall(request).execute().body().string();
        JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
        // Every call must answer with status 1; the whole body is the failure message, so a server
        // refusal shows up in the test output.
        assertEquals(body, 1, envelope.get("status").getAsInt());
        // The data field is returned only when it is an object; a missing field or any other type
        // gives an empty object.
        return envelope.get("data") != null && envelope.get("data").isJsonObject()
                ? envelope.getAsJsonObject("data") : new JsonObject();
    }

    private static void idle() throws InterruptedException {
        // Twenty rounds of idling with 10 ms sleeps give background work about 200 ms to post
        // back, for checks that something did not happen.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each looper round, so one that already holds returns at
        // once; otherwise it fails with "timed out" after five seconds.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            assertFalse("timed out", System.currentTimeMillis() > end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
