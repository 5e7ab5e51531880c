/* Plain stand-in for the CloudWalk face-liveness SDK (vendor-only, not rebuilt): its result callback. */
package cn.cloudwalk.libproject.callback;

import java.util.HashMap;

public interface ResultCallBack {
    void result(boolean isSuccessful, boolean isSilent, String message, double score, int centerDistance,
                byte[] bestFaceData, byte[] nextFaceData, HashMap<Integer, byte[]> frameFaceData);
}
