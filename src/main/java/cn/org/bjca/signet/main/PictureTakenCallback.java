/*
 * Passes the camera's JPEG data to CaptureHandler. It stops the preview, posts the bytes as
 * message 333 and then clears the capture lock. The message is queued, so the handler decodes the
 * photo later on its own thread. When data is null, nothing is posted and setCaptureLocked is not
 * called.
 */
package cn.org.bjca.signet.main;

import android.hardware.Camera;
import android.os.Message;

// 拍摄成功的回调类
final class PictureTakenCallback implements Camera.PictureCallback {
    private CaptureIdCardActivity activity;

    PictureTakenCallback(CaptureIdCardActivity activity) {
        this.activity = activity;
    }

    // 拍摄完后，在onPictureTaken中接收byte[]格式的照片数据
    // data: 照片的二进制数据
    // camera: Camera对象
    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        if (data != null) {
            // 停止预览
            activity.camera.stopPreview();

            // 通知消息接收者照片拍摄成功
            Message msg = activity.handler.obtainMessage();
            msg.what = 333;
            msg.obj = data;
            activity.handler.sendMessage(msg);

            // 解除锁定
            CaptureIdCardActivity.setCaptureLocked(activity, false);
        }
    }
}
