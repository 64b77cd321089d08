/*
 * Receives liveness results and writes the best face and each action frame as JPEG files under a
 * per-minute cloudwalk folder on external storage. The best-face path is saved in preferences
 * under KEY_LIVE_CHECK_BEST_IMG, where UploadLiveImageTask reads it for upload.
 */
package cn.org.bjca.signet.flow;

import android.os.Environment;

import cn.org.bjca.signet.SignetPrefs;
import liveness.sdk.core.face.callback.LiveResultCallback;
import liveness.sdk.core.face.util.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

final class LiveFrameCallback implements LiveResultCallback {
    private ActivateDeviceTask task;
    private final SimpleDateFormat dateFormat;

    LiveFrameCallback(ActivateDeviceTask task, SimpleDateFormat dateFormat) {
        this.task = task;
        this.dateFormat = dateFormat;
    }

    @Override
    public void onLiveResult(byte[] bestFace, HashMap<Integer, byte[]> faceList) {
        // The folder name uses the task's yyMMddHHmm format, so results within the same minute
        // share a folder; the image counter prefix keeps their file names apart.
        String string = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "cloudwalk" + File.separator + this.dateFormat.format(new Date());
        FileUtil.createDirectory(string);
        // A shared static counter, raised before any write, so the first result uses prefix 1, as
        // in 1bestface.jpg; it lives in memory only.
        ++ActivateDeviceTask.imageIndex;
        if (null != bestFace && bestFace.length > 0) {
            FileUtil.writeFile(bestFace, string + "/" + ActivateDeviceTask.imageIndex + "bestface.jpg");
            // The path is stored only for a non-empty best face; otherwise the previous value
            // stays.
            SignetPrefs.putPref(this.task.context, "KEY_LIVE_CHECK_BEST_IMG", string + "/" + ActivateDeviceTask.imageIndex + "bestface.jpg");
        }

        if (null != faceList && faceList.size() > 0) {
            for (Map.Entry<Integer, byte[]> entry : faceList.entrySet()) {
                int key = entry.getKey();
                byte[] value = entry.getValue();
                String substring = null;
                // Keys 700 to 705 select the action file name. Any other key leaves substring
                // null, and concatenation then appends the text null to the folder path.
                switch (key) {
                    case 700:
                        substring = "/" + ActivateDeviceTask.imageIndex + "mouth.jpg";
                        break;
                    case 701:
                        substring = "/" + ActivateDeviceTask.imageIndex + "eye.jpg";
                        break;
                    case 702:
                        substring = "/" + ActivateDeviceTask.imageIndex + "headup.jpg";
                        break;
                    case 703:
                        substring = "/" + ActivateDeviceTask.imageIndex + "headdown.jpg";
                        break;
                    case 704:
                        substring = "/" + ActivateDeviceTask.imageIndex + "headleft.jpg";
                        break;
                    case 705:
                        substring = "/" + ActivateDeviceTask.imageIndex + "headright.jpg";
                        break;
                    default:
                        break;
                }
                FileUtil.writeFile(value, string + substring);
            }
        }

    }
}
