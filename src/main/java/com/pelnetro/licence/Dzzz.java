/*
 * Static facade through which a host app drives the licence features. Nearly every method forwards
 * its arguments unchanged to the LicenseManager singleton and passes the caller's DzzzCallback
 * along. Only getVersionNo and getmApplication return values, so results of screens and data loads
 * can reach the caller only through the callback. init and initCompany start a login and then
 * build an authentication dialog on the UI thread. The other methods check nothing themselves, and
 * nothing in this class enforces that init runs first; the only state kept here is the Application
 * reference stored by setApplication.
 */
package com.pelnetro.licence;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.entity.ServiceEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.sdk.config.CunzhengDetailConfig;
import com.pelnetro.licence.sdk.config.LicensePackageConfig;
import com.pelnetro.licence.sdk.config.LincenseTabConfig;
import com.pelnetro.licence.util.ShowAuthErrorDialog;

import app.licence.LicenseManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 初始化
 */

public final class Dzzz {

    /**
     * Static, so it lives as long as the process; it stays null until setApplication is called,
     * and getmApplication returns it as it is.
     */
    private static Application mApplication;

    /**
     * Replaces any earlier value; passing null clears it.
     */
    public static void setApplication(Application application) {
        mApplication = application;
    }

    /**
     * 初始化参数
     *
     * @param appid              平台id
     * @param securityprincipals 安全equals
     * @param securityprincipal  秘钥
     */
    public static void init(@NotNull Activity activity, @NotNull final String appid, @NotNull final String securityprincipals, @NotNull final String securityprincipal, final DzzzCallback callback) {
        // The login is issued first, with an empty company code, and then the dialog is built.
        // This method does not wait on the callback's outcome before building the dialog.
        LicenseManager.getInstance().login(appid, securityprincipals, securityprincipal, "", callback);
        // The activity is checked even though it is annotated NotNull. If it is null, the login
        // still runs and only the dialog is skipped.
        if (activity != null) {
            // runOnUiThread posts the dialog construction to the main thread, or runs it at once
            // when already on it, because Android views must be built on the UI thread.
            activity.runOnUiThread(() -> {
                new ShowAuthErrorDialog(activity);
            });
        }
    }

    /**
     * 初始化参数 多公司版
     *
     * @param appid              平台id
     * @param securityprincipals 安全equals
     * @param securityprincipal  秘钥
     */
    public static void initCompany(@NotNull Activity activity, @NotNull final String appid, @NotNull final String securityprincipals, @NotNull final String securityprincipal, String companyCode, final DzzzCallback callback) {
        // Same sequence as init, except the caller's company code is passed where init passes an
        // empty string.
        LicenseManager.getInstance().login(appid, securityprincipals, securityprincipal, companyCode, callback);
        if (activity != null) {
            activity.runOnUiThread(() -> {
                new ShowAuthErrorDialog(activity);
            });
        }
    }

    //测试接口
    public static void testWeb(Context context, DzzzCallback callback) {
        // Takes only a context and a callback, and opens the proxy-sign list through the manager.
        LicenseManager.getInstance().openProxySignList(context, callback);
    }

    /**
     * 多码合一
     *
     * @param context
     * @param licenseCode
     */
    public static void multiLicenseCode(android.content.Context context, String licenseCode, DzzzCallback callback) {
        // Overloaded by the two-argument multiLicenseCode further down: this version sends the
        // licence code to openPrintSjj, while the other opens openPrintMain with no code.
        LicenseManager.getInstance().openPrintSjj(context, licenseCode, callback);
    }

    /**
     * 多码合一之权限认证
     *
     * @param context
     * @param qrcodeStr
     */
    public static void getIsQrCodeAuth(android.content.Context context, String qrcodeStr, DzzzCallback callback) {
        // The scanned QR text is forwarded unparsed. Any permission result comes back only through
        // the callback, since nothing is returned.
        LicenseManager.getInstance().checkPrintPermission(context, qrcodeStr, callback);
    }

