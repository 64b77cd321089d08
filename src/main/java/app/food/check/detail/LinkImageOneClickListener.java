/*
 * Opens the picture preview at index 0 when the first image came from the result's image links,
 * the source loadImages prefers.
 */
package app.food.check.detail;

import android.view.View;

import com.norvania.shianxia.model.domain.FoodCheckResultBean;

class LinkImageOneClickListener implements View.OnClickListener {
	final FoodCheckResultViewHolder owner;
	final FoodCheckResultBean bean;

	LinkImageOneClickListener(FoodCheckResultViewHolder owner, FoodCheckResultBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		owner.showPictures(bean, 0);
	}
}
