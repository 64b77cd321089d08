/*
 * Opens the picture preview at index 1 when the second image was loaded from the ext bean's pic2;
 * the owner clears this handler when pic2 is empty.
 */
package app.food.check.detail;

import android.view.View;

import com.norvania.shianxia.model.domain.FoodCheckResultBean;

class ExtImageTwoClickListener implements View.OnClickListener {
	final FoodCheckResultViewHolder owner;
	final FoodCheckResultBean bean;

	ExtImageTwoClickListener(FoodCheckResultViewHolder owner, FoodCheckResultBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		owner.showPictures(bean, 1);
	}
}
