/*
 * Each test starts its own StubServer and points the shianxia.server system property at it. It
 * also marks external storage as mounted, grants camera, storage and location permissions, and
 * logs a user in by posting straight to the server's SMS and login endpoints. Screens are then
 * driven one at a time. A click or call starts the next screen, forResult or next finds its intent
 * among the starts recorded on the caller's shadow, open builds it, and results travel back
 * through receiveResult. Server answers arrive asynchronously, so waitFor pumps the main looper
 * until a condition holds. held and post then read the server's records directly to confirm what a
 * form sent.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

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
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.view.View;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.norvania.shianxia.R;
import com.norvania.commonlib.utils.album.bean.AlbumImage;
import com.norvania.shianxia.model.domain.AccountInfo;
import com.norvania.shianxia.ui.exposure.activity.ExposureActivity;
import com.norvania.shianxia.ui.exposure.activity.ExposureTypeActivity;
import com.norvania.shianxia.ui.exposure.activity.IWantExposureActivity;
import com.norvania.shianxia.ui.exposure.activity.IWantRecommendActivity;
import com.norvania.shianxia.ui.exposure.fragment.HomeFragment1_Qualified;
import com.norvania.shianxia.ui.exposure.fragment.HomeFragment1_Unqualified;
import com.norvania.shianxia.ui.user.activity.MyWishDetailFoodActivity;
import com.norvania.shianxia.ui.main.activity.CommonWebActivity;
import com.norvania.shianxia.ui.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.image.upload.AccountManager;
import app.resource.id.ViewIds;
import app.util.StorageUtils;
import app.ui.dialog.ScanTypeDialog;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.server.StubServer;

/**
 * Food safety and exposure jobs as a user runs them, against the stand-in backend; plus the
 * rules they rest on (scan hit/miss, empty-field checks, paging).
 */
@RunWith(RobolectricTestRunner.class)
public class FoodSafetyJobsTest {

