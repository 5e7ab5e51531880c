package com.pelnetro.licence;

/**
 * Values the licence module reads everywhere: the gateway address, request keys, licence states
 * and the theme.
 */
public final class AppConstants {

    /**
     * Set while a material is being created from a licence screen; cleared when scanning starts.
     */
    public static boolean debugMode = false;

    private AppConstants() {
    }

    /**
     * The licence gateway every relative API path is resolved against.
     */
    public static String getGatewayUrl() {
        return AppBuildConfig.GATEWAY_URL;
    }

    /** Where a licence's picture is fetched by fileId (the picture screen adds the query). */
    public static String getLicenseImageUrl() {
        return AppBuildConfig.PHOTO_GATEWAY_URL + "image";
    }

    /** Where a proof certificate's picture is fetched by fileId. */
    public static String getCertificateImageUrl() {
        return AppBuildConfig.PHOTO_GATEWAY_URL + "certificateImage";
    }

    public static final class ThemeState {
        /**
         * The theme colour as Color.parseColor reads it; the host app changes it through
         * Dzzz.setThemeColor.
         */
        public static String themeColor = "#1890ff";
    }

    public static final class RequestParamKeys {
        public static final String areaCodeLowerKey = "areacode";
        public static final String protocolCodeKey = "protocolCode";
    }

    /**
     * Licence states below zero that the detail screen tells apart (-4 is expired).
     */
    public static final class ErrorCode2 {
        public static final int errorMinusTwo = -2;
        public static final int errorMinusThree = -3;
        public static final int errorMinusFour = -4;
        public static final int errorMinusFive = -5;
        public static final int errorMinusSix = -6;
        public static final int errorMinusEight = -8;
    }
}