    /**
     * 设置用户信息
     *
     * @param user
     */
    public static void setUserInfo(@NotNull User user, DzzzCallback callback) {
        // Goes to saveUserInfo on the manager. updateUserInfo below goes to a separate
        // updateUserInfo call, so choose the entry that matches whether the user is new or
        // changed.
        LicenseManager.getInstance().saveUserInfo(user, callback);
    }

    /**
     * 获取证照管理首页的证照数量
     *
     * @param context
     */
    public static void getZZLicensesAllCount(@NotNull android.content.Context context, DzzzCallback callback) {
        // The count is produced by loadPublicEntity. Because this method returns nothing, the
        // count can reach the caller only through the callback.
        LicenseManager.getInstance().loadPublicEntity(context, callback);
    }

    /**
     * 清除用户信息
     */
    public static void delUserInfo() {
        // Ends the session through logout. It takes no callback, so its completion is not reported
        // to the caller.
        LicenseManager.getInstance().logout();
    }

    /**
     * 设置主题色
     * @param themeColor 主题色
     */
    public static void setThemeColor(@NotNull String themeColor) {
        // The colour string is forwarded with no format check here, so an invalid value is caught
        // only, if at all, inside the manager.
        LicenseManager.getInstance().setThemeColor2(themeColor);
    }

    /**
     * 二维码扫一扫
     *
     * @param context
     */
    public static void scanQRCode(@NotNull android.content.Context context, @Nullable String model, DzzzCallback callback) {
        // model may be null and is passed through unchanged.
        LicenseManager.getInstance().openZxingScan(context, model, callback);
    }

    /**
     * 出示身份码
     *
     * @param context
     */
    public static void presentIDCode(@NotNull android.content.Context context, @Nullable String code, DzzzCallback callback) {
        // code may be null and is forwarded as it is to openIdentityCode.
        LicenseManager.getInstance().openIdentityCode(context, code, callback);
    }

    /**
     * 执业证照生命周期(跳转执业证照)
     *
     * @param context
     */
    public static void getLicenseLife(@NotNull android.content.Context context, DzzzCallback callback) {
        // Opens the lifecycle screen. Its data counterpart, getLicenseLifeData, calls loadAreaData
        // instead.
        LicenseManager.getInstance().openLicenseLifeView(context, callback);
    }

    /**
     * 执业证照生命周期(获取、加载数据)
     *
     * @param context
     */
    public static void getLicenseLifeData(@NotNull android.content.Context context, DzzzCallback callback) {
        // Shares no state with getLicenseLife; each call goes straight to its own manager method.
        LicenseManager.getInstance().loadAreaData(context, callback);
    }

    /**
     * 生命周期带属性跳转
     */
    public static void licenseLifeWithInfo(@NotNull Context context, @NonNull ServiceEntity licenseEntity, DzzzCallback callback) {
        // Same lifecycle destination family as getLicenseLife, but a ServiceEntity is handed to
        // openLicenseLife along with the context.
        LicenseManager.getInstance().openLicenseLife(context, licenseEntity, callback);
    }

    /**
     * 多码合一之首页
     *
     * @param context
     */
    public static void multiLicenseCode(@NotNull android.content.Context context, DzzzCallback callback) {
        // Context-and-callback overload of multiLicenseCode. It reaches openPrintMain rather than
        // openPrintSjj.
        LicenseManager.getInstance().openPrintMain(context, callback);
    }

    /**
     * 执业证照委托
     *
     * @param context
     * @param licenseId
     */
    public static void delegateLicense(@NotNull android.content.Context context, String licenseId, DzzzCallback callback) {
        // licenseId carries no annotation, so a null value is forwarded to openEntrust without any
        // check here.
        LicenseManager.getInstance().openEntrust(context, licenseId, callback);
    }

    /**
     * 行政审批结果公示
     *
     * @param context
     */
    public static void publicity(@NotNull android.content.Context context, DzzzCallback callback) {
        // Takes no data arguments; the publicity screen is opened purely from the context.
        LicenseManager.getInstance().openPublicity(context, callback);
    }

