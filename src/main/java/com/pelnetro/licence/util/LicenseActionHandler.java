/*
 * Routes a service entry to its screen. dispatchServiceAction maps the entity's action type string
 * to an index and runs that case. Each case checks feature codes held in the cached user's content
 * and the user's real-name status, then starts an activity or a QR code screen. Results go to a
 * DzzzCallback looked up in CallbackManager under a key stored on this singleton, so the key is
 * state shared by every caller. Success means a screen was launched, not that the user finished
 * anything. Failures carry a numeric code with a message.
 */
package com.pelnetro.licence.util;

import android.app.Activity;
import android.text.TextUtils;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.base.CallbackManager;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.entity.ServiceEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.ui.eid.EIDActivity;
import com.pelnetro.licence.ui.license.LicenseClassifyActivity;
import com.pelnetro.licence.ui.license.NewProverApplayActivity;
import com.pelnetro.licence.ui.license.ProveClassifyActivity;
import com.pelnetro.licence.ui.license.RepairLicenseActivity;
import com.pelnetro.licence.ui.license.delegate.SpecialLicenseActivity;
import com.pelnetro.licence.ui.license.kabao.KaoBaoClassifyActivity;
import com.pelnetro.licence.ui.license.print.LicensePrintMainActivity;
import com.pelnetro.licence.ui.settings.MessageAlertActivity;
import com.pelnetro.licence.ui.web.WebActivity;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.ui.zxing.ZxingActivity;

import java.util.Arrays;

/**
 * 证照服务跳转入口，根据服务类型分发到对应界面
 */
public class LicenseActionHandler {
    private String requestTag;
    /**
     * Set only by dispatchServiceAction and read by notifyFail and notifySuccess. Direct calls to
     * the public open methods therefore report to whichever key the last dispatch stored.
     */
    private String callbackKey;

    /**
     * The holder class is initialized on the first getInstance call. JVM class initialization
     * guarantees exactly one instance, even across threads.
     */
    private static class InstanceHolder {
        private static LicenseActionHandler INSTANCE = new LicenseActionHandler();
    }

    private LicenseActionHandler() {
    }

    public static LicenseActionHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void startScan(Activity activity, User user) {
        if (user != null) {
            //isRealName : 是否实名 1:是
            if ("1".equals(user.isRealName)) {
                // 扫一扫
                ZxingActivity.start(activity);
                // Reported as soon as the scanner screen starts; no scan result is passed back.
                notifySuccess();
            } else {
                //未实名
                notifyFail(10, "用户未实名");
            }
        } else {
            // Code 12 means the user object is missing.
            notifyFail(12, "用户信息为空");
        }
    }

    /**
     * Returns false for a null user, even for a level 3 service. Otherwise it returns true when
     * the service level is "3" or the user is real-named. Example: an unverified user gets true
     * for level "3" and false for level "2". The entity must be non-null whenever the user is.
     */
    public boolean canAccessService(Activity activity, User user, ServiceEntity entity) {
        boolean result = false;
        if (user != null) {
            //服务安全等级为3时无需实名
            if ("3".equals(entity.serviceSecurityLevel)) {
                result = true;
            } else if ("1".equals(user.isRealName)) { //已实名
                result = true;
            }
        }
        return result;
    }

    /**
     * Unlike openServiceQrCode, this checks the real-name flag itself and sets licenseApplica to
     * 2. It also takes its title and description from the arguments rather than from the entity.
     */
    public void openGrayCertificateQr(Activity activity, ServiceEntity entity, User user, String itemCode, String itemName) {
        if (user != null) {
            //isRealName : 是否实名 1:是
            if (user.isRealName.equals("1")) {
                // 二维码
                QRData qrData = new QRData();
                qrData.isLicenseCode = false;
                qrData.titleName = itemName;
                qrData.applicationId = entity.serviceSerialNumber;
                qrData.applicationName = itemName;
                qrData.serviceSecurityLevel = entity.serviceSecurityLevel;
                qrData.description = itemCode;
                qrData.des = "居民身份证网上功能凭证[灰证]";
                qrData.licenseNames = "我的数字身份";
                qrData.isShowDatileBtn = false;
                // Only security level "4" asks the QR screen for face verification.
                qrData.isFace = "4".equals(entity.serviceSecurityLevel);
                qrData.licenseApplica = 2;
                QRCodeActivity.start(activity, qrData, user);
                notifySuccess();
            } else {
                //未实名
                notifyFail(10, "用户未实名");
            }
        } else {
            notifyFail(12, "用户信息为空");
        }
    }

