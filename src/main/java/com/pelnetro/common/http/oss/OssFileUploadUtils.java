package com.pelnetro.common.http.oss;

import com.pelnetro.common.http.okhttp.OkHttpUtils;

/**
 * The "oss" file system (fileSystemType 1). The object-storage SDK is not in this build, so files go up through
 * the platform's upload paths like the "fast" file system.
 */
public class OssFileUploadUtils extends OkHttpUtils {
}
