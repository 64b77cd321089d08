// Stand-in for the liveness engine's result callback (vendor engine, not served): best frame plus per-action frames.
package liveness.sdk.core.face.callback;

import java.util.HashMap;

public interface LiveResultCallback {

    void onLiveResult(byte[] bestFace, HashMap<Integer, byte[]> faceList);
}
