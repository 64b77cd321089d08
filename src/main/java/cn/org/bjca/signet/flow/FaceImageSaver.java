/*
 * Receives liveness results and writes the face images to app-private storage, in one timestamped
 * folder per callback under files/cloudwalk. The best image's path is also stored in prefs under
 * KEY_LIVE_CHECK_BEST_IMG. A shared counter on RegWithAuthCodeTask prefixes every file name.
 */
package cn.org.bjca.signet.flow;

import cn.org.bjca.signet.SignetPrefs;
import liveness.sdk.core.face.callback.LiveResultCallback;
import liveness.sdk.core.face.util.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 人脸图片存储接口实现类
 */
final class FaceImageSaver implements LiveResultCallback {

    private RegWithAuthCodeTask owner;
    /**
     * Supplied by the owner; it formats the current time into the folder name, so two callbacks
     * within the same formatted time share a folder.
     */
    private final SimpleDateFormat dateFormat;

    FaceImageSaver(RegWithAuthCodeTask owner, SimpleDateFormat dateFormat) {
        this.owner = owner;
        this.dateFormat = dateFormat;
    }

    @Override
	public final void onLiveResult(byte[] bestImage, HashMap<Integer, byte[]> images) {
        String timeStr = dateFormat.format(new Date());
        String folderStr = owner.context.getFilesDir().getAbsolutePath() + File.separator + "cloudwalk" + File.separator + timeStr;
        FileUtil.createDirectory(folderStr);

        // The static counter is raised once per callback, before any write, so all files of one
        // result share a prefix. With the counter at 2, this result writes 3bestface.jpg, 3eye.jpg
        // and so on.
        RegWithAuthCodeTask.pendingCount++;

        // A null or empty best image writes nothing and leaves the stored path unchanged.
        if (bestImage != null && bestImage.length > 0) {
            FileUtil.writeFile(bestImage, folderStr + "/" + RegWithAuthCodeTask.pendingCount + "bestface.jpg");
            SignetPrefs.putPref(owner.context, "KEY_LIVE_CHECK_BEST_IMG", folderStr + "/" + RegWithAuthCodeTask.pendingCount + "bestface.jpg");
        }
        if (images != null && images.size() > 0) {

            Iterator<Map.Entry<Integer, byte[]>> it = images.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, byte[]> entry = it.next();

                int key = entry.getKey();
                String fileNameStr = null;
                byte[] faceFile = entry.getValue();

                // Keys 700 to 705 select the mouth, eye, head-up, head-down, head-left and
                // head-right file names in that order.
                switch (key) {
                    case 700:
                        fileNameStr = "/" + RegWithAuthCodeTask.pendingCount + "mouth.jpg";
                        break;

                    case 701:
                        fileNameStr = "/" + RegWithAuthCodeTask.pendingCount + "eye.jpg";
                        break;

                    case 702:
                        fileNameStr = "/" + RegWithAuthCodeTask.pendingCount + "headup.jpg";
                        break;

                    case 703:
                        fileNameStr = "/" + RegWithAuthCodeTask.pendingCount + "headdown.jpg";
                        break;

                    case 704:
                        fileNameStr = "/" + RegWithAuthCodeTask.pendingCount + "headleft.jpg";
                        break;

                    case 705:
                        fileNameStr = "/" + RegWithAuthCodeTask.pendingCount + "headright.jpg";
                        break;

                    default:
                        break;
                }

                FileUtil.writeFile(faceFile, folderStr + fileNameStr);
            }
        }
    }
}