    /**
     * Performs no real-name check; the dispatch case that calls it gates access through
     * canAccessService first.
     */
    public void openQrCode(Activity activity, String titleName, String applicationId, String applicationName,
                           String licenseTypeCode, User user,String itemCode, String serviceSecurityLevel,boolean isShowDatileBtn) {
        if (user != null) {
            QRData qrData = new QRData();
            qrData.titleName = titleName;
            qrData.applicationId = applicationId;
            qrData.applicationName = applicationName;
            qrData.licenseTypeCode = licenseTypeCode;
            qrData.description = itemCode;
            qrData.serviceSecurityLevel = serviceSecurityLevel;
            qrData.isFace = "4".equals(serviceSecurityLevel);
            qrData.licenseApplica = 2;
            qrData.isShowDatileBtn = isShowDatileBtn;
            QRCodeActivity.start(activity, qrData, user);
            notifySuccess();
        } else {
            notifyFail(12, "用户信息为空");
        }
    }

    public void openServiceQrCode(Activity activity, ServiceEntity entity, User user) {
        // A null entity or an empty serial number fails with code 11. The user is passed through
        // unchecked.
        if (entity != null && !TextUtils.isEmpty(entity.serviceSerialNumber)) {
            boolean isFace = "4".equals(entity.serviceSecurityLevel);
            // 二维码
            QRData qrData = new QRData();
            qrData.isLicenseCode = false;
            qrData.titleName = entity.serviceName;
            qrData.applicationId = entity.serviceSerialNumber;
            qrData.applicationName = entity.serviceName;
            qrData.serviceSecurityLevel = entity.serviceSecurityLevel;
            qrData.description = entity.serviceDescription;
            qrData.des = "居民身份证网上功能凭证[灰证]";
            qrData.licenseNames = "我的数字身份";
            qrData.isShowDatileBtn = false;
            qrData.isFace = isFace;
            QRCodeActivity.start(activity, qrData, user);
            notifySuccess();
        } else {
            notifyFail(11, "数据格式有误");
        }
    }

