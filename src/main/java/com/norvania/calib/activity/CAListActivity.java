/*
 * Shows a paged list of samples fetched as JSON, with a filter panel that slides down from the top
 * for sample code, sample name and a date range. loadList posts the current filters with offset 0
 * and hands the reply to CAListLoadCallback. loadMore first adds the page size of 10 to the offset
 * field and hands its reply to CAListPageCallback. Both methods read the same four filter views.
 * showScreen and hideScreen animate the panel in and out and keep screenShown and the header's
 * right text in step. The adapter is created in initData, and initListener registers a click
 * listener on it, so initData must run first.
 */
package com.norvania.calib.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.calib.R;
import app.ca.account.AccountManager;
import app.ca.list.SampleListAdapter;
import app.util.KeyboardUtils;
import app.util.LogUtils;

import com.norvania.calib.bean.CaListBean;
import com.norvania.calib.widget.ScreenBean;
import com.norvania.calib.widget.ScreenIndicator;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.net.okhttp.OkHttpManager;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CAListActivity extends BaseActivity {
    SampleListAdapter adapter;
    LoadingLayout loadingLayout;
    /**
     * Offset of the last page asked for; loadMore adds 10 before each request, while loadList
     * sends 0 without changing this field.
     */
    int offset;
    PullToRefreshRecyclerView recyclerView;
    EditText sampleCodeInput;
    EditText sampleNameInput;
    TextView startTimeView;
    TextView endTimeView;
    ScreenIndicator screenIndicator;
    LinearLayout indicatorLayout;
    LinearLayout screenLayout;
    LinearLayout screenContent;
    private HeadWidget headWidget;
    private TextView personalCertButton;
    private TextView enterpriseCertButton;
    /**
     * Set to true when showScreen starts and to false when hideScreen starts, before either slide
     * animation has finished.
     */
    boolean screenShown;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            // Request 1000 acts only on RESULT_OK (-1): it re-reads both certificate values from
            // AccountManager and redraws the two buttons.
            if (resultCode == -1) {
                updateCertButtons();
            }
        } else if (requestCode == 1001) {
            // Copy the returned bill state onto the matching list item
            int itemId = data.getIntExtra("id", 0);
            // Both extras default to 0 when absent, so a reply without an id can only match an
            // item whose id is 0.
            int billState = data.getIntExtra("bill_state", 0);
            // Linear scan that stops at the first item with this id, so only that item is updated
            // and the adapter is refreshed once; if no item matches, nothing changes.
            for (int index = 0; index < this.adapter.getDataList().size(); index++) {
                if (((CaListBean.DataBean) this.adapter.getDataList().get(index)).getId() == itemId) {
                    ((CaListBean.DataBean) this.adapter.getDataList().get(index)).setSampleBillState(billState);
                    this.adapter.refresh();
                    return;
                }
            }
        }
    }

    // Accessor for the listener classes of this activity
    static void access$2600(CAListActivity activity, boolean refreshing) {
        activity.loadList(refreshing);
    }

    final void loadMore() {
        try {
            // The offset is advanced before the body is built. Example: after a first page at
            // offset 0, this request asks for offset 10 with limit 10, which is the second page of
            // ten.
            this.offset += 10;
            String sampleCode = this.sampleCodeInput.getText().toString();
            String sampleName = this.sampleNameInput.getText().toString();
            String startDate = this.startTimeView.getText().toString();
            String endDate = this.endTimeView.getText().toString();
            JSONObject params = new JSONObject();
            params.put("uid", AccountManager.getInstance().getCaUid());
            params.put("offset", String.valueOf(this.offset));
            params.put("limit", String.valueOf(10));
            // A filter that is left empty is left out of the body entirely, not sent as an empty
            // string; loadList builds its filters the same way.
            if (!TextUtils.isEmpty(sampleCode)) {
                params.put("sampleCode", sampleCode);
            }
            if (!TextUtils.isEmpty(sampleName)) {
                params.put("sampleName", sampleName);
            }
            if (!TextUtils.isEmpty(startDate)) {
                params.put("startDate", startDate);
            }
            if (!TextUtils.isEmpty(endDate)) {
                params.put("endDate", endDate);
            }
            LogUtils.log("get ca list params: " + params.toString());
            OkHttpManager.getInstance().postJson("http://203.0.113.10:8007/test_platform/openApi/getSampleInfoForApp", params.toString(), new CAListPageCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateCertButtons() {
        String personalCer = AccountManager.getInstance().getPersonalCer();
        String enterpriseCer = AccountManager.getInstance().getEnterpriseCer();
        // An empty certificate value draws its button in green (text colour and outline), and a
        // stored value draws it in gray.
        GradientDrawable greenDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.lib_shape_round_button_solid_transparent_stroke_green);
        GradientDrawable grayDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.lib_shape_round_button_solid_transparent_stroke_gray);
        this.personalCertButton.setTextColor(getResources().getColor(TextUtils.isEmpty(personalCer) ? R.color.color_green : R.color.color_gray));
        this.enterpriseCertButton.setTextColor(getResources().getColor(TextUtils.isEmpty(enterpriseCer) ? R.color.color_green : R.color.color_gray));
        this.personalCertButton.setBackground(TextUtils.isEmpty(personalCer) ? greenDrawable : grayDrawable);
        // The grayDrawable variable is reused for the enterprise button and swapped for the green
        // drawable when the enterprise certificate is empty.
        TextView textView = this.enterpriseCertButton;
        if (TextUtils.isEmpty(enterpriseCer)) {
            grayDrawable = greenDrawable;
        }
        textView.setBackground(grayDrawable);
    }

    /**
     * Opens a picker preset to today, limited to the years 1970 through 2200 (Calendar counts
     * months from 0, so 0 is January), and passes the chosen date to CAListEndDatePickListener.
     */
    final void showStartDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        Calendar rangeStart = Calendar.getInstance();
        rangeStart.set(1970, 0, 1);
        Calendar rangeEnd = Calendar.getInstance();
        rangeEnd.set(2200, 0, 1);
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new CAListEndDatePickListener(this));
        timePickerBuilder.setDate(selectedDate);
        timePickerBuilder.setRangDate(rangeStart, rangeEnd);
        // Only the year, month and day columns are shown; the hour, minute and second columns are
        // turned off.
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        timePickerBuilder.setCancelText("取消");
        timePickerBuilder.setSubmitText("确定");
        timePickerBuilder.setCancelColor(getResources().getColor(R.color.color_999));
        timePickerBuilder.setSubmitColor(getResources().getColor(R.color.color_green));
        timePickerBuilder.setTitleBgColor(getResources().getColor(R.color.color_white));
        timePickerBuilder.setBgColor(getResources().getColor(R.color.color_white));
        // With cyclic turned off, the wheels stop at their ends instead of wrapping around.
        timePickerBuilder.isCyclic(false);
        timePickerBuilder.build().show();
    }

    /**
     * Configured exactly like showStartDatePicker, except that the chosen date goes to
     * CAListStartDatePickListener.
     */
    final void showEndDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        Calendar rangeStart = Calendar.getInstance();
        rangeStart.set(1970, 0, 1);
        Calendar rangeEnd = Calendar.getInstance();
        rangeEnd.set(2200, 0, 1);
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new CAListStartDatePickListener(this));
        timePickerBuilder.setDate(selectedDate);
        timePickerBuilder.setRangDate(rangeStart, rangeEnd);
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        timePickerBuilder.setCancelText("取消");
        timePickerBuilder.setSubmitText("确定");
        timePickerBuilder.setCancelColor(getResources().getColor(R.color.color_999));
        timePickerBuilder.setSubmitColor(getResources().getColor(R.color.color_green));
        timePickerBuilder.setTitleBgColor(getResources().getColor(R.color.color_white));
        timePickerBuilder.setBgColor(getResources().getColor(R.color.color_white));
        timePickerBuilder.isCyclic(false);
        timePickerBuilder.build().show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ca_activity_ca_list;
    }

    @Override
    public void initView() {
        this.loadingLayout = (LoadingLayout) findViewById(R.id.fagui_biaozhun_loading_layout);
        this.recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.fagui_biaozhun_recycler_view);
        // Vertical list with both pull-to-refresh and load-more turned on; both gestures are
        // delivered to the CAListRefreshListener set in initListener.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setPullRefreshEnabled(true);
        this.recyclerView.setLoadMoreEnabled(true);
        this.personalCertButton = (TextView) findViewById(R.id.ca_list_download_personal_cert);
        this.enterpriseCertButton = (TextView) findViewById(R.id.ca_list_download_enterprise_cert);
        this.indicatorLayout = (LinearLayout) findViewById(R.id.fagui_biaozhun_indicator_layout);
        this.screenIndicator = (ScreenIndicator) findViewById(R.id.fagui_biaozhun_screen_indicator);
        this.screenLayout = (LinearLayout) findViewById(R.id.fagui_biaozhun_screen_layout);
        this.screenContent = (LinearLayout) findViewById(R.id.fagui_biaozhun_screen_content);
        this.sampleCodeInput = (EditText) findViewById(R.id.ca_sample_code);
        this.sampleNameInput = (EditText) findViewById(R.id.ca_sample_name);
        this.startTimeView = (TextView) findViewById(R.id.ca_start_time);
        this.endTimeView = (TextView) findViewById(R.id.ca_end_time);
    }

    @Override
    public void initListener() {
        this.loadingLayout.setOnRetryClickListener(new CAListRefreshClickListener(this));
        this.recyclerView.setOnLoadListener(new CAListRefreshListener(this));
        // this.adapter is used here, so initData must already have created it, or this line fails.
        this.adapter.setItemClickListener(new CAListReportItemClickListener(this));
        this.screenLayout.getViewTreeObserver().addOnGlobalLayoutListener(new CAListLayoutListener(this));
        this.personalCertButton.setOnClickListener(new CAListRegisterClickListener(this));
        this.enterpriseCertButton.setOnClickListener(new CAListSecondRegisterClickListener(this));
        findViewById(R.id.fagui_biaozhun_clear_screen).setOnClickListener(new CAListResetClickListener(this));
        this.startTimeView.setOnClickListener(new CAListLoadClickListener(this));
        this.endTimeView.setOnClickListener(new CAListRetryClickListener(this));
        findViewById(R.id.fagui_biaozhun_confirm).setOnClickListener(new CAListSearchClickListener(this));
    }

    @Override
    public void initHeader() {
        super.initHeader();
        this.headWidget = (HeadWidget) findViewById(R.id.ca_list_header);
        this.headWidget.setTitle("列表信息");
        // The right text starts as the label that opens the filter panel; showScreen and
        // hideScreen swap it, and CAListToggleClickListener handles taps on it.
        this.headWidget.setRightText("查询");
        this.headWidget.setRightTextColor(getResources().getColor(R.color.color_green));
        this.headWidget.setLeftLayoutClickListener(new CAListFinishClickListener(this));
        this.headWidget.setRightTextClickListener(new CAListToggleClickListener(this));
    }

    public void hideScreen() {
        // Runs only while the panel sits at translationY 0, that is, fully shown and not still
        // sliding in, so a repeated tap does not start a second slide.
        if (ViewHelper.getTranslationY(this.screenContent) == 0.0f) {
            KeyboardUtils.hideKeyboard(this);
            this.screenShown = false;
            this.headWidget.setRightText("查询");
            // Slides the content up by its own height over 400 ms, and attaches
            // CAListDismissListener to the animator's events.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.screenContent, "translationY", new float[]{0.0f, (float) (-this.screenContent.getHeight())});
            animator.setDuration(400L);
            animator.addListener(new CAListDismissListener(this));
            animator.start();
        }
    }

    public void showScreen() {
        // Visibility 0 is View.VISIBLE, so the panel is filled and slid in only when it is not
        // already visible.
        if (this.screenLayout.getVisibility() != 0) {
            // The fields are cleared first, so any field with no matching tag ends up empty after
            // the loop.
            this.sampleCodeInput.setText("");
            this.sampleNameInput.setText("");
            this.startTimeView.setText("");
            // Prefill the filter fields from the active screen tags
            List<ScreenBean> entities = this.screenIndicator.getEntities();
            for (int i = 0; i < entities.size(); i++) {
                int position = -1;
                // A string switch on the tag: each hash match is confirmed with equals, so "1"
                // fills the sample code, "2" the sample name and "3" the start time, and any other
                // tag leaves position at -1 and is skipped.
                int hashCode = entities.get(i).getTag().hashCode();
                if (hashCode != 49) {
                    if (hashCode != 50) {
                        if (hashCode == 51) {
                            if (entities.get(i).getTag().equals("3")) {
                                position = 2;
                            }
                        }
                    } else if (entities.get(i).getTag().equals("2")) {
                        position = 1;
                    }
                } else if (entities.get(i).getTag().equals("1")) {
                    position = 0;
                }
                if (position == 0) {
                    this.sampleCodeInput.setText(entities.get(i).getValue());
                } else if (position != 1) {
                    if (position == 2) {
                        this.startTimeView.setText(entities.get(i).getValue());
                    }
                } else {
                    this.sampleNameInput.setText(entities.get(i).getValue());
                }
            }
            this.screenShown = true;
            this.headWidget.setRightText("取消");
            // The layout is made visible before the animation starts, so the slide from minus the
            // content height to 0 is drawn.
            this.screenLayout.setVisibility(0);
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.screenContent, "translationY", new float[]{(float) (-this.screenContent.getHeight()), 0.0f});
            animator.setDuration(400L);
            animator.start();
        }
    }

    // Accessor for the listener classes of this activity
    static String access$2800(CAListActivity activity, Date date) {
        return activity.formatDate(date);
    }

    @Override
    public void initData(Bundle bundle) {
        // The buttons are redrawn and the adapter is attached before the first load, so the first
        // reply has an adapter to fill.
        updateCertButtons();
        this.adapter = new SampleListAdapter();
        this.recyclerView.setAdapter(this.adapter);
        loadList(false);
    }

    /**
     * Always asks for the first page (offset 0, limit 10) with the same optional filters as
     * loadMore; refreshing is only passed on to CAListLoadCallback.
     */
    private void loadList(final boolean refreshing) {
        try {
            String sampleCode = this.sampleCodeInput.getText().toString();
            String sampleName = this.sampleNameInput.getText().toString();
            String startDate = this.startTimeView.getText().toString();
            String endDate = this.endTimeView.getText().toString();
            JSONObject params = new JSONObject();
            params.put("uid", AccountManager.getInstance().getCaUid());
            params.put("offset", String.valueOf(0));
            params.put("limit", String.valueOf(10));
            if (!TextUtils.isEmpty(sampleCode)) {
                params.put("sampleCode", sampleCode);
            }
            if (!TextUtils.isEmpty(sampleName)) {
                params.put("sampleName", sampleName);
            }
            if (!TextUtils.isEmpty(startDate)) {
                params.put("startDate", startDate);
            }
            if (!TextUtils.isEmpty(endDate)) {
                params.put("endDate", endDate);
            }
            LogUtils.log("get ca list params: " + params.toString());
            OkHttpManager.getInstance().postJson("http://203.0.113.10:8007/test_platform/openApi/getSampleInfoForApp", params.toString(), new CAListLoadCallback(this, refreshing));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String formatDate(Date date) {
        // A new SimpleDateFormat is built on each call, using the default locale and time zone,
        // with a year-month-day pattern that places a Chinese unit character after each part.
        return new SimpleDateFormat("yyyy年MM月dd日").format(date);
    }
}
