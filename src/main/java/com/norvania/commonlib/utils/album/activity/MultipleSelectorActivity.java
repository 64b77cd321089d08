/*
 * Shows a four-column grid of images from all photos or from one bucket and lets the user pick up
 * to max_select_count of them. The choice is kept in the shared SelectionManager, not in this
 * activity. initHeader reads the bucket and initView finds the views. initData creates the
 * adapter, which initListener needs, and asks for storage permission through PermissionCallback.
 * Listener classes in this package receive the activity and work through its package-visible
 * fields and methods. A result from the folder list or the preview either finishes with the
 * returned data or reloads the grid.
 */
package com.norvania.commonlib.utils.album.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.norvania.commonlib.R;
import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.utils.album.bean.AlbumImage;
import com.norvania.commonlib.widget.headerview.HeadWidget;

import java.util.List;

import album.ui.ImageGridAdapter;
import app.album.AlbumActivityLauncher;
import app.album.AlbumLoader;
import app.album.SelectionManager;

/**
 * 多选图片：全部图片或一个目录（"bucket"）的网格，最多选 "max_select_count" 张，确定后以
 * "images"（AlbumImage 列表）返回。
 */
public class MultipleSelectorActivity extends BaseActivity {
    /**
     * Null or empty means all images. Otherwise the title shows the bucket and load is limited to
     * it.
     */
    String bucket;
    /**
     * Is 0 when the extra is missing. It is given to the adapter and shown as the limit in the
     * count.
     */
    int maxSelectCount;
    /**
     * These fields are package-visible so the separate listener classes in this package can reach
     * them.
     */
    ImageGridAdapter adapter;
    TextView confirmButton;
    TextView countText;
    TextView previewButton;
    private RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_multiple_selector;
    }

    @Override
    public void initHeader() {
        // load also reads this field to choose between all images and one bucket.
        bucket = getIntent().getStringExtra("bucket");
        HeadWidget headWidget = (HeadWidget) findViewById(R.id.images_select_header);
        headWidget.setTitle(TextUtils.isEmpty(bucket) ? "所有图片" : bucket);
        headWidget.setRightText("取消");
        headWidget.setRightTextClickListener(new CancelClickListener(this));
        // For all images, the left button opens the folders listener. Inside a bucket, the left
        // button gets the same listener as the right-hand cancel.
        if (TextUtils.isEmpty(bucket)) {
            headWidget.setLeftText("相册");
            headWidget.setLeftLayoutClickListener(new OpenFoldersListener(this));
        } else {
            headWidget.setLeftLayoutClickListener(new CancelClickListener(this));
        }
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.images_select_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        confirmButton = (TextView) findViewById(R.id.photo_select_confirm);
        countText = (TextView) findViewById(R.id.photo_select_num);
        previewButton = (TextView) findViewById(R.id.photo_select_preview);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must be read before the adapter is built, because the adapter takes the limit in its
        // constructor.
        maxSelectCount = getIntent().getIntExtra("max_select_count", 0);
        adapter = new ImageGridAdapter(this, maxSelectCount);
        recyclerView.setAdapter(adapter);
        // Shows the current SelectionManager count at once, for example (2/9) when two images are
        // already chosen, before any images load.
        showCount();
        // The grid stays empty until PermissionCallback handles the permission result.
        permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new PermissionCallback(this));
    }

    @Override
    public void initListener() {
        adapter.setOnSelectionChangedListener(new SelectionChangeListener(this));
        adapter.setOnImageClickListener(new ImageClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        previewButton.setOnClickListener(new PreviewClickListener(this));
    }

    /**
     * The callback is given this activity so it can update the grid.
     */
    void loadImages() {
        load(new ImagesUpdateCallback(this));
    }

    /**
     * Used both for the first load and for the reload after returning from the folder list or the
     * preview; only the callback differs.
     */
    private void load(AlbumLoader.ImagesCallback callback) {
        if (TextUtils.isEmpty(bucket)) {
            AlbumLoader.loadAllImages(this, callback);
        } else {
            AlbumLoader.loadBucketImages(this, bucket, callback);
        }
    }

    /**
     * Marks the loaded images that are already chosen, so the grid shows them checked.
     */
    void pickOutImages(List<AlbumImage> images) {
        // Selection lives in SelectionManager, so its state is copied onto each loaded image on
        // every load.
        for (AlbumImage image : images) {
            image.setSelected(SelectionManager.getInstance().isSelected(image));
        }
    }

    /**
     * Opens the preview over the given images from position; canSelect lets the preview toggle and confirm.
     */
    void updateSelection(List<AlbumImage> images, int position, boolean canSelect) {
        // maxSelectCount is passed on so the preview applies the same limit.
        AlbumActivityLauncher.startPreview(this, images, position, maxSelectCount, canSelect);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000: 目录里的多选，1002: 预览。确定则把结果交给调用者，否则按新的选择刷新网格。
        if ((requestCode == 1000 || requestCode == 1002) && resultCode == RESULT_OK) {
            // Passes the child screen's data through unchanged to this activity's caller.
            setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == 1000 || requestCode == 1002) {
            // Any other outcome for these codes, such as back, may still have changed the
            // selection, so the grid is reloaded and the count refreshed.
            load(new ImagesRefreshCallback(this));
            showCount();
        }
    }

    private void showCount() {
        int count = SelectionManager.getInstance().count();
        // Both buttons are disabled when nothing is selected. For example, a count of 0 with a
        // maximum of 9 shows (0/9).
        confirmButton.setEnabled(count != 0);
        previewButton.setEnabled(count != 0);
        countText.setText("(" + count + "/" + maxSelectCount + ")");
    }
}
