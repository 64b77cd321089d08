/*
 * Applies the contrast slider once the user lets go, by recomputing the activity's threshold and
 * rerunning the processing.
 */
package cn.org.bjca.signet.main;

import android.widget.SeekBar;

final class SignContrastSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	private CaptureSignActivity activity;


	SignContrastSeekBarListener(CaptureSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Map the 0-100 progress onto a 0-255 threshold and redo the image processing
		this.activity.threshold = (int) (seekBar.getProgress() / 100f * 255f);
		// Because this runs only on release, not on every progress change, a drag starts one
		// ReprocessTask; for example, progress 50 gives threshold 127.
		this.activity.new ReprocessTask().execute(new Void[] { null });
	}
}
