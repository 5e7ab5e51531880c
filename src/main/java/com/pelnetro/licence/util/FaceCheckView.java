package com.pelnetro.licence.util;

/**
 * The screen a face check with signing reports to (FaceRecognitionUtils.verifyFaceAndUpdate).
 */
public interface FaceCheckView {

    void onFaceCheckSuccess();

    void onFaceCheckFailed();

    void restartCapture();

    void onLicenceRequestFailed();

    void onNotRealName();
}
