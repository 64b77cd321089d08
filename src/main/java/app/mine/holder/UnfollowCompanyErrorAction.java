/*
 * Error callback for unfollowing a company; it runs only the base error handling, because no
 * loading dialog was opened.
 */
package app.mine.holder;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class UnfollowCompanyErrorAction extends ThrowableAction1 {
	final UnfollowCompanyClickListener parent;

	UnfollowCompanyErrorAction(UnfollowCompanyClickListener clickListener) {
		parent = clickListener;
	}

	@Override
	public void call(Throwable throwable) {
		super.call(throwable);
	}
}
