package com.norvania.commonlib.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tbruyelle.rxpermissions.RxPermissions;

import app.util.ActivityStack;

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
        // 入栈：ActivityStack.top() 取当前页面（加载框、重新登录）
        ActivityStack.getInstance().push(this);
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
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public void initHeader() {
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }
}
