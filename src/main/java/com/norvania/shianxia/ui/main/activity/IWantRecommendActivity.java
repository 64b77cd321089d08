/*
 * Posts a recommendation from three text fields (website, source and reason) through UserLoader
 * when the submit view is tapped. A loading dialog covers the request; success shows a toast and
 * closes the screen, and an error only dismisses the dialog, so the form stays open to be sent
 * again.
 */
package com.norvania.shianxia.ui.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.utils.common.ToastUtils;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.loader.UserLoader;

import rx.functions.Action1;

public class IWantRecommendActivity extends BaseActivity{

	private EditText edtWebsite;
	private EditText edtSource;
	private EditText edtReason;
	private UserLoader userLoader;

	@Override
	public int getLayoutId() {
		return R.layout.activity_i_want_recommend;
	}

	@Override
	public void initHeader() {
		super.initHeader();
		HeadWidget headWidget = (HeadWidget) findViewById(R.id.recommend_header);
		headWidget.setTitle("我要推荐");
		headWidget.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initView() {
		edtWebsite = (EditText) findViewById(R.id.i_want_recommend_website);
		edtSource = (EditText) findViewById(R.id.i_want_recommend_source);
		edtReason = (EditText) findViewById(R.id.i_want_recommend_reason);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		userLoader = new UserLoader();
	}

	@Override
	public void initListener() {
		findViewById(R.id.i_want_recommend_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LoadingDialog.show(IWantRecommendActivity.this);
				// Field text goes out as typed, with no emptiness checks, so blank fields are sent
				// as empty strings.
				userLoader.recommend(edtWebsite.getText().toString(),edtSource.getText().toString(),edtReason.getText().toString())
						.subscribe(new Action1<Void>() {
							@Override
							public void call(Void aVoid) {
								LoadingDialog.dismiss();
								ToastUtils.showToast("推荐成功");
								finish();
							}
						}, new ThrowableAction1(){
							@Override
							public void call(Throwable throwable) {
								super.call(throwable);
								LoadingDialog.dismiss();
							}
						});
			}
		});
	}
}
