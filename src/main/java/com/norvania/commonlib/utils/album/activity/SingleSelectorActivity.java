/*
 * Shows a four-column grid of images from all photos or from one bucket and returns the first
 * image tapped. The bucket is read in initHeader and need_crop in initData. Images load only after
 * storage permission is granted. The adapter's click listener either starts a square UCrop or
 * finishes with the file Uri. The folder list opened from the header and UCrop both report back
 * through onActivityResult, which passes a successful result unchanged to this activity's caller.
 */
package com.norvania.commonlib.utils.album.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.norvania.commonlib.R;
import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.utils.album.bean.AlbumImage;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.List;

import album.ui.SingleImageAdapter;
import app.album.AlbumLoader;
import app.util.ToastUtil;
import rx.functions.Action1;

/**
 * 单选图片：点一张即返回。"need_crop" 时先交给 UCrop 裁剪，返回 UCrop 的结果（UCrop.getOutput），
 * 否则返回图片文件的 Uri（getData）。
 */
public class SingleSelectorActivity extends BaseActivity {
    /**
     * Null or empty means all images. This also decides what the header's left button does.
     */
    private String bucket;
    /**
     * Passed on when the folder list opens, so a bucket screen opened from there makes the same
     * crop choice.
     */
    private boolean needCrop;
    private RecyclerView recyclerView;
    private SingleImageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_selector;
    }

    @Override
    public void initHeader() {
        bucket = getIntent().getStringExtra("bucket");
        HeadWidget headWidget = (HeadWidget) findViewById(R.id.single_select_header);
        headWidget.setTitle(TextUtils.isEmpty(bucket) ? "所有图片" : bucket);
        headWidget.setRightText("取消");
        headWidget.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (TextUtils.isEmpty(bucket)) {
            headWidget.setLeftText("相册");
            headWidget.setLeftLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The folder list is started for single selection with request code 1001. Its
                    // OK result is handed straight back in onActivityResult.
                    Intent intent = new Intent(SingleSelectorActivity.this, FoldersActivity.class);
                    intent.putExtra("is_SINGLE", true);
                    intent.putExtra("need_crop", needCrop);
                    startActivityForResult(intent, 1001);
                }
            });
        } else {
            headWidget.setLeftLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.single_select_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        needCrop = getIntent().getBooleanExtra("need_crop", false);
        adapter = new SingleImageAdapter(this);
        recyclerView.setAdapter(adapter);
        // Without the permission, a toast is shown and the grid stays empty. Nothing here asks
        // again.
        permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (!granted) {
                    ToastUtil.show("该应用缺少读取sd卡权限");
                    return;
                }
                // Loaded images go straight to the adapter; single selection keeps no selection
                // state to mark.
                AlbumLoader.ImagesCallback callback = new AlbumLoader.ImagesCallback() {
                    @Override
                    public void onImagesLoaded(List<AlbumImage> images) {
                        adapter.setImages(images);
                    }
                };
                if (TextUtils.isEmpty(bucket)) {
                    AlbumLoader.loadAllImages(SingleSelectorActivity.this, callback);
                } else {
                    AlbumLoader.loadBucketImages(SingleSelectorActivity.this, bucket, callback);
                }
            }
        });
    }

    @Override
    public void initListener() {
        adapter.setOnImageClickListener(new SingleImageAdapter.OnSingleImageClickListener() {
            @Override
            public void onImageClick(AlbumImage image, int position) {
                // The same file Uri serves as the crop source or as the returned data.
                Uri source = Uri.fromFile(new File(image.getImagePath()));
                if (needCrop) {
                    // The timestamp gives each crop its own file in the app cache directory, named
                    // crop_<millis>.jpg, so an earlier result is not overwritten.
                    File output = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
                    // Crops to a 1:1 aspect ratio. UCrop's start uses UCrop.REQUEST_CROP, which
                    // onActivityResult checks for.
                    UCrop.of(source, Uri.fromFile(output)).withAspectRatio(1, 1).start(SingleSelectorActivity.this);
                } else {
                    // Without cropping, the caller reads the image with getData(). With cropping,
                    // it reads UCrop.getOutput instead.
                    setResult(RESULT_OK, new Intent().setData(source));
                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001: 目录里选中（或裁剪）后的结果，UCrop.REQUEST_CROP: 裁剪结果，都原样交给调用者
        if ((requestCode == 1001 || requestCode == UCrop.REQUEST_CROP) && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
