/*
 * Profile step for choosing a sex with a RadioGroup. The next button starts disabled in initView.
 * initData enables it only when the account's gender is 1 or 2, checking the matching radio
 * button. Any other value leaves nothing checked and the button disabled. An OK result for request
 * code 1 is passed on and the screen closes.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;
import app.image.upload.AccountManager;

public class HealthySupplySexActivity extends BaseActivity {

    /**
     * Package-private so other classes in this package can reach the group and the button.
     */
    RadioGroup radioGroup;
    TextView nextButton;

    @Override
    public void initView() {
        radioGroup = (RadioGroup) findViewById(R.id.supply_sex_radio_group);
        nextButton = (TextView) findViewById(R.id.supply_sex_next);
        nextButton.setEnabled(false);
    }

    @Override
    public void initListener() {
        // Listeners are attached to the views found in initView, so both fields are null if this
        // runs before it.
        radioGroup.setOnCheckedChangeListener(new SupplySexCheckedListener(this));
        nextButton.setOnClickListener(new SupplySexNextListener(this));

    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget header = (HeadWidget) findViewById(R.id.supply_sex_header);
        header.setTitle("完善信息");
        header.setBackgroundColor(getResources().getColor(R.color.color_green));
        header.setLeftImage(R.mipmap.flc_icon_back_default);
        header.setTitleColor(getResources().getColor(R.color.color_white));
        header.setLeftLayoutClickListener(new SupplySexCloseListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            // Forwards height as an int and weight as a float, using 100 and 150 when an extra is
            // missing.
            intent.putExtra("height", data.getIntExtra("height", 100));
            intent.putExtra("weight", data.getFloatExtra("weight", 150));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        int gender = AccountManager.getInstance().getAccountInfo().getGender();

        if (gender == 1) {
            radioGroup.check(R.id.supply_sex_radio_mail);
            nextButton.setEnabled(true);
        } else if (gender == 2) {
            radioGroup.check(R.id.supply_sex_radio_femail);
            nextButton.setEnabled(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_healthy_supply_sex;
    }
}
