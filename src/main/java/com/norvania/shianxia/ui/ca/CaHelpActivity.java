/*
 * Shows the CA help page, with a header that closes the screen and a register entry that opens
 * CaVerificationActivity. Unlike the other CA screens shown, it sets up its header in initView
 * rather than in an initHeader override.
 */
package com.norvania.shianxia.ui.ca;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;

public class CaHelpActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_ca_help;
    }

    @Override
    public void initView() {
        HeadWidget caVerificationHeader = (HeadWidget) findViewById(R.id.ca_help_header);
        caVerificationHeader.setTitle("CA帮助");
        caVerificationHeader.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CaHelpActivity.this.finish();
            }
        });
    }

    @Override
    public void initData(Bundle mSavedInstanceState) {

    }

    @Override
    public void initListener() {
        findViewById(R.id.ca_help_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No flags are set and this screen is not finished, so pressing back from
                // verification returns here.
                Intent registerCaActivityIntent=new Intent(CaHelpActivity.this,CaVerificationActivity.class);
                startActivity(registerCaActivityIntent);
            }
        });
    }
}
