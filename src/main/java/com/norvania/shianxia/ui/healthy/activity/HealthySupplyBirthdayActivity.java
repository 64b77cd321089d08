/*
 * Profile step where the user picks a birthday. initData fills the year, month and day labels and
 * builds a BirthdayPicker from the account's stored birthday, or from 1990-01-01 when none is
 * stored. It then adds the picker's view to the container. An OK result for request code 1 hands
 * its height and weight back to the caller and closes this screen.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;
import app.util.NumberUtil;
import com.norvania.shianxia.ui.healthy.view.BirthdayPicker;
import app.image.upload.AccountManager;

public class HealthySupplyBirthdayActivity extends BaseActivity {


    TextView yearView;
    TextView monthView;
    TextView dayView;
    BirthdayPicker birthdayPicker;
    private LinearLayout container;

    @Override
    public void initListener() {
        findViewById(R.id.supply_birthday_next).setOnClickListener(new SupplyBirthdayNextListener(this));
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget header = (HeadWidget) findViewById(R.id.supply_birthday_header);
        header.setTitle("完善信息");
        header.setBackgroundColor(getResources().getColor(R.color.color_green));
        header.setLeftImage(R.mipmap.flc_icon_back_default);
        header.setTitleColor(getResources().getColor(R.color.color_white));
        header.setLeftLayoutClickListener(new SupplyBirthdayCloseListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            // Height is forwarded as an int and weight as a float, with defaults of 100 and 150
            // when an extra is missing.
            intent.putExtra("height", data.getIntExtra("height", 100));
            intent.putExtra("weight", data.getFloatExtra("weight", 150));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String birthday = AccountManager.getInstance().getAccountInfo().getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            // The stored birthday is split on '-' and read as year, month and day in that order,
            // so 1992-05-08 fills the labels with 1992, 05 and 08. Fewer than three parts would
            // throw ArrayIndexOutOfBoundsException.
            String[] birthdaySplit = birthday.split("-");
            yearView.setText(birthdaySplit[0]);
            monthView.setText(birthdaySplit[1]);
            dayView.setText(birthdaySplit[2]);

            // The picker starts at 1970-01-01, shows four rows and opens on the parsed stored
            // date.
            birthdayPicker = new BirthdayPicker(this, 0);
            birthdayPicker.setStartDate(1970, 1, 1);
            birthdayPicker.setSelectedDate(NumberUtil.parseInt(birthdaySplit[0]), NumberUtil.parseInt(birthdaySplit[1]), NumberUtil.parseInt(birthdaySplit[2]));
            birthdayPicker.setVisibleItemCount(4);
            birthdayPicker.setOnDateChangeListener(new SupplyBirthdayDateCallback(this));
        } else {
            yearView.setText("1990");
            monthView.setText("01");
            dayView.setText("01");

            birthdayPicker = new BirthdayPicker(this, 0);
            birthdayPicker.setStartDate(1970, 1, 1);
            birthdayPicker.setSelectedDate(1990, 1, 1);
            birthdayPicker.setVisibleItemCount(4);
            // The branches attach different callbacks: SupplyBirthdayDateCallback when a birthday
            // was stored, SupplyBirthdayFieldCallback when the defaults were used.
            birthdayPicker.setOnDateChangeListener(new SupplyBirthdayFieldCallback(this));
        }
        // Both branches set birthdayPicker before its view is added here; container comes from
        // initView, which must have run first.
        container.addView(birthdayPicker.getView());


    }

    @Override
    public void initView() {
        container = (LinearLayout) findViewById(R.id.supply_birthday_container);
        yearView = (TextView) findViewById(R.id.supply_birthday_year);
        monthView = (TextView) findViewById(R.id.supply_birthday_month);
        dayView = (TextView) findViewById(R.id.supply_birthday_day);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_healthy_sypply_birthday;
    }
}
