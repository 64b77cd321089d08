package com.norvania.commonlib.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * Activity 基类：getLayoutId -> setContentView -> initHeader -> initView -> initData -> initListener
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseActivity {

    /**
     * 运行时权限申请
     */
    public RxPermissions permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = new RxPermissions(this);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        initHeader();
        initView();
        initData(savedInstanceState);
        initListener();
    }

    @Override
    public void initHeader() {
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }
}
