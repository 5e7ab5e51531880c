/*
 * Turns the app's license, material, QR-code and company-authorization operations into HTTP calls
 * that return typed results. Most methods fill a new RequestParams with server field names, build
 * it with buildParams(), and pass it to an ApiService call: either a dedicated endpoint method or
 * one of requestOneLevel to requestFourLevel, which take one to four path segments. The raw
 * Observable then goes through a converter inherited from ResultMapper: mapData with a Class for
 * single objects, mapToken with a Gson TypeToken for generic lists and maps, or mapJsonData for a
 * String. The class keeps no fields of its own beyond the inherited apiService, so no method needs
 * another to have been called first.
 */
package api;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.ResultMapper;

import com.google.gson.reflect.TypeToken;
import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.entity.AdministratorEntity;
import com.pelnetro.licence.entity.AuthEntity;
import com.pelnetro.licence.entity.AuthLicenseEntity;
import com.pelnetro.licence.entity.CertificateEntity;
import com.pelnetro.licence.entity.CodeMsgEntity;
import com.pelnetro.licence.entity.CollectLicenseEntity;
import com.pelnetro.licence.entity.CollectLicenseList;
import com.pelnetro.licence.entity.CompanyEntity;
import com.pelnetro.licence.entity.CompanyLicenseEntity;
import com.pelnetro.licence.entity.EntrustDetail;
import com.pelnetro.licence.entity.ErrorRecoveryProgressEntity;
import com.pelnetro.licence.entity.FromEntity;
import com.pelnetro.licence.entity.GrantUnitEntity;
import com.pelnetro.licence.entity.KaoBaoHeadEntity;
import com.pelnetro.licence.entity.KaoBaoListEntity;
import com.pelnetro.licence.entity.LicenseKeyEntity;
import com.pelnetro.licence.entity.LicenseSurfaceEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.LincenseMianEntity;
import com.pelnetro.licence.entity.LincenseTotalEntity;
import com.pelnetro.licence.entity.MaterialA7Entity;
import com.pelnetro.licence.entity.MaterialCatalogEntity;
import com.pelnetro.licence.entity.MaterialDetailEntity;
import com.pelnetro.licence.entity.MaterialInfo;
import com.pelnetro.licence.entity.MaterialListEntity;
import com.pelnetro.licence.entity.MaterialTypeEntity;
import com.pelnetro.licence.entity.MaterialstateEntity;
import com.pelnetro.licence.entity.ProveApplyListEntity;
import com.pelnetro.licence.entity.ProveProgressEntity;
import com.pelnetro.licence.entity.PublicType;
import com.pelnetro.licence.entity.PutianMaterialEntity;
import com.pelnetro.licence.entity.QueryNotSignMaterialEntity;
import com.pelnetro.licence.entity.RadomCode;
import com.pelnetro.licence.entity.RepairEntity;
import com.pelnetro.licence.entity.SaveSignPersonEntity;
import com.pelnetro.licence.entity.UploadImageEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.entity.UserRole;
import com.pelnetro.licence.entity.VerifyTempEntity;
import com.pelnetro.licence.entity.WindowAuthEntity;
import com.pelnetro.licence.entity.WindowLincenseEntity;
import com.pelnetro.licence.entity.publicEntity;
import com.pelnetro.licence.entity.relevanceLicenseEntity;
import com.pelnetro.licence.http.RequestParams;
import com.pelnetro.licence.util.LogUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Extends ResultMapper to reuse its apiService field and its mapData, mapToken and mapJsonData
 * converters; each method returns the converted Observable from a single ApiService call.
 */
public class LicenseApi extends ResultMapper {

    /**
     * The ApiService given here is handed to the superclass, and every request below goes through
     * the apiService it exposes.
     */
    public LicenseApi(ApiService apiService) {
        super(apiService);
    }

    //搜索证照
    public Observable<LincenseEntity> searchLicense(String licenseName, String unitName, String userName, String code, String areaCode) {
        // Each argument goes under its own key, but the server names differ from the Java names:
        // userName is sent as "holder" and code as "licenseNumber". The result is converted to a
        // single LincenseEntity.
        RequestParams params = new RequestParams();
        params.put("licenseName", licenseName);
        params.put("unitName", unitName);
        params.put("holder", userName);
        params.put("licenseNumber", code);
        params.put("areaCode", areaCode);
        return mapData(apiService.searchLicense(params.buildParams()), LincenseEntity.class);
    }

    //获取证照总数
    public Observable<publicEntity> getLicensesAllCount() {
        // No parameters are added, so the payload is what buildParams() makes from an empty
        // RequestParams; the path is the two segments "zhengzhou" and "getLicensesAllCount".
        RequestParams params = new RequestParams();
        return mapData(apiService.requestTwoLevel("zhengzhou", "getLicensesAllCount", params.buildParams()), publicEntity.class);
    }

    //查询服务器时间
    public Observable<publicEntity> queryServerTime() {
        // Uses the same empty-params pattern, but builds RequestParams inline; the server time
        // comes back wrapped in a publicEntity rather than a dedicated type.
        return mapData(apiService.queryServerTime(new RequestParams().buildParams()), publicEntity.class);
    }

    //按类型编码获取证照
    public Observable<String> getLicensesByTypeCode(String typeCodeList, String idcard) {
        // This is the only call through requestOneLevel. typeCodeList travels as one String, so
        // any list encoding is up to the caller, and mapJsonData leaves the result as a String for
        // the caller to parse.
        RequestParams params = new RequestParams();
        params.put("typeCodeList", typeCodeList);
        params.put("idCard", idcard);
        return mapJsonData(apiService.requestOneLevel("getlicensebytypecode", params.buildParams()));
    }

    /**
     * 获取电子证照签章信息
     */
    public Observable<CertificateEntity> getCertificate(String certificateId) {
        // A single-key request to the dedicated getCertificate endpoint; the reply is mapped to
        // CertificateEntity.
        RequestParams params = new RequestParams();
        params.put("certificateId", certificateId);
        return mapData(apiService.getCertificate(params.buildParams()), CertificateEntity.class);
    }

    /**
     * 验证二维码
     */
    public Observable<LincenseEntity> scanLicenseQrCode(String qrContent, String operatorId, String operatorName,
                                                        String operatorDeviceModel, String operatorMacIp, String employAreaCode,
                                                        String employAreaName) {
        // getUserByQrCode, checkMaterialAuthQrCode and the validateCompany...QrCode methods send
        // these same seven fields, and validateCompanyAuthQrCode adds companyId and remote. A
        // change to the operator fields therefore usually has to be repeated in each of them.
        RequestParams params = new RequestParams();
        params.put("qrContent", qrContent);
        params.put("operatorId", operatorId);
        params.put("operatorName", operatorName);
        params.put("operatorDeviceModel", operatorDeviceModel);
        params.put("operatorMacIp", operatorMacIp);
        params.put("employAreaCode", employAreaCode);
        params.put("employAreaName", employAreaName);
        return mapData(apiService.scanLicenseQrCode(params.buildParams()), LincenseEntity.class);
    }