    /**
     * Started in setUp and stopped in tearDown, so every test has its own server and its own
     * records.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty("shianxia.server", server.url());
        // Marks external storage as mounted, so code that checks the storage state before writing
        // photos and caches can proceed.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // FileProvider keeps the roots it first saw; each Robolectric test has its own directories
        ((java.util.Map<?, ?>) field(android.support.v4.content.FileProvider.class, "sCache")).clear();
        // Grants camera, storage and location permissions up front, so the screens find them
        // already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        String phone = "13800000011";
        // Logs in without the UI. The SMS request makes the server hold a code, smsCode reads it
        // back, and the login answer's data object is parsed with Gson and saved as the app-side
        // account. The screens and held() then use that account's token.
        post("/sms/send", "mobilephone", phone);
        JsonObject user = post("/user/login_mobile_act", "mobilephone", phone, "code", server.smsCode(phone));
        AccountManager.getInstance().saveAccountInfo(new Gson().fromJson(user, AccountInfo.class));
    }

    @After
    public void tearDown() {
        // Clearing the property also undoes scanLookupFailureOpensStorage's override before the
        // next test.
        server.stop();
        System.clearProperty("shianxia.server");
    }

    // ---------------------------------------------------------------- helpers

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 250 rounds of idle plus a 20 ms sleep, about five seconds, so asynchronous
        // answers can arrive and post to the main looper. A final idle and check fail with "timed
        // out" if the condition never held.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits until the expected screen is started (Robolectric records starts app-wide: earlier ones are passed over). */
    private static ShadowActivity.IntentForResult forResult(Activity from, Class<?> expected) throws InterruptedException {
        // A one-element array, because the lambda cannot assign a local variable.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            // Drains recorded starts until one names the expected class. The starts passed over
            // are consumed and cannot be found by a later call, and intents with no component
            // never match.
            for (ShadowActivity.IntentForResult s; found[0] == null && (s = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                if (s.intent.getComponent() != null && expected.getName().equals(s.intent.getComponent().getClassName())) {
                    found[0] = s;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static Intent next(Activity from, Class<?> expected) throws InterruptedException {
        return forResult(from, expected).intent;
    }

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible, so its
     * views exist before the test clicks.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A PNG holding the code drawn by zxing's writer, as the camera would see it. */
    private static File codeImage(String code, BarcodeFormat format) throws Exception {
        // EAN-13 codes are drawn 400 by 200 and QR codes 400 by 400. Set modules become black
        // pixels (0) and the rest become white (0xFFFFFF).
        BitMatrix m = new MultiFormatWriter().encode(code, format, 400, format == BarcodeFormat.QR_CODE ? 400 : 200);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        // A temporary file, so each call gets its own path for the scan_image extra.
        File file = File.createTempFile("scan", ".png");
        ImageIO.write(img, "png", file);
        return file;
    }

    /** The scanner screen started with a camera that sees this image. */
    private static <T extends Activity> T scan(Class<T> type, File image) {
        return open(type, new Intent().putExtra("scan_image", image.getPath()));
    }

    private JsonObject post(String path, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Parameters come as name and value pairs, so ("mobilephone", phone) adds one form field.
        // An odd count would index past the end of the array.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(server.url() + path).post(form.build()).build();
        // Runs synchronously on the test thread with its own OkHttpClient, apart from the app's
        // requests.
        String body = new OkHttpClient().newCall(request).execute().body().string();
        JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
        // Every envelope must carry status 1; the whole body becomes the failure message.
        assertEquals(body, 1, envelope.get("status").getAsInt());
        // Returns the data object, or an empty object when data is missing or is not an object.
        return envelope.get("data") != null && envelope.get("data").isJsonObject() ? envelope.getAsJsonObject("data") : new JsonObject();
    }

    private String token() {
        return AccountManager.getInstance().getToken();
    }

    /** Items the stand-in backend lists for this user at a paged endpoint. */
    private JsonArray held(String path, String... params) throws IOException {
        // Prepends token and page_size 50 to the caller's pairs. held("/report/my_list") therefore
        // posts the token and a page size of 50.
        String[] all = new String[params.length + 4];
        all[0] = "token";
        all[1] = token();
        all[2] = "page_size";
        all[3] = "50";
        System.arraycopy(params, 0, all, 4, params.length);
        JsonObject data = post(path, all);
        // Paged endpoints answer with either list or item_list. An answer with neither makes
        // getAsJsonArray return null.
        return data.has("list") ? data.getAsJsonArray("list") : data.getAsJsonArray("item_list");
    }

    private static void writeJpeg(File file) throws IOException {
        // Creates the parent directories first, then writes a 16 by 16 bitmap as JPEG at quality
        // 90, a real image the app can decode.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Clicks the row of the latest bottom sheet with this text. */
    private static void chooseInSheet(String item) {
        // Idles first so the sheet opened by the previous click is showing. Every row is expected
        // to be a TextView, matched on its whole text.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(ViewIds.ll_alert_dialog_bottom_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (item.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                rows.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + item);
    }

    /** Taps the "add" cell of a photo grid, picks the album and returns one photo from it. */
    private static void addPhotoFromAlbum(Activity activity, GridView grid) throws Exception {
        // The add cell is the adapter's last position. Its view comes straight from getView, so
        // the click works through the listener the adapter sets there.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.photo_grid_image).performClick();
        chooseInSheet("从手机相册选择");
        ShadowActivity.IntentForResult album = forResult(activity, com.norvania.commonlib.utils.album.activity.MultipleSelectorActivity.class);
        // The album screen is expected with request code 998 but never runs. Instead, a JPEG named
        // with System.nanoTime() is written to the storage directory and returned under the images
        // extra, the same extra AlbumPickerTest reads from MultipleSelectorActivity's result.
        assertEquals(album.intent.toString(), 998, album.requestCode);
        File photo = new File(StorageUtils.getStorageDir(), "photo" + System.nanoTime() + ".jpg");
        writeJpeg(photo);
        AlbumImage image = new AlbumImage();
        image.setImagePath(photo.getPath());
        ArrayList<AlbumImage> images = new ArrayList<>();
        images.add(image);
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("images", images));
    }

    /** Lays a list out so its rows exist as views. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // An exact 20000-pixel-high layout puts every row of these lists on screen at once, so
        // rows as far down as position 22 are found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder;
    }

    /** A non-public field (of an object, or static of a class). */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // A Class owner means a static field of that class; any other owner means an instance
        // field of its runtime class. getDeclaredField sees only fields declared on that exact
        // class, not inherited ones.
        java.lang.reflect.Field f = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    private static Fragment page(FragmentActivity activity, Class<?> type) {
        // Returns the first fragment of the type, or null while none is present; the tests poll
        // this through waitFor.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /** The check result page of the seeded milk, as the barcode scan opens it. */
    private static FoodCheckResultActivity milkResult() throws Exception {
        // 6901234567892 is the barcode that scanFoodBarcodeHitAndMiss shows opening the result
        // page.
        CheckFoodActivity scanner = scan(CheckFoodActivity.class, codeImage("6901234567892", BarcodeFormat.EAN_13));
        FoodCheckResultActivity page = open(FoodCheckResultActivity.class, next(scanner, FoodCheckResultActivity.class));
        // Waits for the server's answer to fill resultBean with food info and its ext bean before
        // the caller reads them.
        waitFor(() -> page.resultBean.isHasFoodInfo() && page.resultBean.getExtBean() != null);
        return page;
    }

    /** The "pick a place" screen as a form opens it (request 1 / 996), with a POI chosen by keyword. */
    private static Intent pickPlace(Activity form, String keyword) throws Exception {
        // The form must already have started PoiSearchActivity; this picks up that start, and the
        // rest runs the search on the POI screen.
        ShadowActivity.IntentForResult toPoi = forResult(form, PoiSearchActivity.class);
        PoiSearchActivity poi = open(PoiSearchActivity.class, toPoi.intent);
        // Waits for the city label to be filled before searching.
        waitFor(() -> !TextUtils.isEmpty(((TextView) poi.findViewById(R.id.poi_search_city)).getText()));
        poi.keywordInput.setText(keyword);
        poi.findViewById(R.id.poi_search).performClick();
        waitFor(() -> poi.searchAdapter.getItemCount() > 0);
        // Calls the adapter's item listener for the first result directly, which must finish the
        // POI screen with that choice.
        poi.searchAdapter.onItemClickListener.onItemClick(0);
        assertTrue(poi.isFinishing());
        // Hands the POI screen's result code and intent back to the form. The same intent is
        // returned so the caller can read extras such as name.
        shadowOf(form).receiveResult(toPoi.intent, shadowOf(poi).getResultCode(), shadowOf(poi).getResultIntent());
        return shadowOf(poi).getResultIntent();
    }

    // ---------------------------------------------------------------- scanning

    // the Scan tab opens the type dialog; each choice opens its scanner
    @Test
    public void scanTabOffersFoodAndReport() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.main_tab_layout);
        // Child 2 of the main tab layout is the tab that opens ScanTypeDialog.
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ScanTypeDialog);
        dialog.findViewById(R.id.scan_type_food).performClick();
        // Choosing a type dismisses the dialog as the scanner starts.
        assertFalse(dialog.isShowing());
        next(main, CheckFoodActivity.class);

        // The second round reopens the dialog to check the report choice.
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.scan_type_report).performClick();
        next(main, CheckReportActivity.class);
    }

    // a known barcode opens the check result; an unknown one opens the add-to-database screen
    @Test
    public void scanFoodBarcodeHitAndMiss() throws Exception {
        CheckFoodActivity hit = scan(CheckFoodActivity.class, codeImage("6901234567892", BarcodeFormat.EAN_13));
        Intent result = next(hit, FoodCheckResultActivity.class);
        // After a hit, the scanner finishes itself.
        assertTrue(hit.isFinishing());
        FoodCheckResultActivity page = open(FoodCheckResultActivity.class, result);
        // The null check covers the time before the result page has its food row.
        waitFor(() -> page.findViewById(R.id.food_detail_company_name) != null
                && "北方乳业有限公司".equals(text(page, R.id.food_detail_company_name)));

        // 6900000000014 is unknown to the server, so the miss path opens the storage screen and
        // shows a toast.
        CheckFoodActivity miss = scan(CheckFoodActivity.class, codeImage("6900000000014", BarcodeFormat.EAN_13));
        next(miss, FoodCheckStorageActivity.class);
        assertEquals("找不到该食品，请帮助添加该食品入库", ShadowToast.getTextOfLatestToast());
    }

    // a lookup that fails (server down) is treated as an unknown food; the code can also be typed
    @Test
    public void scanLookupFailureOpensStorage() throws Exception {
        // Port 1 on loopback is the server address, so the lookup request fails. tearDown clears
        // the property afterwards.
        System.setProperty("shianxia.server", "http://127.0.0.1:1");
        CheckFoodActivity scanner = open(CheckFoodActivity.class, new Intent());
        // Started without a scan_image extra. The code field and its button are taken by position
        // as children 3 and 4 of the layout's root, so this depends on that layout order.
        ViewGroup entry = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) entry.getChildAt(3)).setText("6901234567892");
        entry.getChildAt(4).performClick();
        next(scanner, FoodCheckStorageActivity.class);
        assertTrue(scanner.isFinishing());
        assertEquals("找不到该食品，请帮助添加该食品入库", ShadowToast.getTextOfLatestToast());
    }

    // a report QR code opens the report page; an unknown code opens the not-found screen
    @Test
    public void scanReportCodeHitAndMiss() throws Exception {
        CheckReportActivity hit = scan(CheckReportActivity.class,
                codeImage("http://r.example/?rainbowCode=RC20230001", BarcodeFormat.QR_CODE));
        // The rainbowCode parameter carries the report code. A hit opens CommonWebActivity and
        // finishes the scanner.
        Intent web = next(hit, CommonWebActivity.class);
        assertTrue(hit.isFinishing());
        CommonWebActivity page = open(CommonWebActivity.class, web);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));   // the page loads after a short delay
        // The shadow WebView records the last URL it was asked to load. The test fetches that URL
        // itself and checks the report text.
        String loaded = shadowOf((android.webkit.WebView) page.findViewById(R.id.common_web_view)).getLastLoadedUrl();
        String report = new OkHttpClient().newCall(new Request.Builder().url(loaded).build()).execute().body().string();
        assertTrue(report, report.contains("BJ-2023-0001") && report.contains("纯牛奶 合格"));

        // RC404 is a bare code without the URL form, and it is also a miss.
        CheckReportActivity miss = scan(CheckReportActivity.class, codeImage("RC404", BarcodeFormat.QR_CODE));
        next(miss, ReportCheckNotFindActivity.class);
        // a code URL that carries no code is a miss too
        CheckReportActivity empty = scan(CheckReportActivity.class, codeImage("http://r.example/?rainbowCode=", BarcodeFormat.QR_CODE));
        next(empty, ReportCheckNotFindActivity.class);
    }

    // not found -> take picture: organisation from the list, one photo compressed and uploaded, submit
    @Test
    public void uploadReportByPhoto() throws Exception {
        ReportCheckNotFindActivity notFound = open(ReportCheckNotFindActivity.class, new Intent());
        notFound.findViewById(R.id.report_fetch_not_find_take_picture).performClick();
        ReportCheckTakePictureActivity upload = open(ReportCheckTakePictureActivity.class, next(notFound, ReportCheckTakePictureActivity.class));
        // Committing with nothing filled stops at the first check, the testing organisation.
        upload.findViewById(R.id.report_fetch_take_picture_commit).performClick();
        assertEquals("请填写检测机构", ShadowToast.getTextOfLatestToast());

        upload.orgNameText.performClick();
        ShadowActivity.IntentForResult toOrgs = forResult(upload, ReportCheckOrgsActivity.class);
        // The organisation list is opened with request code 997.
        assertEquals(997, toOrgs.requestCode);
        ReportCheckOrgsActivity orgs = open(ReportCheckOrgsActivity.class, toOrgs.intent);
        waitFor(() -> orgs.orgAdapter.getCount() == 2);
        ((EditText) orgs.findViewById(R.id.report_fetch_orgs_search)).setText("广州");
        // Typing filters the two organisations down to one at once, with no wait needed.
        assertEquals(1, orgs.orgAdapter.getCount());
        ListView list = orgs.findViewById(R.id.report_fetch_orgs_list_view);
        // Position 0 of the filtered list is the single match, and choosing it finishes the
        // screen.
        list.performItemClick(null, 0, 0);
        assertTrue(orgs.isFinishing());
        shadowOf(upload).receiveResult(toOrgs.intent, shadowOf(orgs).getResultCode(), shadowOf(orgs).getResultIntent());
        assertEquals("广州检测院", upload.orgNameText.getText().toString());

        addPhotoFromAlbum(upload, upload.findViewById(R.id.report_fetch_take_picture_gv));
        upload.findViewById(R.id.report_fetch_take_picture_commit).performClick();
        waitFor(upload::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The server's list for this user shows the report under the chosen organisation, and its
        // detail holds exactly one picture.
        JsonObject report = held("/report/my_list").get(0).getAsJsonObject();
        assertEquals("广州检测院", report.get("name").getAsString());
        JsonArray pics = post("/report/my_detail", "token", token(), "id", report.get("id").getAsString()).getAsJsonArray("pic");
        assertEquals(1, pics.size());
    }

    // the report PDF is downloaded for the pager (Robolectric has no PdfRenderer, so no pages are drawn here)
    @Test
    public void reportPdfOnline() throws Exception {
        ReportCheckOnLineActivity pdf = open(ReportCheckOnLineActivity.class,
                new Intent().putExtra("url", "http://www.sampling-data.example/report/pdf/6901234567892"));
        ViewGroup states = pdf.findViewById(R.id.report_fetch_on_line_loading_layout);
        // pdfAdapter is set once the PDF has been downloaded.
        waitFor(() -> pdf.pdfAdapter != null);
        assertEquals(View.VISIBLE, states.getChildAt(0).getVisibility());
        File[] files = new File(pdf.getCacheDir(), "pdf").listFiles();
        // The cached file is read as ISO-8859-1 so each byte maps to one character, and it must
        // begin with "%PDF". This expects the pdf cache directory to hold at least one file.
        assertTrue(new String(java.nio.file.Files.readAllBytes(files[0].toPath()), "ISO-8859-1").startsWith("%PDF"));

        ReportCheckOnLineActivity missing = open(ReportCheckOnLineActivity.class,
                new Intent().putExtra("url", "http://www.sampling-data.example/report/pdf/0000"));
        ViewGroup missingStates = missing.findViewById(R.id.report_fetch_on_line_loading_layout);
        // For an unknown report, the first two children of the loading layout both end up gone and
        // no adapter is set.
        waitFor(() -> missingStates.getChildAt(0).getVisibility() == View.GONE && missingStates.getChildAt(1).getVisibility() == View.GONE);
        assertEquals(null, missing.pdfAdapter);
    }

    // the result page shows the food, its sampling summary, recommendations and shares
    @Test
    public void foodCheckResult() throws Exception {
        // Liking the food directly on the server first makes the page open with isLikeFood 1 and
        // isLikeCompany 0.
        post("/food/like", "token", token(), "food_name", "全脂纯牛奶250ml", "company_name", "北方乳业有限公司");
        FoodCheckResultActivity page = milkResult();
        waitFor(() -> page.adapter.getItemCount() == 2);   // the same food of another company in the located city follows
        RecyclerView list = page.findViewById(R.id.food_fetch_result_recycler_view);
        View food = row(list, 0).itemView;
        assertEquals("全脂纯牛奶250ml", ((TextView) food.findViewById(R.id.food_detail_food_name)).getText().toString());
        assertEquals("SC10511010500011", ((TextView) food.findViewById(R.id.food_detail_food_production_license)).getText().toString());
        // inspection_total_count must show 2 for this food.
        assertEquals("2", ((TextView) food.findViewById(R.id.inspection_total_count)).getText().toString());
        waitFor(() -> page.resultBean.getIsLikeFood() == 1 && page.resultBean.getIsLikeCompany() == 0);

        page.findViewById(R.id.ugc_header_right_image_layout).performClick();
        // Choosing that share option ends in a toast saying its client app is not installed.
        ShadowDialog.getLatestDialog().findViewById(R.id.ugc_ll_share_wechat).performClick();
        assertEquals("还没有安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    // follow and unfollow the food and its company from the result item
    @Test
    public void followAndUnfollowFoodAndCompany() throws Exception {
        FoodCheckResultActivity page = milkResult();
        View food = row(page.findViewById(R.id.food_fetch_result_recycler_view), 0).itemView;
        // Each tap flips one state, which is checked on resultBean and in the server's like lists.
        // The second pair of taps returns both to 0 and empties the lists.
        food.findViewById(R.id.food_check_like_food).performClick();
        waitFor(() -> page.resultBean.getIsLikeFood() == 1);
        assertEquals("全脂纯牛奶250ml", held("/food/my_like").get(0).getAsJsonObject().get("food_name").getAsString());
        food.findViewById(R.id.food_check_like_company).performClick();
        waitFor(() -> page.resultBean.getIsLikeCompany() == 1);
        assertEquals(1, held("/food/mycompany_like").size());

        food.findViewById(R.id.food_check_like_food).performClick();
        waitFor(() -> page.resultBean.getIsLikeFood() == 0);
        food.findViewById(R.id.food_check_like_company).performClick();
        waitFor(() -> page.resultBean.getIsLikeCompany() == 0);
        assertEquals(0, held("/food/my_like").size());
        assertEquals(0, held("/food/mycompany_like").size());
    }

    // all sampling records of the food, then one record with its test items; paging stops at the end
    @Test
    public void samplingRecordsListAndDetail() throws Exception {
        FoodCheckInspectionMoreActivity more = open(FoodCheckInspectionMoreActivity.class,
                new Intent().putExtra("food_name", "纯牛奶").putExtra("company_name", "北方乳业有限公司"));
        waitFor(() -> more.adapter.getItemCount() == 2);
        // After the two records, asking for the next page leaves pageIndex at 1 and adds no rows.
        more.requestNextPage();
        waitFor(() -> more.pageIndex == 1);
        assertEquals(2, more.adapter.getItemCount());

        // Tapping the first record opens its detail, which must load two test items and the
        // company name.
        more.adapter.onItemClickListener.onItemClick(0);
        FoodCheckInspectionDetailActivity detail = open(FoodCheckInspectionDetailActivity.class, next(more, FoodCheckInspectionDetailActivity.class));
        waitFor(() -> detail.adapter.getCount() == 2 && "北方乳业有限公司".equals(detail.companyView.getText().toString()));
        assertEquals("市场监管总局", text(detail, R.id.food_detail_task_source));
        assertEquals("6901234567892", detail.barCodeView.getText().toString());
        // opened from here the record carries no result_bean; the food's second picture can still be tapped
        waitFor(detail.image2View::hasOnClickListeners);
        detail.image2View.performClick();
    }

    // on a tablet the first twenty records show whole; at their end the second page's two rows follow
    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void samplingRecordsSecondPage() throws Exception {
        FoodCheckInspectionMoreActivity more = open(FoodCheckInspectionMoreActivity.class,
                new Intent().putExtra("food_name", "酱油").putExtra("company_name", "北方乳业有限公司"));
        waitFor(() -> more.adapter.getItemCount() == 20);
        // With all twenty rows on the tall screen, reporting an idle scroll state loads the second
        // page.
        more.recyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> more.adapter.getItemCount() == 22);
        // RecyclerView position 22 holds the row numbered 22 although more.adapter ends at index
        // 21. The list's adapter therefore has at least one more position than more.adapter.
        assertEquals("22", ((TextView) row(more.recyclerView, 22).itemView.findViewById(R.id.inspection_more_order)).getText().toString());
    }

    // keyword search narrowed by a category from the full list and a city
    @Test
    public void searchFoodWithFilters() throws Exception {
        ExposureActivity board = open(ExposureActivity.class, new Intent());
        board.findViewById(R.id.exposure_search_food).performClick();
        FoodSearchActivity search = open(FoodSearchActivity.class, next(board, FoodSearchActivity.class));
        // The filter is the search screen's first support fragment. Confirming with no keyword
        // stops at the keyword check.
        Fragment filter = search.getSupportFragmentManager().getFragments().get(0);
        filter.getView().findViewById(R.id.food_safety_confirm).performClick();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        filter.getView().findViewById(R.id.food_safety_tv_more_classify).performClick();
        ShadowActivity.IntentForResult toTypes = forResult(search, FoodMoreClassifyActivity.class);
        FoodMoreClassifyActivity types = open(FoodMoreClassifyActivity.class, toTypes.intent);
        // Four categories load. The first is chosen through the item listener and comes back
        // through receiveResult as the selected category.
        waitFor(() -> types.classifyAdapter.getItemCount() == 4);
        types.classifyAdapter.onItemClickListener.onItemClick(0);
        shadowOf(search).receiveResult(toTypes.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("乳制品", ((TextView) filter.getView().findViewById(R.id.food_safety_selected_classify)).getText().toString());

        EditText keyword = search.findViewById(R.id.food_search_edit_text);
        keyword.setText("北方");   // the company's milk (乳制品) and soy sauce: the category keeps one
        GridView cities = filter.getView().findViewById(R.id.food_safety_gv_region);
        // Grid position 0 picks the first city for the search.
        cities.performItemClick(null, 0, 0);
        filter.getView().findViewById(R.id.food_safety_confirm).performClick();
        waitFor(() -> search.searchAdapter.getItemCount() == 1);

        keyword.setText("挂面");
        filter.getView().findViewById(R.id.food_safety_confirm).performClick();
        ViewGroup states = search.findViewById(R.id.food_search_loading_layout);
        waitFor(() -> states.getChildAt(0).getVisibility() == View.GONE);   // the empty state replaces the list
    }

    // passed and failed boards with the notice banner and the category filter; the fab opens the report form
    @Test
    public void passedAndFailedBoards() throws Exception {
        ExposureActivity board = open(ExposureActivity.class, new Intent());
        // The notice banner becomes visible once its message has loaded.
        waitFor(() -> board.findViewById(R.id.ll_push_layout).getVisibility() == View.VISIBLE);
        assertEquals("完善个人资料后可获得5积分。", text(board, R.id.tv_push_content));
        waitFor(() -> page(board, HomeFragment1_Qualified.class) != null && page(board, HomeFragment1_Unqualified.class) != null);
        // Each board fragment keeps its list adapter in a non-public field named adapter, read
        // here by reflection.
        RecyclerView.Adapter<?> passed = field(page(board, HomeFragment1_Qualified.class), "adapter");
        RecyclerView.Adapter<?> failed = field(page(board, HomeFragment1_Unqualified.class), "adapter");
        waitFor(() -> passed.getItemCount() == 3 && failed.getItemCount() == 1);

        View filter = page(board, com.norvania.shianxia.ui.foodsafety.fragment.FilterFoodFragment.class).getView();
        ((GridView) filter.findViewById(R.id.food_safety_gv_classify)).performItemClick(null, 1, 1);   // 乳制品
        filter.findViewById(R.id.food_safety_confirm).performClick();
        // The category filter leaves two passed items and no failed ones.
        waitFor(() -> passed.getItemCount() == 2 && failed.getItemCount() == 0);

        board.findViewById(R.id.food_safety_indicator_1_layout).performClick();
        // The first indicator selects page 0 of the pager.
        assertEquals(0, ((android.support.v4.view.ViewPager) board.findViewById(R.id.food_safety_view_pager)).getCurrentItem());
        board.findViewById(R.id.food_safety_exposure).performClick();
        next(board, IWantExposureActivity.class);
    }

    // add an unknown food with a front photo from the camera; every field is required
    @Test
    public void addFoodToDatabase() throws Exception {
        FoodCheckStorageActivity add = open(FoodCheckStorageActivity.class, new Intent());
        // The empty form stops at the food name. Once the six text fields are filled it stops at
        // the barcode, so the barcode is checked after them.
        add.findViewById(R.id.food_submit).performClick();
        assertEquals("请填写食品名称", ShadowToast.getTextOfLatestToast());
        EditText[] inputs = {add.foodNameInput, add.productionLicenseInput, add.companyNameInput, add.placeOfOriginInput,
                add.brandInput, add.specificationsInput};
        String[] values = {"豆浆", "SC123", "东方食品", "天津", "东方", "300ml"};
        for (int i = 0; i < inputs.length; i++) {
            inputs[i].setText(values[i]);
        }
        add.findViewById(R.id.food_submit).performClick();
        assertEquals("请填写食品条形编号", ShadowToast.getTextOfLatestToast());
        add.barcodeInput.setText("6900000000014");

        add.frontPhotoView.performClick();
        chooseInSheet("拍照");
        // The camera is started as an ACTION_IMAGE_CAPTURE intent with request code 999.
        ShadowActivity.IntentForResult camera = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(999, camera.requestCode);
        // The result intent delivered below is empty, so the photo comes from this file in the
        // StorageUtils cache directory, written before RESULT_OK arrives.
        writeJpeg(new File(StorageUtils.getCacheDir(), "food_front.jpg"));
        shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        add.findViewById(R.id.food_submit).performClick();
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The server's first food for this user is the new one, with its single picture.
        JsonObject food = held("/user/myfood").get(0).getAsJsonObject();
        assertEquals("豆浆", food.get("food_name").getAsString());
        assertEquals(1, food.getAsJsonArray("pics").size());
    }

    // gather wishes for a food without sampling data, the place picked by POI search
    @Test
    public void gatherWishesWithPickedPlace() throws Exception {
        FoodCheckResultActivity page = milkResult();
        // The wish form receives the result page's bean as its result_bean extra.
        FoodGatherTheWishActivity wish = open(FoodGatherTheWishActivity.class,
                new Intent().putExtra("result_bean", page.resultBean));
        wish.findViewById(R.id.report_fetch_take_picture_commit).performClick();
        // With no phone number entered, the first submit stops at the phone format check.
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());

        wish.findViewById(R.id.source_of_channel_location_layout).performClick();
        // The form shows the name the POI screen returned as its location.
        String place = pickPlace(wish, "物美").getStringExtra("name");
        assertTrue(place.startsWith("物美超市"));
        assertEquals(place, wish.locationView.getText().toString());
        wish.phoneInput.setText("13800000011");
        wish.findViewById(R.id.report_fetch_take_picture_commit).performClick();
        // A successful submit opens the wish detail carrying the new record's id, which must match
        // the server's first record.
        Intent detail = next(wish, MyWishDetailFoodActivity.class);
        assertEquals("发布集心愿成功", ShadowToast.getTextOfLatestToast());
        JsonObject held = held("/food/my_support_test").get(0).getAsJsonObject();
        assertEquals(detail.getStringExtra("id"), held.get("id").getAsString());
        assertEquals("全脂纯牛奶250ml", held.get("food_name").getAsString());
    }

    // places come in pages of 20 (22 supermarkets in the located city); a new search starts over
    @Test
    public void poiSearchPagesByTwenty() throws Exception {
        PoiSearchActivity poi = open(PoiSearchActivity.class, new Intent());
        waitFor(() -> "北京".equals(((TextView) poi.findViewById(R.id.poi_search_city)).getText().toString()));
        poi.keywordInput.setText("超市");
        poi.findViewById(R.id.poi_search).performClick();
        // The first search fills twenty rows, and the next page adds the remaining two as pageNum
        // becomes 2. A third request adds nothing, though pageNum still reaches 3.
        waitFor(() -> poi.searchAdapter.getItemCount() == 20);
        poi.searchNextPage("超市");
        waitFor(() -> poi.searchAdapter.getItemCount() == 22 && poi.pageNum == 2);
        poi.searchNextPage("超市");
        waitFor(() -> poi.pageNum == 3);
        assertEquals(22, poi.searchAdapter.getItemCount());
        // A new search starts over with twenty rows and pageNum 1.
        poi.findViewById(R.id.poi_search).performClick();
        waitFor(() -> poi.searchAdapter.getItemCount() == 20 && poi.pageNum == 1);
    }

    // report a problem: type from the list, place, photo, description
    @Test
    public void reportProblemWithPhotosAndType() throws Exception {
        IWantExposureActivity report = open(IWantExposureActivity.class, new Intent());
        report.findViewById(R.id.i_want_exposure_type).performClick();
        ShadowActivity.IntentForResult toTypes = forResult(report, ExposureTypeActivity.class);
        ExposureTypeActivity types = open(ExposureTypeActivity.class, toTypes.intent);
        ListView typeList = types.findViewById(R.id.exposure_type_list_view);
        // Waits for the three types to load, then chooses position 1 and hands it back to the
        // form.
        waitFor(() -> typeList.getAdapter() != null && typeList.getAdapter().getCount() == 3);
        typeList.performItemClick(null, 1, 1);
        shadowOf(report).receiveResult(toTypes.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("虚假宣传", text(report, R.id.tv_exposure_type));

        report.findViewById(R.id.exposure_address).performClick();
        pickPlace(report, "物美");
        ((EditText) report.findViewById(R.id.exposure_food_name)).setText("保健品");
        ((EditText) report.findViewById(R.id.exposure_desc)).setText("夸大疗效");
        // Real-name reporting makes the reporter's name required, so submitting stops there until
        // anonymous is chosen.
        report.findViewById(R.id.tv_real_name).performClick();
        report.findViewById(R.id.exposure_submit).performClick();
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());   // a real-name report needs the reporter
        report.findViewById(R.id.tv_anonymous).performClick();
        addPhotoFromAlbum(report, report.findViewById(R.id.take_pictures_verify_gv));
        report.findViewById(R.id.exposure_submit).performClick();
        waitFor(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // The server's first report for this user holds the typed food name and description.
        JsonObject held = held("/food/food_report_list").get(0).getAsJsonObject();
        assertEquals("保健品", held.get("food_name").getAsString());
        assertEquals("夸大疗效", held.get("report_desc").getAsString());
    }

    // recommend a website; the form checks each field in turn
    @Test
    public void recommendWebsite() throws Exception {
        IWantRecommendActivity recommend = open(IWantRecommendActivity.class, new Intent());
        EditText url = recommend.findViewById(R.id.i_want_recommend_website);
        View submit = recommend.findViewById(R.id.i_want_recommend_submit);
        // The checks run in order: URL present, URL format, source, then reason, and each submit
        // stops at the first one that fails. A URL without a scheme fails the format check, while
        // the https one passes.
        submit.performClick();
        assertEquals("请输入网址", ShadowToast.getTextOfLatestToast());
        url.setText("www.example.org");
        submit.performClick();
        assertEquals(recommend.getString(R.string.website_check_desc), ShadowToast.getTextOfLatestToast());
        url.setText("https://www.example.org/a");
        submit.performClick();
        assertEquals("请输入来源出处", ShadowToast.getTextOfLatestToast());
        ((EditText) recommend.findViewById(R.id.i_want_recommend_source)).setText("朋友圈");
        submit.performClick();
        assertEquals("请输入推荐理由", ShadowToast.getTextOfLatestToast());
        ((EditText) recommend.findViewById(R.id.i_want_recommend_reason)).setText("辟谣");
        submit.performClick();
        // The success toast comes after the server answers, so the test waits for it rather than
        // asserting at once.
        waitFor(() -> "推荐成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject held = held("/user/url_list").get(0).getAsJsonObject();
        // The stored entry is matched on its text, which must contain the submitted URL.
        assertTrue(held.toString().contains("https://www.example.org/a"));
    }
}
