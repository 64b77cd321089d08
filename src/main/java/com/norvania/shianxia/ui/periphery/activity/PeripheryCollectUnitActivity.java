/*
 * A form for proposing a unit and its address, built on the same view ids and result handling as
 * the food form. The place comes from a location pick (request 1001, RESULT_OK), or is typed by
 * hand after result code 3. submitUnit checks name, address and message in that order. It then
 * sends them with the account's mobile number through SuperMarketApi.submitCollectUnit, and the
 * success and failure actions receive the outcome.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;

import app.util.ToastUtil;
import app.network.api.SuperMarketApi;
import app.image.upload.AccountManager;

public class PeripheryCollectUnitActivity extends BaseActivity {

    private LinearLayout addressInputLayout;
    /**
     * The field reuses the food layout's name id but holds the unit name here.
     */
    private EditText foodNameEdit;
    private TextView addressText;
    private EditText addressInputEdit;
    private EditText descEdit;
    private boolean customAddress;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        foodNameEdit = (EditText) findViewById(R.id.collect_food_edt_name);
        addressText = (TextView) findViewById(R.id.collect_food_address);
        addressInputLayout = (LinearLayout) findViewById(R.id.collect_food_input_address_layout);
        addressInputEdit = (EditText) findViewById(R.id.collect_food_input_address);
        descEdit = (EditText) findViewById(R.id.collect_food_desc);
    }

    @Override
    public void initListener() {
        addressText.setOnClickListener(new OpenPoiSearchClickListener(this));
        findViewById(R.id.collect_food_submit).setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public void initHeader() {
        HeadWidget header = (HeadWidget) findViewById(R.id.collect_food_header);
        header.setTitle("填写单位地点");
        header.setLeftLayoutClickListener(new FinishClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_periphery_collect_unit;
    }

    /**
     * The account's mobile number is read before validation, so it is fetched even when a field
     * check fails.
     */
    final void submitUnit() {
        String unitName = foodNameEdit.getText().toString();
        String address = customAddress ? addressInputEdit.getText().toString() : addressText.getText().toString();
        String desc = descEdit.getText().toString();
        String mobilePhone = AccountManager.getInstance().getAccountInfo().getMobilephone();
        // The checks run in order, and the first empty field shows its prompt and ends the submit.
        if (TextUtils.isEmpty(unitName)) {
            ToastUtil.show("请输入单位名称");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtil.show("请选择详细地点");
        } else if (TextUtils.isEmpty(desc)) {
            ToastUtil.show("请留言");
        } else {
            LoadingDialog.show(this);
            // The first two arguments are sent as empty strings, followed by the name, address,
            // message and phone.
            new SuperMarketApi().submitCollectUnit("", "", unitName, address, desc, mobilePhone)
                    .subscribe(new CollectUnitSuccessAction(this), new CollectUnitFailureAction(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 copies a non-empty "food_name" extra into the name field on RESULT_OK.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                String food = data.getStringExtra("food_name");
                if (!TextUtils.isEmpty(food))
                    foodNameEdit.setText(food);
            }
        } else if (requestCode == 1001) {
            // A normal pick clears custom mode and hides the manual field.
            if (resultCode == Activity.RESULT_OK) {
                customAddress = false;
                addressInputLayout.setVisibility(View.GONE);
                String address = data.getStringExtra("name");
                addressText.setText(address);
            } else if (resultCode ==  3) {
                customAddress = true;
                addressText.setText("自定义地址");
                addressInputEdit.requestFocus();
                addressInputLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
