/*
 * Constants for a release library build: debug flag off, package name, version identifiers, and
 * gateway, upload and API base addresses. As static final primitives and strings they are
 * compile-time constants, which Java inlines into the classes that use them, so changing one means
 * recompiling those users.
 */
package com.pelnetro.licence;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.pelnetro.licence";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.3.0";
  public static final String PHOTO_GATEWAY_URL = "http://photo.licence-gateway.example/gateway/license/";
  public static final String GATEWAY_URL = "https://api.licence-gateway.example/api-gateway/gateway/f5hjp9og/";
  public static final String PICTURE_UPLOAD_URL = "https://api.licence-gateway.example/file/material/pictureUpload";
  public static final String API_BASE_URL = "https://api.licence-gateway.example/";
}
