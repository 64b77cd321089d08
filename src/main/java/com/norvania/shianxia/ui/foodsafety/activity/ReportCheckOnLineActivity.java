/*
 * Shows a PDF report whose address arrives as the "url" extra. initData passes the address to
 * RemotePDFViewPager and starts the download, with this activity as the listener. On success, a
 * PDFPagerAdapter is built over the downloaded file and the indicator shows page 1 of the page
 * count. On failure, the loading layout shows its error state, and its retry click goes to
 * ReportOnLineSubmitClick. onDestroy closes the adapter when one exists.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.pdf.library.RemotePDFViewPager;
import com.norvania.shianxia.R;

import java.io.File;

public class ReportCheckOnLineActivity extends BaseActivity implements RemotePDFViewPager.DownloadListener {

    private LoadingLayout loadingLayout;

    RemotePDFViewPager pdfViewPager;
    TextView indicator;

    com.norvania.commonlib.widget.pdf.library.adapter.PDFPagerAdapter pdfAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_fetch_on_line;
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.report_fetch_on_line_loading_layout);
        pdfViewPager = (RemotePDFViewPager) findViewById(R.id.report_fetch_on_line_view_pager);
        indicator = (TextView) findViewById(R.id.report_fetch_on_line_indicator);
    }

    @Override
    public void initListener() {
        loadingLayout.setOnRetryClickListener(new ReportOnLineSubmitClick(this));
        // Page changes go to ReportOnLinePageChangeListener, which receives this activity and so
        // can reach the indicator field.
        pdfViewPager.addOnPageChangeListener(new ReportOnLinePageChangeListener(this));
    }

    @Override
    public void initHeader() {
        super.initHeader();

        HeadWidget headWidget = (HeadWidget) findViewById(R.id.report_fetch_on_line_header);
        headWidget.setTitle("\u5728\u7ebf\u62a5\u544a");
        headWidget.setBackgroundColor(getResources().getColor(R.color.color_green));
        headWidget.setTitleColor(getResources().getColor(R.color.color_white));
        headWidget.setLeftImage(R.mipmap.flc_icon_back_default);

        headWidget.setLeftLayoutClickListener(new ReportOnLineBackClick(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        pdfViewPager.setUrl(url);
        pdfViewPager.download(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pdfAdapter is set only once onDownloadSuccess has run, so it can still be null if the screen
        // closes earlier.
        if (pdfAdapter != null)
            pdfAdapter.close();
    }

    /**
     * The start and progress callbacks are empty, so the loading layout stays unchanged until
     * success or failure arrives.
     */
    @Override
    public void onDownloadStart() {

    }

    @Override
    public void onDownloadSuccess(File file) {
        // Content is shown only here, after a file exists on disk.
        loadingLayout.showContent();

        pdfAdapter = new com.norvania.commonlib.widget.pdf.library.adapter.PDFPagerAdapter(this,
                file.getAbsolutePath());
        pdfViewPager.setAdapter(pdfAdapter);

        // The indicator starts at the first page; for example, a five-page file shows "1/5".
        indicator.setText(String.format("%d/%d", 1, pdfAdapter.getCount()));
    }

    @Override
    public void onDownloadFailure() {
        // The error state is where the retry listener set in initListener can be used.
        loadingLayout.showError();
    }

    @Override
    public void onDownloadProgress(int index) {

    }
}
