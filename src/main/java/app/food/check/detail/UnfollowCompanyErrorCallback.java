/*
 * Error callback for the unfollow-company request; it only passes the throwable to
 * ThrowableAction1, leaving the flag and icon unchanged.
 */
package app.food.check.detail;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class UnfollowCompanyErrorCallback extends ThrowableAction1 {
	final FoodCheckResultViewHolder owner;

	UnfollowCompanyErrorCallback(FoodCheckResultViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public void call(Throwable throwable) {
		super.call(throwable);
	}
}
