/*
 * Collects where a food came from: a location chosen in a picker, or a typed address when the
 * picker asks for manual entry, plus a phone number. initData stores the passed result bean and a
 * FoodLoader for the listeners to use. The phone field has a text watcher, the location row opens
 * the picker, and the finish button submits through SubmitWishClickListener.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodCheckResultBean;
import com.norvania.shianxia.model.loader.FoodLoader;

/*渠道来源*/
public class FoodGatherTheWishActivity extends BaseActivity {
    // 位置信息
    TextView locationView;
    private LinearLayout addressLayout;
    // 输入地址
    EditText addressInput;
    // 手机号
    EditText phoneInput;

    FoodCheckResultBean resultBean;
    FoodLoader foodApi;

    final boolean isPhoneValid() {
        // Returns true only when the text is exactly 13 characters long and starts with "1". For
        // example, "1" followed by 12 more characters passes, while 12 characters fail.
        return phoneInput.getText().toString().length() == 13 && phoneInput.getText().toString().startsWith("1");
    }

    @Override
    public void initView() {
        this.locationView = (TextView) this.findViewById(R.id.source_of_channel_location);
        this.addressLayout = (LinearLayout) this.findViewById(R.id.source_of_channel_input_address_layout);
        this.addressInput = (EditText) this.findViewById(R.id.source_of_channel_input_address);
        this.phoneInput = (EditText) this.findViewById(R.id.source_of_channel_phone);
    }

    @Override
    public void initListener() {
        this.phoneInput.addTextChangedListener(new FoodGatherNameWatcher(this));

        this.findViewById(R.id.source_of_channel_location_layout).setOnClickListener(new FoodGatherPoiClick(this));

        // 完成
        findViewById(R.id.report_fetch_take_picture_commit).setOnClickListener(new SubmitWishClickListener(this));
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget headWidget = (HeadWidget) findViewById(R.id.source_of_channel_header);
        headWidget.setTitle("填写食品渠道来源");
        headWidget.setBackgroundColor(getResources().getColor(R.color.color_green));
        headWidget.setTitleColor(getResources().getColor(R.color.color_white));
        headWidget.setLeftImage(R.mipmap.flc_icon_back_default);
        headWidget.setLeftLayoutClickListener(new FoodGatherCloseClick(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. RESULT_OK shows the picked place name and hides the
        // manual address input.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                addressLayout.setVisibility(View.GONE);
                String name = data.getStringExtra("name");
                locationView.setText(name);
            } else if (resultCode == 3) {
                locationView.setText("");
                addressInput.setText("");
                addressLayout.setVisibility(View.VISIBLE);
                addressInput.requestFocus();
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The bean may be null if it was not passed. It is kept for the listeners.
        resultBean = (FoodCheckResultBean) getIntent().getSerializableExtra("result_bean");
        foodApi = new FoodLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_source_of_channel;
    }
}