    /**
     * 获取个人信息
     */
    public Observable<User> getUserByQrCode(String qrContent, String operatorId, String operatorName,
                                            String operatorDeviceModel, String operatorMacIp, String employAreaCode,
                                            String employAreaName) {
        // Sends the same seven fields as scanLicenseQrCode, but to validatePersonQrCode, and
        // converts the reply to a User rather than a LincenseEntity.
        RequestParams params = new RequestParams();
        params.put("qrContent", qrContent);
        params.put("operatorId", operatorId);
        params.put("operatorName", operatorName);
        params.put("operatorDeviceModel", operatorDeviceModel);
        params.put("operatorMacIp", operatorMacIp);
        params.put("employAreaCode", employAreaCode);
        params.put("employAreaName", employAreaName);
        return mapData(apiService.validatePersonQrCode(params.buildParams()), User.class);
    }


    /**
     * 通过id获取证照信息
     */
    public Observable<LincenseEntity> getLicenseById(String licenseId, String areaCode) {
        // No argument is checked here; how a null id or area code is sent depends on
        // RequestParams.put.
        RequestParams params = new RequestParams();
        params.put("licenseId", licenseId);
        params.put("areaCode", areaCode);
        return mapData(apiService.getLicenseById(params.buildParams()), LincenseEntity.class);
    }

    /**
     * 获取证照图片信息
     */
    public Observable<LincenseEntity> getLicenseImageList(String licenseId, String areaCode) {
        // Sends the same two keys as getLicenseById, but through the path
        // license/certificate/imageList. The result still maps to LincenseEntity, so image entries
        // are read from fields of that type.
        RequestParams params = new RequestParams();
        params.put("licenseId", licenseId);
        params.put("areaCode", areaCode);
        return mapData(apiService.requestThreeLevel("license", "certificate", "imageList", params.buildParams()), LincenseEntity.class);
    }

    /**
     * 获取证照水印图片
     */
    public Observable<String> getWatermarkedImage(String fileId, String areaCode, String watermark) {
        // Sends the watermark text along with the fileId. The image comes back as a String through
        // mapData with String.class, and its encoding is set by the server, not here.
        RequestParams params = new RequestParams();
        params.put("fileId", fileId);
        params.put("watermark", watermark);
        params.put("areaCode", areaCode);
        return mapData(apiService.requestTwoLevel("license", "image", params.buildParams()), String.class);
    }


    /**
     * 获取证照、证件列表
     */
    public Observable<LincenseMianEntity> getUserCertList(String companyId) {
        // The first of many calls that use the single string "ecpservices/v1/company/cert" as the
        // first argument of requestTwoLevel; keep that prefix identical in all of them when
        // editing.
        RequestParams params = new RequestParams();
        params.put("companyId", companyId);
        return mapData(apiService.requestTwoLevel("ecpservices/v1/company/cert", "getUserCertList", params.buildParams()), LincenseMianEntity.class);
    }


    /**
     * 获取证照详情信息
     */
    public Observable<LicenseSurfaceEntity> getLicenseDetail(String licenseId, String areaCode, String content) {
        RequestParams params = new RequestParams();
        params.put("licenseId", licenseId);
        params.put("areaCode", areaCode);
        // TextUtils.isEmpty is true for both null and "", so in either case the content key is
        // left out entirely instead of being sent without a value. licenseId and areaCode are
        // always put.
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        // Uses the dedicated getLicenseSurface endpoint. The result type LicenseSurfaceEntity is
        // shared with getLicense, getCardInfo and getCompanyLicenseDetail.
        return mapData(apiService.getLicenseSurface(params.buildParams()), LicenseSurfaceEntity.class);
    }

    /**
     * 获取证照使用二维码信息
     */
    public Observable<WindowAuthEntity> getLicenseUseQrCodeInfo(String qrContent, String userId, String qrSourceType, String companyId) {
        // Uses the path V4/qrCode/getLicenseUseQrCodeInfo; validateLicenseUseQrCode shares the
        // V4/qrCode prefix. qrSourceType comes from the caller here, whereas
        // getMaterialUseQrCodeInfo always sends "0".
        RequestParams params = new RequestParams();
        params.put("qrContent", qrContent);
        params.put("userId", userId);
        params.put("qrSourceType", qrSourceType);
        params.put("companyId", companyId);
        return mapData(apiService.requestThreeLevel("V4", "qrCode", "getLicenseUseQrCodeInfo", params.buildParams()), WindowAuthEntity.class);
    }


    /**
     * 代办进度
     */
    public Observable<ProveProgressEntity> getProveProgress(String proveApplyId, String areaCodeLower) {
        // The area key comes from AppConstants.RequestParamKeys.areaCodeLowerKey rather than a
        // literal, so its wire name is defined there. getMissingProcess and
        // getCompanyLicenseDetail use the same constant.
        RequestParams params = new RequestParams();
        params.put("proveApplyId", proveApplyId);
        params.put(AppConstants.RequestParamKeys.areaCodeLowerKey, areaCodeLower);
        return mapData(apiService.searchProveProgress(params.buildParams()), ProveProgressEntity.class);
    }

    /**
     * 获取单位管理员列表
     */
    public Observable<List<AdministratorEntity>> getAdminList(String companyId) {
        // mapToken with an anonymous TypeToken subclass is needed because a Class object cannot
        // express List<AdministratorEntity>. The subclass keeps the element type visible to Gson
        // at runtime.
        RequestParams params = new RequestParams();
        params.put("companyId", companyId);
        return mapToken(apiService.requestTwoLevel("ecpservices/v1/company/cert", "getAdminList", params.buildParams()),
                new TypeToken<List<AdministratorEntity>>() {
                });
    }

    /**
     * 删除单位管理员
     */
    public Observable<CodeMsgEntity> deleteAdmin(String userId, String companyId) {
        // Identifies the admin by userId within companyId; the reply is read as a CodeMsgEntity.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("companyId", companyId);
        return mapData(apiService.requestTwoLevel("ecpservices/v1/company/cert", "deleteAdmin", params.buildParams()), CodeMsgEntity.class);
    }

    /**
     * 新增单位管理员
     */
    public Observable<CodeMsgEntity> addAdmin(String companyId, String name, String phone, String startTime, String endTime, String isEdit, String idCardNo) {
        // Key order differs from argument order: idCardNo is the last argument but is put as
        // "idCard" before the dates. startTime, endTime and isEdit are Strings whose format is not
        // checked here.
        RequestParams params = new RequestParams();
        params.put("companyId", companyId);
        params.put("name", name);
        params.put("phone", phone);
        params.put("idCard", idCardNo);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("isEdit", isEdit);
        return mapData(apiService.requestTwoLevel("ecpservices/v1/company/cert", "addAdmin", params.buildParams()), CodeMsgEntity.class);
    }


