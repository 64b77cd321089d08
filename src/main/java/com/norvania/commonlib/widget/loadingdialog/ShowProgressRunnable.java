/*
 * Runs 500 ms after CommonProgressBar is built: attaches the circle, makes the drawable fully
 * opaque and starts it.
 */
package com.norvania.commonlib.widget.loadingdialog;

class ShowProgressRunnable implements Runnable {
	final CommonProgressBar progressBar;

	ShowProgressRunnable(CommonProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	@Override
	public void run() {
		progressBar.addView(progressBar.circleView);
		progressBar.progressDrawable.setAlpha(255);
		progressBar.progressDrawable.start();
	}
}
