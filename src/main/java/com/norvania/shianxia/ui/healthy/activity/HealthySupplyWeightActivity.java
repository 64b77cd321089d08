/*
 * Profile step for entering weight on a RulerView from 15 to 200 in steps of 0.1. initData creates
 * the UserApi and starts the ruler and label on the account's stored weight, or on 60 when none is
 * stored. Ruler changes go to WeightRulerListener and the next button to
 * SubmitWeightClickListener.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.boheruler.RulerView;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;
import app.util.NumberUtil;
import app.network.api.UserApi;
import app.image.upload.AccountManager;

public class HealthySupplyWeightActivity extends BaseActivity {


    /**
     * Created in initData, so it is null until then; package-private so classes in this package
     * can use it.
     */
    UserApi presenter;
    TextView currentWeightView;
    RulerView rulerView;


    @Override
    public void initView() {
        currentWeightView = (TextView) findViewById(R.id.supply_weight_current_weight);
        rulerView = (RulerView) findViewById(R.id.supply_weight_ruler);
    }

    @Override
    public void initListener() {
        rulerView.setOnValueChangeListener(new WeightRulerListener(this));
        findViewById(R.id.supply_weight_next).setOnClickListener(new SubmitWeightClickListener(this));
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget header = (HeadWidget) findViewById(R.id.supply_weight_header);
        header.setTitle("完善信息");
        header.setBackgroundColor(getResources().getColor(R.color.color_green));
        header.setLeftImage(R.mipmap.flc_icon_back_default);
        header.setTitleColor(getResources().getColor(R.color.color_white));
        header.setLeftLayoutClickListener(new FinishOnClickListener(this));
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new UserApi();
        String weight = AccountManager.getInstance().getAccountInfo().getWeight();
        if (!TextUtils.isEmpty(weight)) {
            rulerView.setValue(NumberUtil.parseFloat(weight), 15, 200, 0.1f);
            // The stored text is parsed as a float, so a stored 62 shows as 62.0 on the label.
            currentWeightView.setText(String.valueOf(NumberUtil.parseFloat(weight)));
        } else {
            rulerView.setValue(60f, 15, 200, 0.1f);
            // The fallback label is built from an int, so it reads 60 without a decimal, unlike
            // the stored-weight branch.
            currentWeightView.setText(String.valueOf(60));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_healthy_sypply_weight;
    }
}
