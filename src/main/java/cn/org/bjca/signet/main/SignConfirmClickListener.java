/*
 * Adopt button handler that saves the processed signature and closes the capture screen. It
 * compresses the shown bitmap to PNG, Base64-encodes it, and stores it as an encrypted preference
 * before finishing with result code 312.
 */
package cn.org.bjca.signet.main;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.dialog.Base64Util;

import java.io.ByteArrayOutputStream;

final class SignConfirmClickListener implements View.OnClickListener {

	private CaptureSignActivity activity;

	SignConfirmClickListener(CaptureSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Needs resultImage to hold a bitmap set by a processing task; the top bar with this
		// button becomes visible only after ProcessPhotoTask has run.
		Bitmap bitmap = ((BitmapDrawable) activity.resultImage.getDrawable()).getBitmap();

		ByteArrayOutputStream bs = new ByteArrayOutputStream();

		// PNG is lossless, so the quality value of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bs);

		String resultSign = Base64Util.encode(bs.toByteArray());

		// If mssId is null, string concatenation gives the key KEY_SIGN_IMAGEnull; the value is a
		// data URI so it can be used directly as an image source.
		SignetPrefs.putEncryptedPref(activity,
				"KEY_SIGN_IMAGE"
						+ activity.mssId,
				"data:image/png;base64,"
						+ resultSign);

		activity.setResult(312);

		activity.finish();
	}
}
