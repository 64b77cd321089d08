/*
 * Shows the CA signing menu, with a header whose left area closes the screen and three action
 * entries. Each entry only shows a toast naming its action. The activity is itself the click
 * listener for all three entries and dispatches on the view id in onClick.
 */
package com.norvania.shianxia.ui.ca;

import android.os.Bundle;
import android.view.View;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.utils.common.ToastUtils;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;

public class CaFunctionActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_ca_function;
    }

    @Override
    public void initHeader() {
        super.initHeader();
        // The cast requires ca_function_header in activity_ca_function to be a HeadWidget,
        // otherwise it throws ClassCastException.
        HeadWidget caFuncHeader = (HeadWidget) findViewById(R.id.ca_function_header);
        caFuncHeader.setTitle("CA签章");
        caFuncHeader.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CaFunctionActivity.this.finish();
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle mSavedInstanceState) {

    }

    @Override
    public void initListener() {
        // These three registrations send every click to onClick below. An id that is registered
        // here but not handled there falls to default and does nothing.
        findViewById(R.id.ca_function_signature).setOnClickListener(this);
        findViewById(R.id.ca_function_find_password).setOnClickListener(this);
        findViewById(R.id.ca_function_get_signature_document).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Switching on R ids compiles only because they are constant ints in this application
        // module's R class.
        switch (v.getId()) {
            case R.id.ca_function_find_password:
                ToastUtils.showToast("找回密码");
                break;
            case R.id.ca_function_get_signature_document:
                ToastUtils.showToast("获取带签名文档");
                break;
            case R.id.ca_function_signature:
                ToastUtils.showToast("手写签名");
                break;
            default:
                break;
        }
    }
}
