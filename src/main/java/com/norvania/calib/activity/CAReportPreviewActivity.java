/*
 * Shows a sample's preview reports in a two-tab pager and drives a four-step signing workflow
 * keyed on the sample's bill state. initData reads the sample bean from the Intent and attaches an
 * empty adapter. It then requests the preview, whose callback fills the pager, and updateBillState
 * paints the step row and gives the active step a tap handler. Role checks gate each sign request,
 * and a group result with request code 1035 triggers a follow-up request chosen by state.
 * Callbacks in this package read and write the package-private fields and caBean's bill state,
 * then call updateBillState again; finish() returns the final state and id.
 */
package com.norvania.calib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvania.calib.R;
import app.resource.id.ViewIds;
import app.ca.account.AccountManager;
import cn.org.bjca.signet.helper.bean.TitledContentBean;
import cn.org.bjca.signet.result.OfflineSignResult;
import cn.org.bjca.signet.result.ResultDispatcher;
import cn.org.bjca.signet.result.SignResult;
import cn.org.bjca.signet.result.SignResultListener;
import cn.org.bjca.signet.result.UserSignResult;
import app.ca.list.CaFragmentAdapter;
import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.ToastUtil;

import com.norvania.calib.bean.CaListBean;
import com.norvania.calib.bean.SignConfigsListBean;
import com.norvania.calib.widget.SignDataDialog;
import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.net.okhttp.OkHttpManager;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CAReportPreviewActivity extends BaseActivity implements SignResultListener {

    /**
     * Package-private so PreviewReportCallback, the tab listeners and RefreshClickListener can
     * reach these views and the adapter directly.
     */
    HeadWidget headerWidget;
    LoadingLayout loadingLayout;
    ViewPager viewPager;
    CaFragmentAdapter pagerAdapter;

    /**
     * Tab headers for the two report kinds; PreviewReportCallback hides a tab whose URL is empty,
     * and TabPageChangeListener recolors the text and toggles the underline.
     */
    RelativeLayout fxLayout;
    RelativeLayout jdLayout;
    TextView fxTextView;
    TextView jdTextView;
    View fxLine;
    View jdLine;

    /**
     * Four-step progress row, plus a single label that replaces the whole row for states 7 and 9.
     */
    private LinearLayout billLayout;
    private TextView billState1;
    private TextView billState2;
    private TextView billState3;
    private TextView billState4;
    private TextView billStateOther;
    /**
     * Read at call time by the state-12 request; signJobId is also sent as groupId for states 2, 4
     * and 5.
     */
    String random;
    String signJobId;
    /**
     * Sent as a JSON string in the state-12 request; when null, an empty string is sent instead.
     */
    List<SignConfigsListBean.SignConfigsBean> signConfigs;
    /**
     * The sample being previewed, read from the Intent in initData; its bill state selects the
     * step UI and the follow-up request, is advanced by the result callbacks and is returned in
     * finish().
     */
    CaListBean.DataBean caBean;

    SignDataDialog commonDialog;

    @Override
    public int getLayoutId() {
        return R.layout.ca_activity_report_preview;
    }

    @Override
    public void initView() {
        loadingLayout = findViewById(ViewIds.ca_report_preview_loading_layout);
        viewPager = findViewById(ViewIds.ca_report_preview_viewpager);
        fxLayout = findViewById(ViewIds.report_fx_layout);
        jdLayout = findViewById(ViewIds.report_jd_layout);
        fxTextView = findViewById(ViewIds.report_fx_text_view);
        fxLine = findViewById(ViewIds.report_fx_line);
        jdTextView = findViewById(ViewIds.report_jd_text_view);
        jdLine = findViewById(ViewIds.report_jd_line);

        billLayout = findViewById(ViewIds.ca_bill_layout);
        billState1 = findViewById(ViewIds.ca_bill_state_1);
        billState2 = findViewById(ViewIds.ca_bill_state_2);
        billState3 = findViewById(ViewIds.ca_bill_state_3);
        billState4 = findViewById(ViewIds.ca_bill_state_4);
        billStateOther = findViewById(ViewIds.ca_bill_state_other);
    }

    @Override
    public void initListener() {
        // The retry action belongs to the loading layout, while the two tab listeners and the page
        // listener keep the tab headers and the pager in step.
        loadingLayout.setOnRetryClickListener(new ReloadClickListener(this));
        fxLayout.setOnClickListener(new FxTabClickListener(this));
        jdLayout.setOnClickListener(new JdTabClickListener(this));
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    public void initHeader() {
        // The base header setup runs first, then this screen sets its own title and back action on
        // the header view.
        super.initHeader();

        headerWidget = findViewById(ViewIds.ca_report_preview_header);
        headerWidget.setTitle("预览报告");
        headerWidget.setLeftLayoutClickListener(new BackClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before the two calls below, because requestPreviewReport, updateBillState and
        // finish all dereference caBean.
        caBean = (CaListBean.DataBean) getIntent().getSerializableExtra("ca_bean");
        // The adapter starts empty and is attached before the request, so PreviewReportCallback
        // only has to hand it fragments.
        pagerAdapter = new CaFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        requestPreviewReport();
        updateBillState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returned Intent, whatever its request code, is passed to ResultDispatcher together
        // with this activity as the listener.
        ResultDispatcher.dispatch(this, data);
    }

    @Override
    public void finish() {
        // Because finish is overridden, the back tap and any other finish call both return the
        // latest bill state and sample id with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("bill_state", caBean.getSampleBillState());
        intent.putExtra("id", caBean.getId());

        setResult(RESULT_OK, intent);

        super.finish();
    }

    /**
     * Paints the step row for the current bill state. The active step is solid green with white
     * text, steps before it are white with a green stroke, and steps after it are white with a
     * gray stroke. Only the active step gets a click handler, bound to the current role. The steps
     * run in the order 2, 12, 4, 5; for example state 12 highlights the second step and binds
     * ReportPreviewSecondClick. States 7 and 9 hide the row and show one label instead, and any
     * other state leaves the views as they were.
     */
    final void updateBillState() {
        int state = caBean.getSampleBillState();
        LogUtils.printLog("setBillState state: " + state);
        // The role is read once here and captured by the step handler, so the handler uses the
        // role at paint time, not at tap time.
        String role = AccountManager.getInstance().getRoleId();
        switch (state) {
            // State 2 is the start: the first step is active and the three later steps are gray.
            case 2:
                billLayout.setVisibility(View.VISIBLE);
                billStateOther.setVisibility(View.GONE);

                billState1.setBackground(getResources().getDrawable(R.drawable.ca_shape_round_0dp_green));
                billState1.setTextColor(getResources().getColor(R.color.color_white));

                billState2.setBackground(getResources().getDrawable(R.drawable.ca_shape_round_0dp_solid_white_stroke_gray));
                billState2.setTextColor(getResources().getColor(R.color.color_333));

                billState3.setBackground(getResources().getDrawable(R.drawable.ca_shape_round_0dp_solid_white_stroke_gray));
                billState3.setTextColor(getResources().getColor(R.color.color_333));

                billState4.setBackground(getResources().getDrawable(R.drawable.ca_shape_round_0dp_solid_white_stroke_gray));
                billState4.setTextColor(getResources().getColor(R.color.color_333));

                billState1.setOnClickListener(new ReportPreviewFirstClick(this, role));
                break;
            // State 4 follows 12, so the first two steps are done and the third step is active.
            case 4:
                billLayout.setVisibility(View.VISIBLE);
                billStateOther.setVisibility(View.GONE);

                billState1.setBackground(getResources().getDrawable(R.drawable.ca_shape_round_0dp_solid_white_stroke_green));
                billState1.setTextColor(getResources().getColor(R.color.color_green));

                billState2.setBackground(getResources().getDrawable(R.drawable.ca_shape_round_0dp_solid_white_stroke_green));
                billState2.setTextColor(getResources().getColor(R.color.color_green));

                billState3.setBackground(getResources().getDrawable(R.drawable.ca_shape_round_0dp_green));
                billState3.setTextColor(getResources().getColor(R.color.color_white));

                billState4.setBackground(getResources().getDrawable(R.drawable.ca_shape_round_0dp_solid_white_stroke_gray));
                billState4.setTextColor(getResources().getColor(R.color.color_333));

                billState3.setOnClickListener(new ReportPreviewThirdClick(this, role));
                break;
            // State 5 makes the last step active; after it, SignReportCallback moves the bill to
            // 7.
            case 5:
                billLayout.setVisibility(View.VISIBLE);
                billStateOther.setVisibility(View.GONE);

                billState1.setBackground(getResources().getDrawable(R.drawable.ca_shape_round_0dp_solid_white_stroke_green));
                billState1.setTextColor(getResources().getColor(R.color.color_green));

                billState2.setBackground(getResources().getDrawable(R.drawable.ca_shape_round_0dp_solid_white_stroke_green));
                billState2.setTextColor(getResources().getColor(R.color.color_green));

                billState3.setBackground(getResources().getDrawable(R.drawable.ca_shape_round_0dp_solid_white_stroke_green));
                billState3.setTextColor(getResources().getColor(R.color.color_green));

                billState4.setBackground(getResources().getDrawable(R.drawable.ca_shape_round_0dp_green));
                billState4.setTextColor(getResources().getColor(R.color.color_white));

                billState4.setOnClickListener(new CAReportPreviewSignClickListener(this, role));
                break;
            case 7:
                billLayout.setVisibility(View.GONE);
                billStateOther.setVisibility(View.VISIBLE);
                billStateOther.setText("待发送");
                break;
            case 9:
                billLayout.setVisibility(View.GONE);
                billStateOther.setVisibility(View.VISIBLE);
                billStateOther.setText("已完成");
                break;
            // State 12 sits between 2 and 4 in the workflow: SignReportCallback moves 2 to 12 and
            // SubmitReportCallback moves 12 to 4, so the second step is highlighted.
            case 12:
                billLayout.setVisibility(View.VISIBLE);
                billStateOther.setVisibility(View.GONE);

                billState1.setBackground(getResources().getDrawable(R.drawable.ca_shape_round_0dp_solid_white_stroke_green));
                billState1.setTextColor(getResources().getColor(R.color.color_green));

                billState2.setBackground(getResources().getDrawable(R.drawable.ca_shape_round_0dp_green));
                billState2.setTextColor(getResources().getColor(R.color.color_white));

                billState3.setBackground(getResources().getDrawable(R.drawable.ca_shape_round_0dp_solid_white_stroke_gray));
                billState3.setTextColor(getResources().getColor(R.color.color_333));

                billState4.setBackground(getResources().getDrawable(R.drawable.ca_shape_round_0dp_solid_white_stroke_gray));
                billState4.setTextColor(getResources().getColor(R.color.color_333));

                billState2.setOnClickListener(new ReportPreviewSecondClick(this, role));
                break;
        }
    }

    /**
     * Asks for this sample's preview report URLs. The id is sent as a string here, while the sign
     * requests put caBean.getId() unconverted. A JSONException only logs and skips the request,
     * leaving the loading layout as it was.
     */
    final void requestPreviewReport() {
        try {
            JSONObject json = new JSONObject();
            json.put("uid", AccountManager.getInstance().getCaUid());
            json.put("id", String.valueOf(caBean.getId()));

            LogUtils.printLog("params: " + json.toString());
            OkHttpManager.getInstance().postJson("http://203.0.113.10:8007/test_platform/openApi/previewReport", json.toString(), new PreviewReportCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the account's uid; SignRequestCallback handles the reply.
     */
    final void requestRandom() {
        try {
            JSONObject json = new JSONObject();
            json.put("uid", AccountManager.getInstance().getCaUid());

            OkHttpManager.getInstance().postJson("http://203.0.113.10:8007/test_platform/openApi/getRandom", json.toString(), new SignRequestCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog and posts the sign request for this sample with the account's
     * msspId. The isSignDate flag is "0" from checkSignRole and checkReviewRole and "1" from
     * checkApproveRole. If a put throws, nothing is posted and the dialog stays shown.
     */
    private void requestSignReport(String signType) {

        try {
            LoadingDialog.show(this);

            JSONObject json = new JSONObject();
            json.put("uid", AccountManager.getInstance().getCaUid());
            json.put("sampleId", caBean.getId());
            json.put("isSignDate", signType);
            json.put("msspId", AccountManager.getInstance().getMsspIdP());
            OkHttpManager.getInstance().postJson("http://203.0.113.10:8007/test_platform/openApi/signReportByAPP", json.toString(), new CAReportSignResultCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The SignResultListener callbacks below only log their result, except onGroupResult.
     */
    @Override
    public void onUserSignResult(UserSignResult userSignResult) {
        LogUtils.printLog("12 selfRegInfoCallBack..." + JsonUtils.toJson(userSignResult));
    }

    @Override
    public void onOcrResult(TitledContentBean ocrResult) {
        LogUtils.printLog("13 selfRegGetOcrCallBack..." + JsonUtils.toJson(ocrResult));
    }

    @Override
    public void onLoginResult(SignResult signResult) {
        LogUtils.printLog("1 loginCallBack..." + JsonUtils.toJson(signResult));
    }

    @Override
    public void onBusinessResult(SignResult signResult) {
        LogUtils.printLog("2 qrLoginCallBack..." + JsonUtils.toJson(signResult));
    }

    @Override
    public void onRegisterResult(SignResult signResult) {
        LogUtils.printLog("3 registerCallBack..." + JsonUtils.toJson(signResult));
    }

    @Override
    public void onSignDataResult(SignResult signResult) {
        LogUtils.printLog("4 qrRegisterCallBack..." + JsonUtils.toJson(signResult));
    }

    @Override
    public void onGroupResult(SignResult signResult) {
        LogUtils.printLog("5 signDataCallBack..." + JsonUtils.toJson(signResult));
        // Request code 1035 is the only one that continues the workflow; the bill state is read
        // now, so the follow-up matches the step that is current when the result arrives.
        if (signResult.getRequestCode() == 1035) {
            requestReportByState(caBean.getSampleBillState());
        }
    }

    @Override
    public void onQrSignResult(SignResult signResult) {
        LogUtils.printLog("6 qrSignDataCallBack..." + JsonUtils.toJson(signResult));
    }

    @Override
    public void onActivateResult(SignResult signResult) {
        LogUtils.printLog("7 findBackUserCallBack..." + JsonUtils.toJson(signResult));
    }

    @Override
    public void onSignDocuResult(SignResult signResult) {
        LogUtils.printLog("8 signDocuCallBack..." + JsonUtils.toJson(signResult));
    }

    @Override
    public void onFinishResult(SignResult signResult) {
        LogUtils.printLog("9 setHandWritingCallBack..." + JsonUtils.toJson(signResult));
    }

    @Override
    public void onCompleteResult(SignResult signResult) {
        LogUtils.printLog("10 selfRegisterCallBack..." + JsonUtils.toJson(signResult));
    }

    @Override
    public void onCertResult(SignResult signResult) {
        LogUtils.printLog("11 setFingerCallBack..." + JsonUtils.toJson(signResult));
    }

    @Override
    public void onSignConfirmResult(SignResult signResult) {
        LogUtils.printLog("17 reqOfflineCertCallBack..." + JsonUtils.toJson(signResult));
    }

    @Override
    public void onOfflineSignResult(OfflineSignResult offlineSignResult) {
        LogUtils.printLog("18 offlineSignCallBack..." + JsonUtils.toJson(offlineSignResult));
    }

    @Override
    public void onSignStepResult(SignResult signResult) {
        LogUtils.printLog("16 enterPriseSealImageSingleCallBack..." + JsonUtils.toJson(signResult));
    }

    @Override
    public void onActiveCodeResult(SignResult signResult) {
        LogUtils.printLog("15 enterPriseSealSingleCallBack..." + JsonUtils.toJson(signResult));
    }

    @Override
    public void onCheckResult(SignResult signResult) {
        LogUtils.printLog("14 enterPriseSealCallBack..." + JsonUtils.toJson(signResult));
    }

    /**
     * Sends the follow-up request after a group result. States 2, 4 and 5 request the signed
     * report with the job id as groupId, and isSignDate is "1" only for role "3"; for example,
     * role "3" at state 5 sends "1", and SignReportCallback then moves the bill to 7. State 12
     * submits random, the job id and the sign configs instead, and SubmitReportCallback handles
     * the reply. Any other state sends nothing.
     */
    private void requestReportByState(int state) {
        switch (state) {
            case 2:
            case 4:
            case 5:
                try {
                    String signType = "0";
                    String role = AccountManager.getInstance().getRoleId();
                    if (role.equals("3")) {
                        signType = "1";
                    }

                    JSONObject json = new JSONObject();
                    json.put("uid", AccountManager.getInstance().getCaUid());
                    json.put("sampleId", caBean.getId());
                    json.put("isSignDate", signType);
                    json.put("groupId", signJobId);
                    // The state is handed to the callback, so the next state is chosen from the
                    // state at request time rather than from caBean when the reply comes.
                    OkHttpManager.getInstance().postJson("http://203.0.113.10:8007/test_platform/openApi/getReportByAPP", json.toString(), new SignReportCallback(this, state));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 12:
                try {
                    JSONObject params = new JSONObject();
                    params.put("uid", AccountManager.getInstance().getCaUid());
                    params.put("sampleId", caBean.getId());
                    params.put("random", random);
                    params.put("signJobIDId", signJobId);
                    if (signConfigs != null) {
                        String signStr = JsonUtils.toJson(signConfigs);
                        params.put("signConfigs", signStr);
                    } else {
                        params.put("signConfigs", "");
                    }
                    OkHttpManager.getInstance().postJson("http://203.0.113.10:8007/test_platform/openApi/sealReportByAPP", params.toString(), new SubmitReportCallback(this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Gate for the first step: only role "1" may sign, with isSignDate "0"; any other role gets a
     * toast and no request is made.
     */
    void checkSignRole(String role) {
        LogUtils.printLog("roleID: " + role);
        if (role.equals("1")) {
            requestSignReport("0");
        } else {
            ToastUtil.show("你不是主签人，没有此权限");
        }
    }

    /**
     * Reviewer gate: only role "2" signs, also with isSignDate "0"; other roles get a toast.
     */
    void checkReviewRole(String role) {
        LogUtils.printLog("roleID: " + role);
        if (role.equals("2")) {
            requestSignReport("0");
        } else {
            ToastUtil.show("你不是审核人，没有此权限");
        }
    }

    /**
     * Approver gate: only role "3" signs, with isSignDate "1", the same flag requestReportByState
     * uses for that role.
     */
    void checkApproveRole(String role) {
        LogUtils.printLog("roleID: " + role);
        if (role.equals("3")) {
            requestSignReport("1");
        } else {
            ToastUtil.show("你不是批准人，没有此权限");
        }
    }

    //获取签名信息
    void checkSignConfigRole(String role) {
        // Unlike the other gates, role "1" fetches the sign configuration here instead of signing;
        // the loading dialog is shown before posting and is not dismissed in this method.
        LogUtils.printLog("roleID: " + role);
        if (role.equals("1")) {
            try {
                LoadingDialog.show(this);

                JSONObject json = new JSONObject();
                json.put("uid", AccountManager.getInstance().getCaUid());
                OkHttpManager.getInstance().postJson("http://203.0.113.10:8007/test_platform/openApi/getSignConfigForApp", json.toString(), new SignConfigCallback(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show("你不是主签人，没有此权限");
        }
    }
}
