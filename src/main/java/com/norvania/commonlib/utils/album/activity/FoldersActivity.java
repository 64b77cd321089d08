/*
 * Shows the device's album folders and passes the picker's result back to its own caller. initData
 * reads the mode flags from the launching intent and starts the folder load. The load callback
 * then sets the list adapter. A folder tap starts a selector screen, and an OK result from that
 * screen is forwarded unchanged before this screen closes. The fields are package-private so the
 * callback and listener classes can read them.
 */
package com.norvania.commonlib.utils.album.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.resource.ids.LayoutResources;
import app.resource.ids.ViewIds;
import app.album.AlbumLoader;
import app.util.LogUtils;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;

public class FoldersActivity  extends BaseActivity {

    /**
     * Receives its adapter from FolderLoadCallback once the folders arrive.
     */
    RecyclerView recyclerView;
    /**
     * Chooses SingleSelectorActivity over MultipleSelectorActivity on a folder tap. It is false
     * when the extra is absent.
     */
    boolean singleSelect;
    /**
     * Forwarded only to the multi-select screen. It is 0 when the launching intent gives no value.
     */
    int maxSelectCount;
    /**
     * Forwarded only to the single-select screen.
     */
    boolean needCrop;

    private void loadFolders() {
        AlbumLoader.loadFolders(this, new FolderLoadCallback(this));
    }

    @Override
    public void initHeader() {
        HeadWidget headWidget = (HeadWidget) findViewById(ViewIds.folders_header);
        headWidget.setTitle("相册");
        headWidget.setLeftLayoutClickListener(new FoldersBackListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("requestCode: " + requestCode + "...resultCode: " + resultCode);
        // Both request codes match the ones FolderClickListener uses. An OK result is relayed with
        // its data as-is. A cancel or other result leaves this screen open.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        singleSelect = getIntent().getBooleanExtra("is_SINGLE", false);
        maxSelectCount = getIntent().getIntExtra("max_select_count", 0);
        needCrop = getIntent().getBooleanExtra("need_crop", false);
        loadFolders();
    }

    @Override
    public int getLayoutId() {
        return LayoutResources.activity_folders;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(ViewIds.folders_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initListener() {

    }
}
