package app.food.check.detail;

import com.norvania.commonlib.net.retrofit.ErrorAction;

/**
 * Adds nothing to ErrorAction. isLikeCompany and the company icon stay as they were after a failed
 * request.
 */
class FollowCompanyErrorCallback extends ErrorAction {
	final FoodCheckResultViewHolder owner;

	FollowCompanyErrorCallback(FoodCheckResultViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public void call(Throwable throwable) {
		super.call(throwable);
	}
}
