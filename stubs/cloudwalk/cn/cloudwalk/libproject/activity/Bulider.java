/* Plain stand-in for the CloudWalk face-liveness SDK (vendor-only, not rebuilt): its static settings and results. */
package cn.cloudwalk.libproject.activity;

import cn.cloudwalk.libproject.callback.ResultCallBack;

public class Bulider {
    public static String licence;
    public static ResultCallBack mResultCallBack;
    public static byte[] bestFaceData;
    public static byte[] nextFaceData;
    public static String bestInfo;
    public static String nextInfo;
}