    public void dispatchServiceAction(Activity activity, ServiceEntity entity, User user, String callbackKey) {
        // The key is stored before validation so that even the early format failure reaches the
        // caller's callback.
        this.callbackKey = callbackKey;
        // The entity must be non-null. An empty action type fails with code 11, meaning malformed
        // data.
        if (TextUtils.isEmpty(entity.serviceActionType)) {
            notifyFail(11, "数据格式有误");
            return;
        }

        // An action type not listed below leaves -1. No case of the second switch matches that, so
        // neither success nor failure is reported.
        int executeType = -1;
        switch (entity.serviceActionType) {
            case "scan":
                executeType = 0;
                break;
            case "reminderSettings":
                executeType = 1;
                break;
            case "digitalCertificate":
                executeType = 2;
                break;
            case "H5":
                executeType = 3;
                break;
            case "licenceList":
                executeType = 4;
                break;
            case "idCode":
                executeType = 5;
                break;
            case "licenceCode":
                executeType = 6;
                break;
            case "selfServicePrinting":
                executeType = 7;
                break;
            case "cardList":
                executeType = 8;
                break;
            case "certificateList":
                executeType = 9;
                break;
            case "supplement":
                executeType = 10;
                break;
            case "application":
                executeType = 11;
                break;
            case "netCard":
                executeType = 12;
                break;
            case "sceneCode":
                executeType = 13;
                break;
            case "agentLicenses":
                executeType = 14;
                break;

        }

        // Most cases check a feature code first and fail with code 3 when it is absent. They then
        // call canAccessService and fail with code 10 when access is refused.
        switch (executeType) {
            case 0:
                // 扫描
                if (hasFeature("SYS")) {
                    startScan(activity, user);
                } else {
                    notifyFail(3, "该功能未开通");
                }
                break;
            case 1:
                //提醒设置
                if (canAccessService(activity, user, entity)) {
                    MessageAlertActivity.launch(activity);
                } else {
                    notifyFail(10, "当前用户未实名!");
                }
                break;
            case 2:
                //数字证书
                if (canAccessService(activity, user, entity)) {
                } else {
                    notifyFail(10, "当前用户未实名!");
                }
                break;
            case 3:
                //打开H5
                WebActivity.start(activity, entity.href, entity.serviceName);
                notifySuccess();
                break;
            case 4:
                //打开证照分类
                if (hasFeature("ZZ")) {
                    if (canAccessService(activity, user, entity)) {
                        LicenseClassifyActivity.start(activity, "");
                        notifySuccess();
                    }
                } else {
                    notifyFail(3, "该功能未开通");
                }
                break;
            case 5: //打开数字身份界面或者身份码
                // A user with a non-empty appEidCode goes straight to the EID screen. Otherwise
                // the gray certificate QR opens, and that method does its own real-name check and
                // callbacks.
                if (hasFeature("SFM")) {
                    if (!TextUtils.isEmpty(user.appEidCode)) {
                        EIDActivity.start(activity);
                    } else {
                        //二维码
                        openGrayCertificateQr(activity, entity, user, entity.serviceDescription, entity.serviceName);
                    }
                } else {
                    notifyFail(3, "该功能未开通");
                }
                break;
            case 6:
                // 打开二维码
                if (canAccessService(activity, user, entity)) {
                    openQrCode(activity, entity.serviceName, entity.serviceSerialNumber, entity.serviceName, entity.serviceCatalogId, user,entity.serviceDescription,entity.serviceSecurityLevel,false);
                } else {
                    notifyFail(10, "当前用户未实名!");
                }
                break;
            case 7:
                // 打开电子证照自助打印
                if (hasFeature("DZYM")) {
                    if (canAccessService(activity, user, entity)) {
                        // Because of this second check, a level "3" service still requires a
                        // real-named user here, even though canAccessService lets it through.
                        if ("1".equals(user.isRealName)) {
                            LicensePrintMainActivity.start(activity, entity.serviceDescription, entity.serviceSerialNumber, entity.serviceName);
                            notifySuccess();
                        } else {
                            notifyFail(10, "用户未实名");
                        }
                    }
                } else {
                    notifyFail(3, "该功能未开通");
                }
                break;
            case 8:
                // 打开卡包
                if (hasFeature("KB")) {
                    if (canAccessService(activity, user, entity)) {
                        KaoBaoClassifyActivity.start(activity);
                        notifySuccess();
                    } else {
                        notifyFail(10, "用户未实名");
                    }
                } else {
                    notifyFail(3, "该功能未开通");
                }
                break;

            case 9:
                // 打开证明
                if (hasFeature("ZM")) {
                    if (canAccessService(activity, user, entity)) {
                        ProveClassifyActivity.start(activity);
                        notifySuccess();
                    } else {
                        notifyFail(10, "用户未实名");
                    }
                } else {
                    notifyFail(3, "该功能未开通");
                }
                break;
            case 10:
                //打开补证登记
                if (hasFeature("BZDJ")) {
                    if (canAccessService(activity, user, entity)) {
                        RepairLicenseActivity.start(activity);
                        notifySuccess();
                    } else {
                        notifyFail(10, "用户未实名");
                    }
                } else {
                    notifyFail(3, "该功能未开通");
                }
                break;
            case 11:
                //打开证明申请
                if (hasFeature("ZMSQ")) {
                    if (canAccessService(activity, user, entity)) {
                        NewProverApplayActivity.start(activity);
                        notifySuccess();
                    } else {
                        notifyFail(10, "用户未实名");
                    }
                } else {
                    notifyFail(3, "该功能未开通");
                }
                break;
            case 12: //联网卡
                if (canAccessService(activity, user, entity)) {
                    onRealNameChecked(activity, user);
                    notifySuccess();
                } else {
                    notifyFail(10, "用户未实名");
                }
                break;
            case 13: //场景码
                if (hasFeature("SFM")) {
                    // openServiceQrCode validates the entity and sends its own success or failure.
                    openServiceQrCode(activity, entity, user);
                } else {
                    notifyFail(3, "该功能未开通");
                }
                break;
            case 14:
                //打开代理证照
                if (hasFeature("DLZZ")) {
                    SpecialLicenseActivity.start(activity);
                } else {
                    notifyFail(3, "该功能未开通");
                }
                break;
        }
    }


    public void onRealNameChecked(Activity activity, User user) {
    }


    /**
     * Does nothing when no key is stored or no callback is registered under it. The codes used
     * here are 3 for a feature that is not enabled, 10 for a user who is not real-named, 11 for
     * malformed data and 12 for a missing user.
     */
    private void notifyFail(int code, String msg) {
        if (TextUtils.isEmpty(callbackKey)) {
            return;
        }
        DzzzCallback callback = CallbackManager.getInstance().getCallback(callbackKey);
        if (callback != null) {
            callback.onFail(new DzzzException(code, msg));
        }
    }

    private void notifySuccess() {

        if (TextUtils.isEmpty(callbackKey)) {
            return;
        }
        DzzzCallback callback = CallbackManager.getInstance().getCallback(callbackKey);
        if (callback != null) {
            // Success always carries 0, whatever screen was opened.
            callback.onSuccess(0);
        }
    }

    /**
     * Reads the user cached in the application component, not the user passed to dispatch. Its
     * content is a comma-separated list of feature codes, and the key must equal one element
     * exactly. Example: with "SYS,ZZ,KB", "ZZ" gives true and "Z" gives false. With "SYS, ZZ" the
     * element is " ZZ", so "ZZ" gives false. A null or empty content gives false.
     */
    private boolean hasFeature(String key) {
        boolean result = false;
        User user = DzzzApplication.getComponent().cachConfigDataUtil().getUser();
        if (user != null && !TextUtils.isEmpty(user.content)) {
            String[] featureArray = user.content.split(",");
            int index = Arrays.asList(featureArray).indexOf(key);
            result = index == -1 ? false : true;
        }
        return result;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }
}
