/*
 * Shows the CA registration screen. Its header's left area finishes it, and its register entry
 * opens CaVerificationActivity. initView and initData are empty, so all wiring happens in
 * initHeader and initListener.
 */
package com.norvania.shianxia.ui.ca;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;

public class CaRegisterActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_ca_register;
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget caRegisterHeader = (HeadWidget) findViewById(R.id.ca_register_header);
        caRegisterHeader.setTitle("注册CA");
        caRegisterHeader.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                CaRegisterActivity.this.finish();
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
        findViewById(R.id.ca_tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts verification on top of this screen without finishing it, so pressing back
                // returns here.
                Intent varificationCaActivityIntent=new Intent(CaRegisterActivity.this,CaVerificationActivity.class);
                startActivity(varificationCaActivityIntent);
            }
        });
    }
}