    /**
     * 证照扫码验证
     */
    public Observable<String> validateLicenseUseQrCode(String userId, String qrContent, String qrAuthcontent, String signatureValue,
                                                       String operatorName, String operatorDeviceModel, String operatorMacIp,
                                                       String serviceSecurityLevel, String companyId) {
        LogUtils2.logError("content------->" + qrAuthcontent);
        // Sends nine fields to V4/qrCode/validateLicenseUseQrCode. The qrAuthcontent argument goes
        // under "qrAuthContent" with a capital C, and the verification result is returned as a
        // plain String.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("qrContent", qrContent);
        params.put("qrAuthContent", qrAuthcontent);
        params.put("signatureValue", signatureValue);
        params.put("operatorName", operatorName);
        params.put("operatorDeviceModel", operatorDeviceModel);
        params.put("operatorMacIp", operatorMacIp);
        params.put("serviceSecurityLevel", serviceSecurityLevel);
        params.put("companyId", companyId);
        return mapData(apiService.requestThreeLevel("V4", "qrCode", "validateLicenseUseQrCode", params.buildParams()), String.class);
    }


    /**
     * 错误信息修复进度查询接口
     */
    public Observable<ErrorRecoveryProgressEntity> getErrorRecoveryProgress(String recordId) {
        // Reads correction progress by recordId from correct/applyProcessInfo.
        // getSupplementApplyProgress and getProofApplyProgress call the same applyProcessInfo
        // action under their own first segment, but map to RepairEntity instead.
        RequestParams params = new RequestParams();
        params.put("recordId", recordId);
        return mapData(apiService.requestTwoLevel("correct", "applyProcessInfo", params.buildParams()), ErrorRecoveryProgressEntity.class);
    }

    /**
     * 生成证照使用随机码
     */
    public Observable<RadomCode> makeLicenseUseRadomCode(String userPhone, String deviceSerialNo, String randomType, String securityProductCode, String jsonData) {
        // jsonData is forwarded as an already-serialized String; nothing here builds or checks it.
        // The reply is mapped to RadomCode.
        RequestParams params = new RequestParams();
        params.put("userPhone", userPhone);
        params.put("deviceSerialNo", deviceSerialNo);
        params.put("randomType", randomType);
        params.put("securityProductCode", securityProductCode);
        params.put("jsonData", jsonData);
        return mapData(apiService.requestTwoLevel("common", "makeLicenseUseRadomCode", params.buildParams()), RadomCode.class);
    }

    //代办列表
    public Observable<List<ProveApplyListEntity>> getProveApplyList(int page, String code, String searchVal) {
        // pageSize is fixed at 10 and page comes from the caller as an int, so page 3, for
        // example, asks for the third block of ten. The reply is a list converted through
        // mapToken.
        RequestParams params = new RequestParams();
        params.put("holderCode", code);
        params.put("page", page);
        params.put("pageSize", 10);
        return mapToken(apiService.requestTwoLevel("proof", "applyList", params.buildParams()), new TypeToken<List<ProveApplyListEntity>>() {
        });
    }


    //获取材料列表
    public Observable<MaterialListEntity> getMaterialList(String userId, String materialTypeValue, int page) {
        // haveFormData is always "1" and pageSize is 1000, so one page can hold up to 1000
        // materials. This call differs from getUserMaterialList in that flag and in using the V1
        // prefix instead of V2.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("haveFormData", "1");
        params.put("materialTypeValue", materialTypeValue);
        params.put("page", page);
        params.put("pageSize", 1000);
        return mapData(apiService.requestThreeLevel("V1", "material", "getList", params.buildParams()), MaterialListEntity.class);
    }


    //其他证件的维修记录查询
    public Observable<List<RepairEntity>> getSupplementApplyList(int page, String code) {
        // searchVal is a fixed value rather than an argument, and pageSize is 10. The reply is a
        // List of RepairEntity through mapToken.
        RequestParams params = new RequestParams();
        params.put("holderCode", code);
        params.put("searchVal", "");
        params.put("page", page);
        params.put("pageSize", 10);
        return mapToken(apiService.requestTwoLevel("supplement", "applyList", params.buildParams()), new TypeToken<List<RepairEntity>>() {
        });
    }

    //获取电子证照列表
    public Observable<LincenseMianEntity> getLicenseList(int page, String code, String typeCode, String areaCode) {
        // Asks for 10 items per page. The page comes back wrapped in a LincenseMianEntity rather
        // than as a bare list, unlike getCertificateList, which maps straight to
        // List<LincenseEntity>.
        RequestParams params = new RequestParams();
        params.put("holderCode", code);
        params.put("userId", typeCode);
        params.put("page", page);
        params.put("areaCode", areaCode);
        params.put("pageSize", 10);
        return mapData(apiService.requestTwoLevel("common", "getLicenseList", params.buildParams()), LincenseMianEntity.class);
    }


