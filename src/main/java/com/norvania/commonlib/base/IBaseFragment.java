/*
 * A fragment implements this contract to supply its layout id and to set up its views, data and
 * listeners from a given View.
 */
package com.norvania.commonlib.base;

import android.os.Bundle;
import android.view.View;

public interface IBaseFragment {

    /**
     * 布局id
     */
    int getLayoutId();

    /**
     * 初始化布局
     */
    void initView(View view);

    /**
     * 初始化数据
     */
    void initData(Bundle savedInstanceState);

    void initListener(View view);
}