    /**
     * 执业证照申领
     *
     * @param context
     */
    public static void applyCertificate(@NotNull android.content.Context context, DzzzCallback callback) {
        // Opens the apply flow through openProverApply; any outcome arrives through the callback.
        LicenseManager.getInstance().openProverApply(context, callback);
    }

    /**
     * 事项补证补登
     *
     * @param context
     * @param licenceName
     * @param licenceId
     */
    public static void repairCertificateRegister(@NotNull android.content.Context context, @NonNull String licenceName, @NonNull String licenceId, DzzzCallback callback) {
        // Both repairCertificateRegister overloads end in the same openRepairLicense call; this
        // one supplies the caller's name and id.
        LicenseManager.getInstance().openRepairLicense(context, licenceName, licenceId, callback);
    }

    /**
     * 事项补证补登
     *
     * @param context
     */
    public static void repairCertificateRegister(@NotNull android.content.Context context, DzzzCallback callback) {
        // Supplies empty strings for both the licence name and the id, so it shares the full
        // overload's code path.
        LicenseManager.getInstance().openRepairLicense(context, "", "", callback);
    }

    /**
     * 执业证照存证（按市场主体名称）
     *
     * @param context
     */
    public static void licenseStoreRecord(@NotNull android.content.Context context, DzzzCallback callback) {
        // Opens the store-record main screen. Its detail behaviour is configured separately
        // through licenseStoreDetailConfig.
        LicenseManager.getInstance().openCunZhengMain(context, callback);
    }

    /**
     * 执业证照存证（查询详情配置）
     *
     * @param cancunZhengConfig
     */
    public static void licenseStoreDetailConfig(@NotNull CunzhengDetailConfig cancunZhengConfig, DzzzCallback callback) {
        // Hands the config object to the manager along with the callback. No copy or validation is
        // done here.
        LicenseManager.getInstance().setCunzhengConfig(cancunZhengConfig, callback);
    }

    /**
     * 特殊经营活动许可证
     *
     * @param context
     */
    public static void agentLicense(@NotNull android.content.Context context, DzzzCallback callback) {
        // Opens the special-licence screen through openSpecialLicense.
        LicenseManager.getInstance().openSpecialLicense(context, callback);
    }

    /**
     * 营业执照套餐模块所用入口参数配置
     *
     */
    public static void setLicensePackageConfig(@NotNull LicensePackageConfig config) {
        // Like setThemeColor and setSelectLicenseTabConfig, this takes no callback, so the caller
        // gets no report of whether the config was accepted.
        LicenseManager.getInstance().setLicensePackageConfig2(config);
    }

    /**
     * 营业执照套餐
     *
     * @param context
     */
    public static void licensePackage(@NotNull android.content.Context context, DzzzCallback callback) {
        // Passes an empty material code to the same openLegalLicense call that the three-argument
        // overload uses.
        LicenseManager.getInstance().openLegalLicense(context, "", callback);
    }

    /**
     * 营业执照套餐
     *
     * @param context
     */
    public static void licensePackage(@NotNull android.content.Context context, @Nullable String materialCode, DzzzCallback callback) {
        // materialCode may be null and is forwarded unchanged.
        LicenseManager.getInstance().openLegalLicense(context, materialCode, callback);
    }

    /**
     * 营业执照套餐(数据)
     *
     * @param context
     */
    public static void getLicensePackageData(@NotNull android.content.Context context, String isCustom, String tabId, DzzzCallback callback) {
        // Despite the data label, this forwards isCustom and tabId, both as strings, to
        // openAuthSubmit, so any parsing of them happens in the manager.
        LicenseManager.getInstance().openAuthSubmit(context, isCustom, tabId, callback);
    }

    /**
     * 执业资质分类
     *
     * @param context
     */
    public static void licenseCategory(@NotNull android.content.Context context, DzzzCallback callback) {
        // Screen entry for the classification. licenseCategoryData is the matching data load.
        LicenseManager.getInstance().openLicenseClassify(context, callback);
    }

