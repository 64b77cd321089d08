/*
 * Opens the picture preview at index 0 when the first image was loaded from the ext bean's pic1;
 * set by FoodCheckResultViewHolder.loadImages only when there are no image links.
 */
package app.food.check.detail;

import android.view.View;

import com.norvania.shianxia.model.domain.FoodCheckResultBean;

class ExtImageOneClickListener implements View.OnClickListener {
	final FoodCheckResultViewHolder owner;
	final FoodCheckResultBean bean;

	ExtImageOneClickListener(FoodCheckResultViewHolder owner, FoodCheckResultBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		owner.showPictures(bean, 0);
	}
}