    //卡包的证照分类列表
    public Observable<List<KaoBaoHeadEntity>> getCardTypes(String userId) {
        // card/getCardType returns the card-wallet categories for one user as a List through
        // mapToken.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        return mapToken(apiService.requestTwoLevel("card", "getCardType", params.buildParams()), new TypeToken<List<KaoBaoHeadEntity>>() {
        });
    }

    //卡包的证照列表
    public Observable<KaoBaoListEntity> getCardList(String userId, String licenceTypeUnid) {
        // Lists the cards of one user filtered by licenceTypeUnid; the result is a single
        // KaoBaoListEntity wrapper, not a list.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("licenceTypeUnid", licenceTypeUnid);
        return mapData(apiService.requestTwoLevel("card", "getCardList", params.buildParams()), KaoBaoListEntity.class);
    }


    //卡包证照详情
    @Deprecated
    public Observable<LicenseSurfaceEntity> getCardInfo(String cardId) {
        // Marked @Deprecated, so the compiler warns callers. getLicense and getLicenseDetail
        // return the same LicenseSurfaceEntity type.
        RequestParams params = new RequestParams();
        params.put("cardId", cardId);
        return mapData(apiService.requestTwoLevel("card", "getCardInfo", params.buildParams()), LicenseSurfaceEntity.class);
    }

    /**
     * 获取证照详情
     */
    public Observable<LicenseSurfaceEntity> getLicense(String licenseId, String areaCode) {
        // Uses the three-segment path license/certificate/getLicense. Unlike getLicenseDetail, it
        // never sends a content key.
        RequestParams params = new RequestParams();
        params.put("licenseId", licenseId);
        params.put("areaCode", areaCode);
        return mapData(apiService.requestThreeLevel("license", "certificate", "getLicense", params.buildParams()), LicenseSurfaceEntity.class);
    }


    //证照纠错申请提交
    public Observable<String> submitLicenseCorrection(String licenseId, String areaCode, String imgBase64, String phone, String remark) {
        // imgBase64 carries the image as text inside the same params map, so the request grows
        // with the image size. The server reply is returned as a String.
        RequestParams params = new RequestParams();
        params.put("licenseId", licenseId);
        params.put("areaCode", areaCode);
        params.put("imgBase64", imgBase64);
        params.put("phone", phone);
        params.put("remark", remark);
        return mapData(apiService.requestTwoLevel("license", "correctionLicense", params.buildParams()), String.class);
    }

    //纠错申请提交
    public Observable<String> submitCorrectionApply(String licenseId, String holder, String holderCode,
                                                    String phone, String licenseName, String licenseNumber,
                                                    String sourceLicenseTypeCode, String imgBase64, String remark) {
        // Sends nine fields taken straight from the arguments to correct/submitApply. Compared
        // with submitLicenseCorrection, it also sends the holder and the license identity fields.
        RequestParams params = new RequestParams();
        params.put("licenseId", licenseId);
        params.put("holder", holder);
        params.put("holderCode", holderCode);
        params.put("phone", phone);
        params.put("licenseName", licenseName);
        params.put("licenseNumber", licenseNumber);
        params.put("sourceLicenseTypeCode", sourceLicenseTypeCode);
        params.put("imgBase64", imgBase64);
        params.put("remark", remark);
        return mapData(apiService.requestTwoLevel("correct", "submitApply", params.buildParams()), String.class);
    }

    //补证申请提交
    public Observable<String> submitSupplementApply(String areaCode, String licenseName, String licenseNumber,
                                                    String catalogId, String holder, String holderCode, String imgBase64,
                                                    String phone, String unitName) {
        // remark is not an argument and is always put as a fixed value, and unitName is sent under
        // "handleUnitName". Ten keys go out in total.
        RequestParams params = new RequestParams();
        params.put("areaCode", areaCode);
        params.put("licenseName", licenseName);
        params.put("licenseNumber", licenseNumber);
        params.put("catalogId", catalogId);
        params.put("holder", holder);
        params.put("holderCode", holderCode);
        params.put("imgBase64", imgBase64);
        params.put("phone", phone);
        params.put("remark", "");
        params.put("handleUnitName", unitName);


        return mapData(apiService.requestTwoLevel("supplement", "submitApply", params.buildParams()), String.class);
    }

    //补证进度查询
    public Observable<RepairEntity> getSupplementApplyProgress(String recordId) {
        // Reads supplement progress by recordId and maps it to RepairEntity.
        RequestParams params = new RequestParams();
        params.put("recordId", recordId);
        return mapData(apiService.requestTwoLevel("supplement", "applyProcessInfo", params.buildParams()), RepairEntity.class);
    }

    //代办进度查询
    public Observable<RepairEntity> getProofApplyProgress(String recordId) {
        // Same shape as getSupplementApplyProgress, but under the proof segment.
        RequestParams params = new RequestParams();
        params.put("recordId", recordId);
        return mapData(apiService.requestTwoLevel("proof", "applyProcessInfo", params.buildParams()), RepairEntity.class);
    }

    //获取发证部门列表
    public Observable<ArrayList<GrantUnitEntity>> getIssueDeptList(String areaCode,String searchVal) {
        // "method" is always sent as the fixed value "3500", whatever the arguments. The TypeToken
        // names ArrayList, so it must match the declared return type ArrayList<GrantUnitEntity>.
        RequestParams params = new RequestParams();
        params.put("areaCode", areaCode);
        params.put("searchVal", searchVal);
        params.put("method", "3500");
        return mapToken(apiService.requestTwoLevel("license", "getIssueDeptList", params.buildParams()), new TypeToken<ArrayList<GrantUnitEntity>>() {
        });
    }

    //补证目录树列表
    public Observable<ArrayList<GrantUnitEntity>> getSupplementCatalogList(String areaCode, String k, String deptNameRex, String licenseNameIsRex) {
        // k is sent as "licenseName"; deptNameRex and licenseNameIsRex are forwarded unchanged as
        // Strings.
        RequestParams params = new RequestParams();
        params.put("areaCode", areaCode);
        params.put("licenseName", k);
        params.put("deptNameRex", deptNameRex);
        params.put("licenseNameIsRex", licenseNameIsRex);
        return mapToken(apiService.requestTwoLevel("supplement", "catalogList", params.buildParams()), new TypeToken<ArrayList<GrantUnitEntity>>() {
        });
    }



    /**
     * 查询未收集证照进度
     */
    public Observable<ProveProgressEntity> getMissingProcess(String id, String areaCodeLower) {
        // Sends the generic key "id" plus areaCodeLowerKey to license/getMissProcess. It maps to
        // the same ProveProgressEntity as getProveProgress.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put(AppConstants.RequestParamKeys.areaCodeLowerKey, areaCodeLower);
        return mapData(apiService.requestTwoLevel("license", "getMissProcess", params.buildParams()), ProveProgressEntity.class);
    }

    //电子证照列表
    public Observable<List<LincenseEntity>> getCertificateList(String phone, String code, int page, String areaCode) {
        // stateType is always "1" and pageSize is 10; phone, holderCode, areaCode and page come
        // from the caller. The reply is a List through mapToken.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("holderCode", code);
        params.put("areaCode", areaCode);
        params.put("stateType", "1");
        params.put("page", page);
        params.put("pageSize", 10);
        return mapToken(apiService.requestThreeLevel("license", "certificate", "list", params.buildParams()), new TypeToken<List<LincenseEntity>>() {
        });
    }

    //窗口证照安全验证
    public Observable<WindowLincenseEntity> getLicenseByQrValue(String qrValue, String areaCode) {
        // Sends qrValue and areaCode to license/qrvalue. The reply maps to WindowLincenseEntity,
        // unlike the other QR checks here, which return LincenseEntity.
        RequestParams params = new RequestParams();
        params.put("qrValue", qrValue);
        params.put("areaCode", areaCode);
        return mapData(apiService.requestTwoLevel("license", "qrvalue", params.buildParams()), WindowLincenseEntity.class);
    }

    //获取自建列表授权串
    public Observable<AuthEntity> getLicenseListAuth(String userInfo, String systemInfo) {
        // userInfo and systemInfo arrive as already-serialized Strings and go out unchanged; the
        // reply is an AuthEntity.
        RequestParams params = new RequestParams();
        params.put("userInfo", userInfo);
        params.put("systemInfo", systemInfo);
        return mapData(apiService.requestThreeLevel("V1", "common", "getLicenseListAuth", params.buildParams()), AuthEntity.class);
    }

    //使用授权串获取自建列表
    public Observable<Object> getLicenseListByAuthId(String userInfo, String systemInfo, String listAuthId) {
        // Sends the same userInfo and systemInfo keys as getLicenseListAuth, plus listAuthId. The
        // reply is mapped with Object.class, so callers get whatever generic structure the
        // converter makes and must inspect it themselves.
        RequestParams params = new RequestParams();
        params.put("userInfo", userInfo);
        params.put("systemInfo", systemInfo);
        params.put("listAuthId", listAuthId);
        return mapData(apiService.requestThreeLevel("V1", "common", "getLicenseList", params.buildParams()), Object.class);
    }

    //获取自建详情授权串
    public Observable<AuthEntity> getLicenseUsedAuth(String userInfo, String systemInfo, String content) {
        // Sends the same pair plus content to V1/common/getLicenseUsedAuth, and maps the reply to
        // AuthEntity like getLicenseListAuth does.
        RequestParams params = new RequestParams();
        params.put("userInfo", userInfo);
        params.put("systemInfo", systemInfo);
        params.put("content", content);
        return mapData(apiService.requestThreeLevel("V1", "common", "getLicenseUsedAuth", params.buildParams()), AuthEntity.class);
    }


    //上传图片
    public Observable<UploadImageEntity> uploadMaterialPicture(RequestBody signPlatformId, RequestBody userId, RequestBody materialTypeValue,
                                                               List<MultipartBody.Part> files) {
        // This method builds no RequestParams. The three text fields arrive as ready RequestBody
        // objects and the files as MultipartBody.Part entries, and all of them go to uploadPicture
        // with a full address instead of path segments.
        return mapData(apiService.uploadPicture("https://api.example/file/material/pictureUpload", signPlatformId,
                userId, materialTypeValue, files), UploadImageEntity.class);
    }

    //证照材料删除
    public Observable<String> deleteMaterial(String materialId) {
        // Sends only materialId. The server's reply to the delete is returned as a String.
        RequestParams params = new RequestParams();
        params.put("materialId", materialId);
        return mapData(apiService.requestThreeLevel("V1", "material", "delete", params.buildParams()), String.class);
    }

    //查询证照材料详情
    public Observable<MaterialDetailEntity> getMaterialDetail(String userId, String materialId) {
        // Uses the V2 path and sends both userId and materialId. getMaterialInfo fetches by
        // materialId alone from V1/material/getInfo and returns a different type.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("materialId", materialId);
        return mapData(apiService.requestThreeLevel("V2", "material", "get", params.buildParams()), MaterialDetailEntity.class);
    }

    //证照材料获取列表
    public Observable<MaterialListEntity> getUserMaterialList(String userId, String materialTypeValue, int page) {
        // Works like getMaterialList, but without haveFormData and on V2. pageSize is 1000 per
        // page.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("materialTypeValue", materialTypeValue);
        params.put("page", page);
        params.put("pageSize", 1000);
        return mapData(apiService.requestThreeLevel("V2", "material", "getList", params.buildParams()), MaterialListEntity.class);
    }

    /**
     * The userId argument is sent under the companyId key. Paging matches getUserMaterialList at
     * 1000 per page, but the path is the company-certificate one.
     */
    public Observable<MaterialListEntity> getCompanyMaterialList(String userId, String materialTypeValue, int page) {
        RequestParams params = new RequestParams();
        params.put("companyId", userId);
        params.put("materialTypeValue", materialTypeValue);
        params.put("page", page);
        params.put("pageSize", 1000);
        return mapData(apiService.requestTwoLevel("ecpservices/v1/company/cert", "getMaterialList", params.buildParams()), MaterialListEntity.class);
    }

    //证照材料获取类型列表
    public Observable<List<MaterialTypeEntity>> getMaterialTypeList(String userId) {
        // Returns the material types for one user as a List through mapToken.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        return mapToken(apiService.requestThreeLevel("V1", "material", "getTypeList", params.buildParams()), new TypeToken<List<MaterialTypeEntity>>() {
        });
    }

    //证照材料保存
    public Observable<String> signMaterial(String materialId, String signedContent, String materialName, String materialTypeValue) {
        // materialTypeValue is sent under "materialType", not under "materialTypeValue" as in the
        // list calls. signedContent is forwarded as given.
        RequestParams params = new RequestParams();
        params.put("materialId", materialId);
        params.put("signedContent", signedContent);
        params.put("materialName", materialName);
        params.put("materialType", materialTypeValue);
        return mapData(apiService.requestThreeLevel("V1", "material", "signedSave", params.buildParams()), String.class);
    }

    //扫证照二维码表单预览跳转
    public Observable<FromEntity> getQrCodeFormUrl(String userId, String qrContent) {
        // Returns a FromEntity; getMaterialFormUrl returns the same type from
        // V1/material/getFormUrl.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("qrContent", qrContent);
        return mapData(apiService.requestThreeLevel("V1", "qrCode", "getFormUrl", params.buildParams()), FromEntity.class);
    }

    //证照材料二维码验证
    public Observable<LincenseEntity> checkMaterialAuthQrCode(String qrContent, String operatorId, String operatorName,
                                                              String operatorDeviceModel, String operatorMacIp,
                                                              String employAreaCode, String employAreaName) {
        // Sends the same seven fields as scanLicenseQrCode, routed to
        // V1/qrCode/checkMaterialAuthQrCode.
        RequestParams params = new RequestParams();
        params.put("qrContent", qrContent);
        params.put("operatorId", operatorId);
        params.put("operatorName", operatorName);
        params.put("operatorDeviceModel", operatorDeviceModel);
        params.put("operatorMacIp", operatorMacIp);
        params.put("employAreaCode", employAreaCode);
        params.put("employAreaName", employAreaName);
        return mapData(apiService.requestThreeLevel("V1", "qrCode", "checkMaterialAuthQrCode", params.buildParams()), LincenseEntity.class);
    }

    //获取证照类型分页信息
    public Observable<String> getCertificateTypePage(String phone, int page, int pageSize) {
        // The phone argument is sent as licenseTypeName. Page size uses the key "size" rather than
        // "pageSize", and the raw JSON String is returned through mapJsonData.
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("size", pageSize);
        params.put("licenseTypeName", phone);
        return mapJsonData(apiService.requestTwoLevel("certificate", "type", params.buildParams()));
    }

    //获取材料二维码验证结果
    public Observable<MaterialA7Entity> getMaterialUseQrCodeInfo(String qrContent, String signatureValue) {
        // qrContent is sent under "qrCodeContent", and qrSourceType is always "0".
        RequestParams params = new RequestParams();
        params.put("qrCodeContent", qrContent);
        params.put("qrSourceType", "0");
        params.put("signatureValue", signatureValue);
        return mapData(apiService.requestThreeLevel("V2", "material", "getMaterialUseQrCodeInfo", params.buildParams()), MaterialA7Entity.class);
    }


    //证照类型目录树列表
    public Observable<List<LicenseKeyEntity>> getLicenseKeyList(String areaCodeLower) {
        // Uses the four-segment path ecpservices/V1/agent/licenseKeyList, and sends the argument
        // under plain "areaCode".
        RequestParams params = new RequestParams();
        params.put("areaCode", areaCodeLower);
        return mapToken(apiService.requestFourLevel("ecpservices", "V1", "agent", "licenseKeyList", params.buildParams()), new TypeToken<List<LicenseKeyEntity>>() {
        });
    }

    //申请代办人列表
    public Observable<List<LincenseEntity>> selectAgentLicenses(String idcard) {
        RequestParams params = new RequestParams();
        // idcard is sent as userId, and the list comes back through mapToken.
        params.put("userId", idcard);
        return mapToken(apiService.requestFourLevel("ecpservices", "V1", "agent", "selectAgentLicense", params.buildParams()),
                new TypeToken<List<LincenseEntity>>() {
                });
    }

    //删除申请代办人
    public Observable<Boolean> deleteAgentLicense(String codeMsg, String idcard) {
        RequestParams params = new RequestParams();
        // codeMsg is sent as licenseId and idcard as userId. The server's answer is read as a
        // Boolean.
        params.put("userId", idcard);
        params.put("licenseId", codeMsg);
        return mapData(apiService.requestFourLevel("ecpservices", "V1", "agent", "deleteAgentLicense", params.buildParams()), Boolean.class);
    }

    //申请代办人
    public Observable<Boolean> applyAgentLicense(String name, String idcard, String phone, String userId) {
        RequestParams params = new RequestParams();
        // Sends four fields to ecpservices/V1/agent/applyAgentLicense and reads the answer as a
        // Boolean.
        params.put("userName", name);//代办人姓名
        params.put("idCard", idcard);//代办人身份证
        params.put("areaCode", phone);//地区编码
        params.put("licenseCondition", userId);//申请代办证照
        return mapData(apiService.requestFourLevel("ecpservices", "V1", "agent", "applyAgentLicense", params.buildParams()), Boolean.class);
    }


    //地区信息接口
    public Observable<publicEntity> getAreaInfo(String areaCode) {
        // Uses the four-segment path ecpservices/V1/area/areaInfo and wraps the reply in
        // publicEntity.
        RequestParams params = new RequestParams();
        params.put("areaCode", areaCode);
        return mapData(apiService.requestFourLevel("ecpservices", "V1", "area", "areaInfo", params.buildParams()), publicEntity.class);
    }

    //材料目录列表
    public Observable<List<MaterialCatalogEntity>> getMaterialCatalogList(String areaCode, String keyword, String type) {
        // The type argument is sent as "catalogType"; the result is a List through mapToken.
        RequestParams params = new RequestParams();
        params.put("areaCode", areaCode);
        params.put("keyword", keyword);
        params.put("catalogType", type);
        return mapToken(apiService.requestThreeLevel("V1", "catalog", "getList", params.buildParams()), new TypeToken<List<MaterialCatalogEntity>>() {
        });
    }

    //证照材料重新申请签章
    public Observable<Boolean> reSignMaterial(String materialIds) {
        // The argument goes as one String under materialId; nothing here splits or joins it. The
        // reply is a Boolean.
        RequestParams params = new RequestParams();
        params.put("materialId", materialIds);
        return mapData(apiService.requestThreeLevel("V1", "material", "reSign", params.buildParams()), Boolean.class);
    }

    /**
     * materialIds is sent as catalogId and formUrl as formKey. The reply maps to FromEntity, the
     * same type as getQrCodeFormUrl.
     */
    public Observable<FromEntity> getMaterialFormUrl(String materialIds, String formUrl) {
        RequestParams params = new RequestParams();
        params.put("catalogId", materialIds);
        params.put("formKey", formUrl);
        return mapData(apiService.requestThreeLevel("V1", "material", "getFormUrl", params.buildParams()), FromEntity.class);
    }

    //查询是否签发
    public Observable<List<MaterialstateEntity>> queryMaterialState(String materialIds) {
        // materialIds goes under "materialIdListJson" exactly as given. The states come back as
        // List<MaterialstateEntity> through mapToken.
        RequestParams params = new RequestParams();
        params.put("materialIdListJson", materialIds);
        return mapToken(apiService.requestThreeLevel("V1", "material", "queryMaterialstate", params.buildParams()),
                new TypeToken<List<MaterialstateEntity>>() {
                });
    }

    //验证扫码二维码数据
    public Observable<VerifyTempEntity> verifyTempScanQrCode(String formId) {
        // formId is sent as qrContent. The third path segment here is "pt", while saveSignPerson
        // and the two calls after it use "putian".
        RequestParams params = new RequestParams();
        params.put("qrContent", formId);
        return mapData(apiService.requestFourLevel("V1", "material", "pt",
                "verifyTempScanQrCode", params.buildParams()), VerifyTempEntity.class);
    }

    //保存签名人
    public Observable<SaveSignPersonEntity> saveSignPerson(String formId, String signUserList, boolean signMyself) {
        // signMyself is put as a boolean rather than a String, signUserList goes under
        // "signUserListJson", and formId goes under "fileId".
        RequestParams params = new RequestParams();
        params.put("fileId", formId);
        params.put("signUserListJson", signUserList);
        params.put("signMyself",signMyself);
        return mapData(apiService.requestFourLevel("V1", "material", "putian",
                "saveSignPerson", params.buildParams()), SaveSignPersonEntity.class);
    }

    //按材料名称查询材料列表
    public Observable<List<PutianMaterialEntity>> queryPutianMaterialList(String formName) {
        // formName is sent as materialName; the list comes back through mapToken.
        RequestParams params = new RequestParams();
        params.put("materialName", formName);
        return mapToken(apiService.requestFourLevel("V1", "material", "putian",
                "queryPutianMaterialList", params.buildParams()), new TypeToken<List<PutianMaterialEntity>>() {
        });
    }

    /**
     * Sends only fileId under the putian segment, and maps the reply to
     * QueryNotSignMaterialEntity.
     */
    public Observable<QueryNotSignMaterialEntity> queryNotSignMaterialList(String fileId) {
        RequestParams params = new RequestParams();
        params.put("fileId", fileId);
        return mapData(apiService.requestFourLevel("V1", "material", "putian",
                "queryNotSignMaterialList", params.buildParams()), QueryNotSignMaterialEntity.class);
    }

    //按收集类型获取目录列表
    public Observable<List<CollectLicenseEntity>> getCatalogList(String category) {
        // Sends category to zhengzhou/V1/getCatalogList and gets a List through mapToken.
        RequestParams params = new RequestParams();
        params.put("category", category);
        return mapToken(apiService.requestThreeLevel("zhengzhou", "V1", "getCatalogList", params.buildParams()), new TypeToken<List<CollectLicenseEntity>>() {
        });
    }

    /**
     * page and size are the Strings "1" and "1000", while other methods pass page as an int. Only
     * the first page is ever requested.
     */
    public Observable<CollectLicenseList> getCatalogPage(String areaCode) {
        RequestParams params = new RequestParams();
        params.put("areaCode",areaCode);
        params.put("page","1");
        params.put("size","1000");
        return mapData(apiService.requestTwoLevel("catalog", "getCatalogList", params.buildParams()), CollectLicenseList.class);
    }

    //查询各目录的收集状态
    public  Observable<HashMap<String, Boolean>> getCatalogStatusByIds(String catalogIds){
        // catalogIds is one String. The reply is a HashMap<String, Boolean> through mapToken,
        // because a Class cannot express the generic map.
        RequestParams params = new RequestParams();
        params.put("catalogIds",catalogIds);
        return mapToken(apiService.requestTwoLevel("catalog", "getStatusByIds", params.buildParams()), new TypeToken<HashMap<String, Boolean>>() {
        });
    }


    //证照收集
    public Observable<String> saveCollection(String holderCode, String holder, String catalogId,
                                             String phone, String areas, String applyConditionJson) {
        // Sends six keys to licenseCollection/collection; areas and applyConditionJson are
        // forwarded as Strings.
        RequestParams params = new RequestParams();
        params.put("holderCode", holderCode);
        params.put("holder", holder);
        params.put("catalogId", catalogId);
        params.put("phone", phone);
        params.put("areas", areas);
        params.put("applyConditionJson", applyConditionJson);
        return mapData(apiService.requestTwoLevel("licenseCollection", "collection", params.buildParams()), String.class);
    }

    //根据typeCode获取列表数据
    public Observable<LincenseTotalEntity> getLicenseListByType(String typeCode) {
        // Sends typeCode to zhengzhou/V1/getLicenseList and maps the reply to LincenseTotalEntity.
        RequestParams params = new RequestParams();
        params.put("typeCode", typeCode);
        return mapData(apiService.requestThreeLevel("zhengzhou", "V1", "getLicenseList", params.buildParams()), LincenseTotalEntity.class);
    }

    //获取关联的证照或材料
    public Observable<relevanceLicenseEntity> getRelevantLicenseOrMaterial(String type, String typeId) {
        // Sends type and typeId to zhengzhou/V1/getLicenseOrmaterialByTypeList and maps the reply
        // to relevanceLicenseEntity.
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("typeId", typeId);
        return mapData(apiService.requestThreeLevel("zhengzhou", "V1", "getLicenseOrmaterialByTypeList", params.buildParams()), relevanceLicenseEntity.class);
    }

    //根据材料id获取材料详情
    public Observable<MaterialInfo> getMaterialInfo(String materialId) {
        // Sends only materialId to V1/material/getInfo; the result is MaterialInfo.
        RequestParams params = new RequestParams();
        params.put("materialId", materialId);
        return mapData(apiService.requestThreeLevel("V1", "material", "getInfo", params.buildParams()), MaterialInfo.class);
    }

    //增加法定代表人
    public Observable<CodeMsgEntity> addLegalPerson(String code) {
        RequestParams params = new RequestParams();
        // The code argument is sent as companyId, and the action segment is spelled
        // addLegalPersion.
        params.put("companyId", code);
        return mapData(apiService.requestTwoLevel("ecpservices/v1/company/cert", "addLegalPersion", params.buildParams()), CodeMsgEntity.class);
    }

    /**
     * 获取法定代表人列表
     */
    public Observable<List<CompanyEntity>> getLegalPersonList() {
        // Sends no parameters, so nothing in the request narrows the returned list.
        RequestParams params = new RequestParams();
        return mapToken(apiService.requestTwoLevel("ecpservices/v1/company/cert", "getLegalPersionList", params.buildParams()),
                new TypeToken<List<CompanyEntity>>() {
                });
    }

    //获取当前登录用户的角色类型
    public Observable<List<UserRole>> getUserRoleList() {
        // Also sends no parameters; the roles come back as List<UserRole> through mapToken.
        RequestParams params = new RequestParams();
        return mapToken(apiService.requestTwoLevel("ecpservices/v1/company/cert", "getUserRoleList", params.buildParams()), new TypeToken<List<UserRole>>() {
        });
    }

    //公共服务窗口验证企业授权二维码
    public Observable<LincenseEntity> validateCompanyAuthQrCode(String qrContent, String operatorId, String operatorName,
                                                                String operatorDeviceModel, String operatorMacIp,
                                                                String employAreaCode, String employAreaName,
                                                                String companyId, String remote) {
        // Adds companyId and remote to the seven-field QR set and posts to
        // qrCode/validateCompanyAuthQrCode.
        RequestParams params = new RequestParams();
        params.put("qrContent", qrContent);
        params.put("operatorId", operatorId);
        params.put("operatorName", operatorName);
        params.put("operatorDeviceModel", operatorDeviceModel);
        params.put("operatorMacIp", operatorMacIp);
        params.put("employAreaCode", employAreaCode);
        params.put("employAreaName", employAreaName);
        params.put("companyId", companyId);
        params.put("remote", remote);
        return mapData(apiService.requestTwoLevel("qrCode", "validateCompanyAuthQrCode", params.buildParams()), LincenseEntity.class);
    }

    //在线填报扫码认证接口
    public Observable<publicEntity> validateOnlineFillFormQrCode(String qrContent) {
        // Sends a single qrContent under the BizForm segment; the reply is a publicEntity.
        RequestParams params = new RequestParams();
        params.put("qrContent", qrContent);
        return mapData(apiService.requestTwoLevel("BizForm", "validateOnlineFillFormQrCode", params.buildParams()), publicEntity.class);
    }

    //授权详情获取
    public Observable<CompanyEntity> getAuthorizeDetail(String companyId, String userId, String certificateTableId, String id) {
        // Sends four identifiers. getEntrustDetail calls the same getAuthorizeDetail action with
        // tabType instead of userId and certificateTableId, and maps the reply to EntrustDetail.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("companyId", companyId);
        params.put("certificateTableId", certificateTableId);
        params.put("id", id);
        return mapData(apiService.requestTwoLevel("ecpservices/v1/company/cert", "getAuthorizeDetail", params.buildParams()), CompanyEntity.class);
    }

    //取消授权
    public Observable<CompanyEntity> cancelAuthorize(String companyId, String userId, String certificateTableId, String id) {
        // Sends the same four keys as getAuthorizeDetail. cancelCompanyAuthorize calls the same
        // cancelAuthorize action with only companyId and id.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("companyId", companyId);
        params.put("id", id);
        params.put("certificateTableId", certificateTableId);
        return mapData(apiService.requestTwoLevel("ecpservices/v1/company/cert", "cancelAuthorize", params.buildParams()), CompanyEntity.class);
    }

    //公共服务窗口验证企业证照
    public Observable<LincenseEntity> validateCompanyCertQrCode(String qrContent, String operatorId, String operatorName,
                                                                String operatorDeviceModel, String operatorMacIp,
                                                                String employAreaCode, String employAreaName) {
        RequestParams params = new RequestParams();
        // Sends the seven-field QR set to the two-segment path qrCode/validateCompanyCertQrCode.
        params.put("qrContent", qrContent);
        params.put("operatorId", operatorId);
        params.put("operatorName", operatorName);
        params.put("operatorDeviceModel", operatorDeviceModel);
        params.put("operatorMacIp", operatorMacIp);
        params.put("employAreaCode", employAreaCode);
        params.put("employAreaName", employAreaName);
        return mapData(apiService.requestTwoLevel("qrCode", "validateCompanyCertQrCode", params.buildParams()), LincenseEntity.class);
    }

    //公共服务窗口验证企业材料
    public Observable<LincenseEntity> validateCompanyMaterialQrCode(String qrContent, String operatorId, String operatorName,
                                                                    String operatorDeviceModel, String operatorMacIp, String employAreaCode
            , String employAreaName) {
        RequestParams params = new RequestParams();
        // Uses a three-segment V1 path, while the cert and card variants use two segments.
        params.put("qrContent", qrContent);
        params.put("operatorId", operatorId);
        params.put("operatorName", operatorName);
        params.put("operatorDeviceModel", operatorDeviceModel);
        params.put("operatorMacIp", operatorMacIp);
        params.put("employAreaCode", employAreaCode);
        params.put("employAreaName", employAreaName);
        return mapData(apiService.requestThreeLevel("V1", "qrCode", "validateCompanyMaterialQrCode", params.buildParams()), LincenseEntity.class);
    }

    //公共服务窗口验证企业证件
    public Observable<LincenseEntity> validateCompanyCardQrCode(String qrContent, String operatorId, String operatorName,
                                                                String operatorDeviceModel, String operatorMacIp, String employAreaCode
            , String employAreaName) {
        RequestParams params = new RequestParams();
        // Sends the seven-field QR set to qrCode/validateCompanyCardQrCode and maps the reply to
        // LincenseEntity.
        params.put("qrContent", qrContent);
        params.put("operatorId", operatorId);
        params.put("operatorName", operatorName);
        params.put("operatorDeviceModel", operatorDeviceModel);
        params.put("operatorMacIp", operatorMacIp);
        params.put("employAreaCode", employAreaCode);
        params.put("employAreaName", employAreaName);
        return mapData(apiService.requestTwoLevel("qrCode", "validateCompanyCardQrCode", params.buildParams()), LincenseEntity.class);
    }

    //代办人代办列表接口
    public Observable<CompanyLicenseEntity> getAgentPersonList(String companyId) {
        // Sends companyId and maps the reply to CompanyLicenseEntity, the same type as
        // getPersonalCompanyLicenseList.
        RequestParams params = new RequestParams();
        params.put("companyId", companyId);
        return mapData(apiService.requestTwoLevel("ecpservices/v1/company/cert", "getAgentPersonList", params.buildParams()), CompanyLicenseEntity.class);
    }

    //个人的授权信息列表接口
    public Observable<CompanyLicenseEntity> getPersonalCompanyLicenseList(String companyId) {
        RequestParams params = new RequestParams();
        // The companyId argument is sent under the userId key.
        params.put("userId", companyId);
        return mapData(apiService.requestTwoLevel("ecpservices/v1/company/cert", "getPersonalCompanyLisenceList", params.buildParams()), CompanyLicenseEntity.class);
    }

    //企业授权的证照详情接口
    public Observable<LicenseSurfaceEntity> getCompanyLicenseDetail(String requestKey, String licenseId, String category, String code) {
        RequestParams params = new RequestParams();
        // requestKey is sent under areaCodeLowerKey and code under companyId.
        params.put(AppConstants.RequestParamKeys.areaCodeLowerKey, requestKey);
        params.put("category", category);
        params.put("licenseId", licenseId);
        params.put("companyId", code);
        return mapData(apiService.requestTwoLevel("ecpservices/v1/company/cert", "getCompanyLicenseDetail", params.buildParams()), LicenseSurfaceEntity.class);
    }

    //企业材料详情
    public Observable<MaterialInfo> getCompanyMaterialInfo(String companyId, String materialId) {
        RequestParams params = new RequestParams();
        // Sends two keys and returns MaterialInfo, the same type as getMaterialInfo.
        params.put("materialId", materialId);
        params.put("companyId", companyId);
        return mapData(apiService.requestTwoLevel("ecpservices/v1/company/cert", "getCompanyMaterialInfo", params.buildParams()), MaterialInfo.class);
    }

    /**
     * Arguments map to keys as follows: proveCompanyCode to holderCode, state to stateType,
     * proveType to showType, showType to tabType and proofCompanyCode to flag. page is a String
     * here, while pageSize is the int 10.
     */
    public Observable<AuthLicenseEntity> getEntrustLicenses(String proveCompanyCode, String state, String page, String proveType,
                                                            String companyId, String showType, String proofCompanyCode) {
        RequestParams params = new RequestParams();
        params.put("holderCode", proveCompanyCode);
        params.put("stateType", state);
        params.put("page", page);
        params.put("pageSize", 10);
        params.put("showType", proveType);
        params.put("companyId", companyId);
        params.put("tabType", showType);
        params.put("flag",proofCompanyCode);
        return mapData(apiService.requestTwoLevel("license", "getEntrustLicense", params.buildParams()), AuthLicenseEntity.class);
    }

    //取消授权
    public Observable<CompanyEntity> cancelCompanyAuthorize(String companyId, String id) {
        // Sends only companyId and id to the cancelAuthorize action that cancelAuthorize also
        // uses.
        RequestParams params = new RequestParams();
        params.put("companyId", companyId);
        params.put("id", id);
        return mapData(apiService.requestTwoLevel("ecpservices/v1/company/cert", "cancelAuthorize", params.buildParams()), CompanyEntity.class);
    }

    //获取当前代办详情
    public Observable<EntrustDetail> getEntrustDetail(String companyId, String showType, String id) {
        // showType is sent as tabType; the reply maps to EntrustDetail.
        RequestParams params = new RequestParams();
        params.put("companyId", companyId);
        params.put("tabType", showType);
        params.put("id", id);
        return mapData(apiService.requestTwoLevel("ecpservices/v1/company/cert", "getAuthorizeDetail", params.buildParams()), EntrustDetail.class);
    }

    //获取公示证照类型
    public Observable<List<PublicType>> getPublicLicenseTypes(String areaCode,String holderType) {
        // Reads the publicity license types through mapToken into List<PublicType>.
        RequestParams params = new RequestParams();
        params.put("areaCode", areaCode);
        params.put("holderType", holderType);
        return mapToken(apiService.requestTwoLevel("publicity", "getLicensesType", params.buildParams()),new TypeToken<List<PublicType>>() {});
    }

    //公示查询列表数据
    public Observable<ArrayList<LincenseEntity>> queryPublicity(String proveType, String companyName, String datasourceId) {
        // proveType is sent as licenseTypeCode; the results come back as
        // ArrayList<LincenseEntity>.
        RequestParams params = new RequestParams();
        params.put("licenseTypeCode", proveType);
        params.put("companyName", companyName);
        params.put("datasourceId", datasourceId);
        return mapToken(apiService.requestTwoLevel("publicity", "publicityQuery", params.buildParams()),
                new TypeToken<ArrayList<LincenseEntity>>() {});
    }

    //公示验证查询
    public Observable<ArrayList<LincenseEntity>> verifyPublicity(String licenseTypeCode, String licenseNumber, String datasourceId, String holder, String type) {
        // Sends five keys to publicity/verifyQuery and gets an ArrayList through mapToken.
        RequestParams params = new RequestParams();
        params.put("licenseTypeCode", licenseTypeCode);
        params.put("licenseNumber", licenseNumber);
        params.put("datasourceId", datasourceId);
        params.put("holder", holder);
        params.put("type", type);
        return mapToken(apiService.requestTwoLevel("publicity", "verifyQuery", params.buildParams()),
                new TypeToken<ArrayList<LincenseEntity>>() {});

    }

    //更新证照的隐藏标识
    public Observable<Object> updateHideFlag(String hideFlag, String licenseId) {
        // hideFlag is passed as a String, and the reply is mapped with Object.class.
        RequestParams params = new RequestParams();
        params.put("hideFlag", hideFlag);
        params.put("licenseId",licenseId);
        return mapData(apiService.requestTwoLevel("licenseCollection","updateHideFlag", params.buildParams()), Object.class);
    }
}