    /**
     * 执业资质分类(数据)
     *
     * @param context
     */
    public static void licenseCategoryData(@NotNull android.content.Context context, int licenseType, String licensePath, DzzzCallback callback) {
        // licenseType and licensePath are forwarded as given. No range check on licenseType
        // happens here.
        LicenseManager.getInstance().loadAreaLicenseData(context, licenseType, licensePath, callback);
    }

    /**
     * 我的执业资质详情
     *
     * @param context
     * @param currentLicenseId
     */
    public static void licenseDetail(@NotNull android.content.Context context, @NonNull String currentLicenseId, DzzzCallback callback) {
        // Reaches openLicenseDetails, whereas certificateDetail reaches openLicenseDetailsFull;
        // the two are separate manager paths.
        LicenseManager.getInstance().openLicenseDetails(context, currentLicenseId, callback);
    }

    /**
     * 我的职业资质分类
     *
     * @param context
     */
    public static void certificateCategory(@NotNull android.content.Context context, DzzzCallback callback) {
        // Screen entry. certificateCategoryData is the matching data load, through
        // loadMaterialData.
        LicenseManager.getInstance().openProveClassify(context, callback);
    }


    /**
     * 我的职业资质分类（数据)
     */
    public static void certificateCategoryData(android.content.Context context, int materialType, String licenseCode, DzzzCallback callback) {
        // context has no annotation here, unlike the neighbouring methods. materialType and
        // licenseCode go through unchanged.
        LicenseManager.getInstance().loadMaterialData(context, materialType, licenseCode, callback);
    }



    /**
     * 开启影商环境
     */
    public static void yingshang(android.content.Context context, DzzzCallback callback) {
        // Opens the environment screen through openYingshangEnv.
        LicenseManager.getInstance().openYingshangEnv(context, callback);
    }


    /**
     * 证册采集
     */
    public static void collect(android.content.Context context, DzzzCallback callback) {
        // Opens the collection screen through openBzBCollect.
        LicenseManager.getInstance().openBzBCollect(context, callback);
    }


    /**
     * 我的职业资质详情
     *
     * @param context
     * @param currentCertificateId
     */
    public static void certificateDetail(@NotNull android.content.Context context, @NonNull String currentCertificateId, DzzzCallback callback) {
        // currentCertificateId is sent to openLicenseDetailsFull as the single identifying
        // argument.
        LicenseManager.getInstance().openLicenseDetailsFull(context, currentCertificateId, callback);
    }

    /**
     * 我的卡包分类
     *
     * @param context
     */
    public static void cardCategory(@NotNull android.content.Context context, DzzzCallback callback) {
        // Opens the card-pack classification through openKaoBaoClassify.
        LicenseManager.getInstance().openKaoBaoClassify(context, callback);
    }

    /**
     * 我的卡包分类
     *
     * @param context
     */
    public static void materialCategory(@NotNull android.content.Context context, DzzzCallback callback) {
        // Uses the same doc title as cardCategory, but calls openMaterialList instead.
        LicenseManager.getInstance().openMaterialList(context, callback);
    }

    //获取sdk版本号
    public static String getVersionNo() {
        // This is the one forwarding method that returns a value: the manager's version string.
        return LicenseManager.getInstance().getVersion();
    }

    /**
     * 设置当前地域区域code
     * @param provinceCode
     * @param areaCode
     * @param cityCode
     */
    public static void setAreaCode(@NonNull String provinceCode, @NonNull String areaCode, @NonNull String cityCode){
        // The codes are forwarded as province, city, area, which differs from this method's
        // parameter order of province, area, city. Keep the forwarded order in mind when changing
        // either signature.
        LicenseManager.getInstance().saveAreaLocation(provinceCode, cityCode, areaCode);
    }

    /**
     * 二维码内容校验，证明证照、分享证照（包括委托给自己的证照），分享卡券
     *
     * @param context
     * @param qrConents
     */
    public static void validateQrContent(@NotNull Context context, @NonNull String qrConents, DzzzCallback callback) {
        // The QR contents are forwarded raw. Any validation result is reported through the
        // callback.
        LicenseManager.getInstance().verifyQrCode(context, qrConents, callback);
    }

