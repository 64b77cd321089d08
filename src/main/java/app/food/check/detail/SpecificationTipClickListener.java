/*
 * Shows a fixed toast when the specification tip icon is tapped; the owner reference is stored but
 * not used.
 */
package app.food.check.detail;

import android.view.View;

import app.util.ToastUtil;

class SpecificationTipClickListener implements View.OnClickListener {
	final FoodCheckResultViewHolder owner;

	SpecificationTipClickListener(FoodCheckResultViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ToastUtil.show("当前这个信息只针对这个规格");
	}
}
