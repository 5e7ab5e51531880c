/*
 * Holds the answer to which kinds of scanned code are enabled, one boolean flag per kind, each
 * with a plain getter and setter. Nothing here checks or combines the flags; callers read each one
 * on its own.
 */
package com.pelnetro.bigapp.component.accomponentitemqrcodescan.dto;

import java.io.Serializable;

/** Which kinds of scanned code the app acts on (licence codes, micro apps, web / third-service / unified-identity login, inner links). */
public class AppScanCodeConfigLoadDTO implements Serializable {

    /**
     * Every flag is a primitive boolean, so any flag never set stays false and that kind of code
     * counts as off.
     */
    private boolean lwa;
    private boolean qrCodeTongMini;
    private boolean qrCodeTongWebLogin;
    private boolean qrCodeThirdServerLogin;
    private boolean qrCodeMztLogin;
    private boolean qrCodeInnerLink;

    public boolean isLwa() {
        return lwa;
    }

    public void setLwa(boolean lwa) {
        this.lwa = lwa;
    }

    public boolean isQrCodeTongMini() {
        return qrCodeTongMini;
    }

    public void setQrCodeTongMini(boolean qrCodeTongMini) {
        this.qrCodeTongMini = qrCodeTongMini;
    }

    public boolean isQrCodeTongWebLogin() {
        return qrCodeTongWebLogin;
    }

    public void setQrCodeTongWebLogin(boolean qrCodeTongWebLogin) {
        this.qrCodeTongWebLogin = qrCodeTongWebLogin;
    }

    public boolean isQrCodeThirdServerLogin() {
        return qrCodeThirdServerLogin;
    }

    public void setQrCodeThirdServerLogin(boolean qrCodeThirdServerLogin) {
        this.qrCodeThirdServerLogin = qrCodeThirdServerLogin;
    }

    public boolean isQrCodeMztLogin() {
        return qrCodeMztLogin;
    }

    public void setQrCodeMztLogin(boolean qrCodeMztLogin) {
        this.qrCodeMztLogin = qrCodeMztLogin;
    }

    public boolean isQrCodeInnerLink() {
        return qrCodeInnerLink;
    }

    public void setQrCodeInnerLink(boolean qrCodeInnerLink) {
        this.qrCodeInnerLink = qrCodeInnerLink;
    }
}