    /**
     * 取得mApplication
     */
    public static Application getmApplication() {
        // Returns whatever setApplication last stored, or null if it was never called.
        return mApplication;
    }

    /**
     * 证照下载授权
     *
     * @param context
     * @param currentLicenseId
     * @param currentLicenceName
     * @param currentImgUrl
     */
    public static void licenseFileDownloadAuth(@NotNull Context context, @NonNull String currentLicenseId, @NonNull String currentLicenceName, @NonNull String currentImgUrl, DzzzCallback callback) {
        // All four identifying values are forwarded in the same order to openLicenseDownload.
        LicenseManager.getInstance().openLicenseDownload(context, currentLicenseId, currentLicenceName, currentImgUrl, callback);
    }

    /**
     * 进入通知设置
     */
    public static void licenseNotificationSetting(@NotNull Context context, DzzzCallback callback) {
        // Opens the message alert settings; no extra parameters are needed.
        LicenseManager.getInstance().openMessageAlert(context, callback);
    }

    /**
     * 导入信息记录
     *
     * @param context
     * @param page
     */
    public static void getImportMessageList(@NotNull Context context, @NonNull int page, DzzzCallback callback) {
        // page is forwarded to loadFootprintList as it is. Paging rules, such as where numbering
        // starts, are not decided here.
        LicenseManager.getInstance().loadFootprintList(context, page, callback);
    }

    /**
     * 授权信息记录
     *
     * @param context
     * @param page
     */
    public static void getCompanyMessageList(@NotNull Context context, @NonNull int page, DzzzCallback callback) {
        // Same paging shape as getImportMessageList, but the call goes to loadCompanyFootprint.
        LicenseManager.getInstance().loadCompanyFootprint(context, page, callback);

    }

    /**
     * 获取服务、执业证照首页常用资质列表
     *
     * @param context
     */
    public static void getCommonLicenseList(@NotNull Context context, DzzzCallback callback) {
        // The list is loaded by loadLicenseList and returned only through the callback.
        LicenseManager.getInstance().loadLicenseList(context, callback);
    }

    /**
     * 获取首页banner列表
     *
     * @param context
     */
    public static void getBanners(@NotNull Context context, DzzzCallback callback) {
        // Banner data comes back only through the callback, since nothing is returned.
        LicenseManager.getInstance().loadBannerList(context, callback);
    }

    /**
     * 出示证码
     *
     * @param context
     * @param materialId
     */
    public static void presentLicenseCode(@NotNull Context context, @NonNull String materialId, @NonNull String identification, DzzzCallback callback) {
        // Both materialId and identification go to openQrCodeLicense. The same pair is used by
        // relevanceLicense for openRelevance.
        LicenseManager.getInstance().openQrCodeLicense(context, materialId, identification, callback);
    }

    /**
     * 跳转材料详情
     * @param context
     * @param materialId
     */
    public static void materialDetail(@NotNull Context context, @NotNull String materialId,  DzzzCallback callback) {
         // Reaches openMaterialDetailInfo, whereas previewMaterialPicture reaches
         // openMaterialDetail.
         LicenseManager.getInstance().openMaterialDetailInfo(context,materialId, callback);
    }

    /**
     * 人员解绑
     * @param companyId 企业编号
     * @param callback
     */
    public static void unBindUser(@NotNull String companyId, User user,  DzzzCallback callback) {
        // Needs no context. The company id and user go straight to unbindUser.
        LicenseManager.getInstance().unbindUser(companyId,user, callback);
    }

    /**
     * 通过证照类型名字
     *
     * @param context
     * @param page
     * @param pageSize
     */
    public static void getLicensesByTypeName(@NotNull Context context, @NotNull String typeName,@NotNull int page,@NotNull int pageSize, DzzzCallback callback) {
        // page and pageSize are both primitive ints forwarded unchanged, so a zero or negative
        // value is not rejected here.
        LicenseManager.getInstance().loadTypeName(context, typeName,page,pageSize,callback);
    }

