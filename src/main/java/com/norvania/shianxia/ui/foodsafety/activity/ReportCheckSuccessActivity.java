/*
 * Shows the result of a report lookup passed in as a serialized ReportFetchBean. The base activity
 * hooks bind the views, set a green header with a back button, attach the online link click, and
 * finally fill the views from the bean. The result icon is chosen by comparing the check result to
 * the pass value "合格". A missing bean leaves all views as the layout defines them.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.ReportFetchBean;

/**
 * 报告查询结果页面
 */
public class ReportCheckSuccessActivity extends BaseActivity {

  private ImageView resultImage;
  private TextView resultText;
  private TextView nameText;
  private TextView reportCodeText;
  private TextView companyText;
  private TextView reportResultText;
  private TextView reportTimeText;
  private TextView rainbowCodeText;
  /**
   * Read from the "report_fetch" intent extra in initData; it is null when the extra is absent.
   */
  ReportFetchBean reportFetchBean;

  @Override public int getLayoutId() {
    return R.layout.activity_report_fetch_success;
  }

  @Override public void initView() {
    resultImage = (ImageView) findViewById(R.id.report_fetch_iv_result);
    resultText = (TextView) findViewById(R.id.report_fetch_tv_result);
    nameText = (TextView) findViewById(R.id.report_fetch_tv_name);
    reportCodeText = (TextView) findViewById(R.id.report_fetch_tv_report_code);
    companyText = (TextView) findViewById(R.id.report_fetch_tv_report_company);
    reportResultText = (TextView) findViewById(R.id.report_fetch_tv_report_result);
    reportTimeText = (TextView) findViewById(R.id.report_fetch_tv_report_time);
    rainbowCodeText = (TextView) findViewById(R.id.report_fetch_tv_report_rainbow_code);
  }

  @Override public void initListener() {
    findViewById(R.id.report_fetch_on_line).setOnClickListener(
        new ReportSuccessLinkClickListener(this));
  }

  @Override public void initHeader() {
    HeadWidget headView = (HeadWidget) findViewById(R.id.report_fetch_success_header);
    headView.setTitle("扫码查询结果");
    headView.setBackgroundColor(getResources().getColor(R.color.color_green));
    headView.setTitleColor(getResources().getColor(R.color.color_white));
    headView.setLeftImage(R.mipmap.flc_icon_back_default);
    headView.setLeftLayoutClickListener(new ReportCheckSuccessCloseListener(this));
  }

  /**
   * Depends on initView having run, since it writes to the views bound there.
   */
  @Override public void initData(Bundle state) {
    reportFetchBean = (ReportFetchBean) getIntent().getSerializableExtra("report_fetch");
    // The icon changes only when a bean with a non-empty result exists; an empty result keeps the
    // layout's default image.
    if (reportFetchBean != null && !TextUtils.isEmpty(reportFetchBean.getCheck_result())) {
      // Any non-empty value other than "合格" shows the not-found icon, for example a failed result.
      if (reportFetchBean.getCheck_result().equals("合格")) {
        resultImage.setImageResource(R.mipmap.icon_report_fetch_success);
      } else {
        resultImage.setImageResource(R.mipmap.icon_report_fetch_not_find);
      }
    }
    // Without a bean the text views keep their layout text.
    if (reportFetchBean == null) {
      return;
    }
    // The check result fills both resultText and reportResultText.
    resultText.setText(reportFetchBean.getCheck_result());
    nameText.setText(reportFetchBean.getFood_name());
    reportCodeText.setText(reportFetchBean.getReport_code());
    companyText.setText(reportFetchBean.getCheck_organizationName());
    reportResultText.setText(reportFetchBean.getCheck_result());
    reportTimeText.setText(reportFetchBean.getReport_time());
    rainbowCodeText.setText(reportFetchBean.getRainbowcode());
  }
}
