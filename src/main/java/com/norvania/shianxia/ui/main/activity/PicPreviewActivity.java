/*
 * Shows a swipeable pager of pictures passed in the launch intent, with a position counter and a
 * save button. initView finds the pager and counter; initData and initListener use those fields,
 * so initView has to run before them. The page adapter, page-change listener and save click
 * listener each get this activity and work from its pics list and fields. savePic starts a
 * download with a loading dialog.
 */
package com.norvania.shianxia.ui.main.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.PicsBean;

import java.util.ArrayList;
import java.util.List;

import app.util2.ImageDownloader;

/**
 * 图片预览：extras "pic_list"（PicsBean 列表）与 "position"（起始下标），可保存当前图片
 */
public class PicPreviewActivity extends BaseActivity {

    /**
     * Filled once from the intent and stays empty when the extra is missing.
     */
    List<PicsBean> pics = new ArrayList<>();
    int currentPosition;
    TextView indexView;
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_preview;
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.pic_preview_view_pager);
        indexView = (TextView) findViewById(R.id.pic_preview_tv_index);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData(Bundle savedInstanceState) {
        List<PicsBean> list = (List<PicsBean>) getIntent().getSerializableExtra("pic_list");
        if (list != null) {
            pics.addAll(list);
        }
        currentPosition = getIntent().getIntExtra("position", 0);
        viewPager.setAdapter(new PicPreviewPagerAdapter(this));
        viewPager.setCurrentItem(currentPosition);
        // The counter is 1-based: start position 2 in a list of 5 shows 3/5.
        indexView.setText(String.format("%d/%d", currentPosition + 1, pics.size()));
        viewPager.setTag(currentPosition);
    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(new PicPageChangeListener(this));
        findViewById(R.id.pic_preview_tv_save).setOnClickListener(new SavePicClickListener(this));
    }

    /**
     * 下载图片到 ImageDownloader.downloadDir，文件名取时间戳
     */
    final void savePic(String url) {
        // The dialog goes up before the download begins, and DownloadImageCallback receives the
        // result.
        LoadingDialog.show(this);
        // The file name is the current time in milliseconds plus .jpg, so repeated saves write
        // separate files.
        ImageDownloader.downloadImage(this, url, ImageDownloader.downloadDir,
                System.currentTimeMillis() + ".jpg", new DownloadImageCallback(this));
    }
}