    /**
     * 通过证照类型代码列表
     *
     * @param context
     * @param codeList
     */
    public static void getLicensesByTypeCodeList(@NotNull Context context, @NotNull List<String> codeList,  DzzzCallback callback) {
        // The list reference is forwarded to loadTypeList; an empty list is passed through as it
        // is.
        LicenseManager.getInstance().loadTypeList(context, codeList,callback);
    }

    /**
     * 修改用户信息
     *
     * @param user
     * @param callback
     */
    public static void updateUserInfo(@NotNull User user, DzzzCallback callback) {
        // Separate from setUserInfo: this ends in the manager's updateUserInfo rather than
        // saveUserInfo.
        LicenseManager.getInstance().updateUserInfo(user, callback);
    }

    /**
     * 拿起相机实时拍照
     *
     * @param context
     * @param callback
     */
    public static void takePhotoCreateMaterials(@NotNull Context context, DzzzCallback callback) {
        // Opens the material chooser with no type preselected. takePhotoCreateMaterial supplies a
        // type code and name instead.
        LicenseManager.getInstance().openMaterialChoose(context, callback);
    }

    /**
     * 拿起相机按分类拍照
     * @param context
     * @param typeCode 类型代码
     * @param typeName 类型名称
     * @param callback
     */
    public static void takePhotoCreateMaterial(@NotNull Context context, @NotNull String typeCode,@NotNull String typeName, DzzzCallback callback) {
        // typeCode and typeName are forwarded to openTakePhotos.
        LicenseManager.getInstance().openTakePhotos(context,typeCode,typeName,callback);
    }

    /**
     * 按照类型代码切换选证面板
     * @param context
     * @param currentLicenseId
     * @param typeCode
     * @param typeName
     */
    public static void createMaterial(@NotNull Context context, @Nullable String currentLicenseId,@NotNull String typeCode,@Nullable String typeName, DzzzCallback callback) {
        // Forwards an empty selectData string, so it is the same call as the six-argument overload
        // with an empty selection.
        LicenseManager.getInstance().openLicenseListByType(context,currentLicenseId,typeCode,typeName,"",callback);
    }


    /**
     * 按类型选证
     */
    public static void createMaterial(@NotNull Context context, @NotNull String typeCode,@Nullable String currentLicenseId,DzzzCallback callback) {
        LicenseManager.getInstance().openLicenseListByType(context,"",typeCode,currentLicenseId,"",callback);
    }


    /**
     * 创建材料切证带属性
     *
     * @param context
     * @param currentLicenseId
     * @param typeCode
     * @param typeName
     * @param selectData
     * @param callback
     */
    public static void createMaterial(@NotNull Context context, @Nullable String currentLicenseId,@NotNull String typeCode,@Nullable String typeName, String selectData,DzzzCallback callback) {
        // Full form of openLicenseListByType, with the caller's selectData passed through.
        LicenseManager.getInstance().openLicenseListByType(context,currentLicenseId,typeCode,typeName,selectData,callback);
    }


    /**
     * 执业证照代办
     */
    public static void agentLicenseData(@NotNull Context context,DzzzCallback callback) {
        // Opens the delegate screen through openDelegateLicense.
        LicenseManager.getInstance().openDelegateLicense(context,callback);
    }

    /**
     * 跳转选照面板(仅选择材料)
     *
     * @param context
     * @param callback
     */
    public static void selectMaterialList(@NotNull Context context, DzzzCallback callback) {
        // Material-only selection; selectLicenseList opens the licence selection through a
        // different manager method.
        LicenseManager.getInstance().openSelectMaterialList(context, callback);
    }

    /**
     * 跳转选证
     * @param context
     * @param callback
     */
    public static void selectLicenseList(@NotNull Context context,DzzzCallback callback) {
        // Opens the licence selection through openSelectLicenseList.
        LicenseManager.getInstance().openSelectLicenseList(context,callback);
    }

    /**
     * 设置选证页面配置项
     *
     * @param lincenseTabConfig
     */
    public static void setSelectLicenseTabConfig(@NotNull LincenseTabConfig lincenseTabConfig) {
        // Stores the tab config on the manager. There is no callback, so nothing confirms it was
        // applied.
        LicenseManager.getInstance().setLincenseTabConfig(lincenseTabConfig);
    }

