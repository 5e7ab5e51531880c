/*
 * Receives the face capture outcome: a cancellation, or a result entity.
 */
package com.pelnetro.licence.util;

import com.pelnetro.licence.entity.FaceCheckEntity;

/**
 * 人脸采集成功失败后回调
 */
public interface FaceCheckCallback {
    void onFaceCheckCancel();

    void onFaceCheckResult(FaceCheckEntity checkEntity);
}
