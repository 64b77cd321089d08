/*
 * Profile step for entering height on a RulerView running from 80 to 240 in steps of 1. initData
 * starts the ruler and the label on the account's stored height, or on 160 when none is stored.
 * Ruler changes go to SupplyHeightRulerListener and the next button to SupplyHeightNextListener.
 * An OK result for request code 1 is passed back to the caller and closes this screen.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.boheruler.RulerView;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;
import app.util.NumberUtil;
import app.image.upload.AccountManager;

public class HealthySupplyHeightActivity extends BaseActivity {

    TextView currentHeightView;
    RulerView rulerView;

    @Override
    public void initView() {
        currentHeightView = (TextView) findViewById(R.id.supply_height_current_height);
        rulerView = (RulerView) findViewById(R.id.supply_height_ruler);
    }

    @Override
    public void initListener() {
        rulerView.setOnValueChangeListener(new SupplyHeightRulerListener(this));
        findViewById(R.id.supply_height_next).setOnClickListener(new SupplyHeightNextListener(this));
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget header = (HeadWidget) findViewById(R.id.supply_height_hteader);
        header.setTitle("完善信息");
        header.setBackgroundColor(getResources().getColor(R.color.color_green));
        header.setLeftImage(R.mipmap.flc_icon_back_default);
        header.setTitleColor(getResources().getColor(R.color.color_white));
        header.setLeftLayoutClickListener(new SupplyHeightCloseListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            // Height travels as an int and weight as a float, falling back to 100 and 150 when the
            // extras are absent.
            intent.putExtra("height", data.getIntExtra("height", 100));
            intent.putExtra("weight", data.getFloatExtra("weight", 150));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String height = AccountManager.getInstance().getAccountInfo().getHeight();
        if (!TextUtils.isEmpty(height)) {
            rulerView.setValue(NumberUtil.parseFloat(height), 80f, 240f, 1f);
            // The stored text is parsed as a float and cast to int for display, so 172.6 shows as
            // 172, while the ruler is given the unrounded value.
            currentHeightView.setText(String.valueOf((int) NumberUtil.parseFloat(height)));
        } else {
            rulerView.setValue(160f, 80f, 240f, 1f);
            // Here the label is built from a float, so it reads 160.0 rather than 160.
            currentHeightView.setText(String.valueOf(160f));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_healthy_sypply_height;
    }
}