    /**
     * 执业证照授权
     *
     * @param context
     */
    public static void myAgencyList(@NotNull Context context,@Nullable String cid ,DzzzCallback callback) {
        // cid may be null and is forwarded unchanged to openMyAgent.
        LicenseManager.getInstance().openMyAgent(context,cid,callback);


    }

    /**
     * 获取证照首页/卡包首页选证列表里面对应的证照
     *
     * @param context
     * @param clientLicenseId
     * @param pageNum
     * @param isVaild 是否过滤过期证照
     */
    public static void getLicenseWithTypeCode(@NotNull Context context, @NotNull String clientLicenseId, @NotNull String pageNum,@NotNull boolean isVaild, DzzzCallback callback) {
        // pageNum is a String here, unlike the int pages of the footprint lists. Both it and
        // isVaild go to openCollectLicense unchanged.
        LicenseManager.getInstance().openCollectLicense(context, clientLicenseId, pageNum,isVaild,callback);
    }

    /**
     * 证照/卡包里面单图预览
     */
    public static void previewPictureDetail(@NotNull Context context, @NotNull String currentLicenseId,@NotNull String currentLicenseName, @NotNull String imgUrl, DzzzCallback callback) {
        // All three identifying strings plus the image URL go to openQrResultImage in declared
        // order.
        LicenseManager.getInstance().openQrResultImage(context,currentLicenseId,currentLicenseName,imgUrl,callback);
    }

    /**
     * 材料预览功能
     *
     * @param context
     * @param materialId
     */
    public static void previewMaterialPicture(@NotNull Context context, @NotNull String materialId,  DzzzCallback callback) {
        // Reaches openMaterialDetail; materialDetail is the separate openMaterialDetailInfo path.
        LicenseManager.getInstance().openMaterialDetail(context, materialId,callback);
    }


    /**
     * 关联证照的功能
     * @param context
     * @param materialId
     * @param identification
     * @param callback
     */
    public static void relevanceLicense(@NotNull Context context,@NotNull String materialId,@NotNull String identification, DzzzCallback callback) {
        // Forwards the same materialId and identification pair that presentLicenseCode uses.
        LicenseManager.getInstance().openRelevance(context,materialId,identification,callback);
    }

    /**
     * 找证失败，查询材料
     */
    public static void queryMaterialStatus(@NotNull Context context, @NotNull List<String> codes, DzzzCallback callback) {
        // The codes list is forwarded to openMaterialState unchanged.
        LicenseManager.getInstance().openMaterialState(context, codes, callback);
    }

    /**
     * 法定代表人认证
     */
    public static void legalPerson(@NotNull Context context,DzzzCallback callback) {
        // Opens the legal-person verification screen through openLegalPerson.
        LicenseManager.getInstance().openLegalPerson(context, callback);
    }

    /**
     * 企业管理员认证
     */
    public static void administrator(@NotNull Context context,DzzzCallback callback) {
        // Opens the administrator verification screen through openAdministratorEntry.
        LicenseManager.getInstance().openAdministratorEntry(context, callback);
    }


    /**
     * 获取角色列表
     */
    public static void getRoleList(@NotNull Context context,DzzzCallback callback) {
        // The role list arrives through the callback; it is loaded via openJsList.
        LicenseManager.getInstance().openJsList(context, callback);
    }

    /**
     * 切换角色并重新登录
     */
    public static void switchRole(@NotNull Context context, String reloId, DzzzCallback callback) {
        // The role id is passed unchecked to switchRoleById, so a null or unknown id is handled,
        // if at all, by the manager.
        LicenseManager.getInstance().switchRoleById(context, reloId,  callback);
    }

    /**
     * 退出销毁
     */
    public static void unsubscribe(){
        // Releases the manager only. mApplication is not reset, so getmApplication still returns
        // the stored value afterwards.
        LicenseManager.getInstance().release();
    }
}
