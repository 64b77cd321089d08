/*
 * An activity implements this contract to supply its layout id and status-bar color and to set up
 * its header, views, data and listeners.
 */
package com.norvania.commonlib.base;

import android.os.Bundle;

public interface IBaseActivity {

    /**
     * 布局id
     */
    int getLayoutId();

    /**
     * 初始化header
     */
    void initHeader();

    /**
     * 初始化布局
     */
    void initView();

    /**
     * 初始化数据
     */
    void initData(Bundle savedInstanceState);

    void initListener();

    /**
     * 获取状态栏的颜色资源
     */
    public int getStatusBarColor();
}
