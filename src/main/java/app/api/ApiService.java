/*
 * Declares the app's HTTP calls as a Retrofit interface, so Retrofit builds the implementation and
 * each method returns an RxJava 1 Observable that sends its request only when subscribed. Most
 * methods post their map as form fields to a fixed path resolved against the base URL. The
 * requestOneLevel to requestFourLevel methods instead build the path from segments the caller
 * passes in, and the @Url methods take a full or relative address that replaces the base path.
 * Retrofit URL-encodes @Path values, so a slash inside one segment is sent as %2F and does not add
 * a level. Almost every call yields the BaseResponseEntity2 envelope that ResponseFlattener and
 * ResultMapper unwrap; fetchColorCardInit and postWithAccessToken decode straight into
 * ColorCardInitEntity instead.
 */
package app.api;

import com.pelnetro.licence.entity.BaseResponseEntity2;
import com.pelnetro.licence.entity.ColorCardInitEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 接口
 */
public interface ApiService {
    /**
     * 送证明提交申请单
     */
    @FormUrlEncoded
    @POST("license/prove/submit")
    Observable<BaseResponseEntity2> submitLicenseProve(@FieldMap HashMap<String, String> map);
    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("common/sendVerificationCode")
    Observable<BaseResponseEntity2> sendVerificationCode(@FieldMap HashMap<String, Object> map);

    /**
     * 修改手机号
     */
    @FormUrlEncoded
    @POST("common/updateUserPhoneNo")
    Observable<BaseResponseEntity2> updateUserPhoneNo(@FieldMap HashMap<String, Object> map);

    /**
     * 送证明进度查询
     */
    @FormUrlEncoded
    @POST("license/prove/searchProgress")
    Observable<BaseResponseEntity2> searchProveProgress(@FieldMap HashMap<String, Object> map);

    /**
     * 验证验证码是否正确
     */
    @FormUrlEncoded
    @POST("common/validInfoByVerifyCodeAndIdCard")
    Observable<BaseResponseEntity2> validateInfoByVerifyCode(@FieldMap HashMap<String, Object> map);
    /**
     * 获取当前版本信息
     */
    @FormUrlEncoded
    @POST("common/getCurrentVersionInfo")
    Observable<BaseResponseEntity2> getCurrentVersionInfo(@FieldMap HashMap<String, Object> map);

    //Fetch Color Card Initial Data
    @GET
    Observable<ColorCardInitEntity> fetchColorCardInit(@Url String actt);

    //String Four Part Url
    @POST("{atco}/{actt}/{acts}/{acta}")
    @FormUrlEncoded
    Observable<BaseResponseEntity2> requestFourLevel(@Path("atco") String atco,
                                                   @Path("actt") String actt,
                                                   @Path("acts") String acts,
                                                   @Path("acta") String acta,
                                                   @FieldMap HashMap<String, Object> map);

    //String Three Part Url
    @POST("{atco}/{actt}/{acts}")
    @FormUrlEncoded
    Observable<BaseResponseEntity2> requestThreeLevel(@Path("atco") String atco,
                                                    @Path("actt") String actt,
                                                    @Path("acts") String acts,
                                                    @FieldMap HashMap<String, Object> map);

    //String Two Part Url
    @POST("{atco}/{actt}")
    @FormUrlEncoded
    Observable<BaseResponseEntity2> requestTwoLevel(@Path("atco") String atco,
                                                  @Path("actt") String actt,
                                                  @FieldMap HashMap<String, Object> map);

    //String Whole Url
    @POST
    @FormUrlEncoded
    Observable<BaseResponseEntity2> postUrl(@Url String fullUrl, @FieldMap HashMap<String, Object> map);

    //String Whole Url
    @POST
    @Multipart
    Observable<BaseResponseEntity2> uploadPicture(@Url String fullUrl,
                                                @Part("token") RequestBody token,
                                                @Part("userId") RequestBody userId,
                                                @Part("catalogId") RequestBody catalogId,
                                                @Part List<MultipartBody.Part> parts);

    //Upload With Part Map
    @POST
    @Multipart
    Observable<BaseResponseEntity2> uploadPartMap(@Url String fullUrl,
                                                  @Part("token") RequestBody token,
                                                  @Part("userId") RequestBody userId,
                                                  @Part("catalogId") RequestBody catalogId,
                                                  @PartMap Map<String, RequestBody> partMap);

    //Send Register Code
    @POST("register/sendCode")
    @FormUrlEncoded
    Observable<BaseResponseEntity2> sendRegisterCode(@FieldMap HashMap<String, Object> map);

    //Post Method With access token at Request Header
    @POST
    @FormUrlEncoded
    Observable<ColorCardInitEntity> postWithAccessToken(@Header("AccessToken") String accessToken, @Url String url, @FieldMap HashMap<String, Object> map);

    //POST Form
    @POST
    @FormUrlEncoded
    Observable<BaseResponseEntity2> postFaceUrl(@Url String url, @FieldMap HashMap<String, Object> map);

    /**
     * 校验验证码
     */
    @FormUrlEncoded
    @POST("register/validateCode")
    Observable<BaseResponseEntity2> validateRegisterCode(@FieldMap HashMap<String, Object> map);
    //String One Part Url
    @POST("{act0}")
    @FormUrlEncoded
    Observable<BaseResponseEntity2> requestOneLevel(@Path("act0") String act0,
                                                     @FieldMap HashMap<String, Object> map);
    /**
     * 找密码的短信验证码
     */
    @FormUrlEncoded
    @POST("backPassword/sendCode")
    Observable<BaseResponseEntity2> sendBackPasswordCode(@FieldMap HashMap<String, Object> map);
    /**
     * 验证码校验
     */
    @FormUrlEncoded
    @POST("backPassword/validateCode")
    Observable<BaseResponseEntity2> validateBackPasswordCode(@FieldMap HashMap<String, Object> map);
    /**
     * 提交修改后的密码
     */
    @FormUrlEncoded
    @POST("backPassword/submit")
    Observable<BaseResponseEntity2> submitBackPassword(@FieldMap HashMap<String, Object> map);

    /**
     * 获取城市列表
     */
    @FormUrlEncoded
    @POST("cityInfoList")
    Observable<BaseResponseEntity2> getCityInfoList(@FieldMap HashMap<String, Object> map);

    /**
     * 生成随机码
     */
    @FormUrlEncoded
    @POST("common/makeRadomCode")
    Observable<BaseResponseEntity2> makeRandomCode(@FieldMap HashMap<String, Object> map);

    /**
     * 生成证件使用随机码
     */
    @FormUrlEncoded
    @POST("common/makeLicenseUseRadomCode")
    Observable<BaseResponseEntity2> makeLicenseUseRandomCode(@FieldMap HashMap<String, Object> map);

    /**
     * 获取模块和服务列表
     */
    @FormUrlEncoded
    @POST("common/getModularAndServiceList")
    Observable<BaseResponseEntity2> getModularAndServiceList(@FieldMap HashMap<String, Object> map);

    /**
     * 查询服务器时间
     */
    @FormUrlEncoded
    @POST("common/queryServerTime")
    Observable<BaseResponseEntity2> queryServerTime(@FieldMap HashMap<String, Object> map);

    /**
     * 证明申请
     */
    @FormUrlEncoded
    @POST("certificate/applyCertificate")
    Observable<BaseResponseEntity2> applyCertificate(@FieldMap HashMap<String, Object> map);
    /**
     * 证件查询
     */
    @FormUrlEncoded
    @POST("certificate/findCertificateList")
    Observable<BaseResponseEntity2> findCertificateList(@FieldMap HashMap<String, Object> map);

    /**
     * 查询证件
     */
    @FormUrlEncoded
    @POST("certificate/findCertificate")
    Observable<BaseResponseEntity2> findCertificate(@FieldMap HashMap<String, Object> map);

    /**
     * 验证证件
     */
    @FormUrlEncoded
    @POST("license/verify")
    Observable<BaseResponseEntity2> verifyLicense(@FieldMap HashMap<String, Object> map);

    /**
     * 证件列表
     */
    @FormUrlEncoded
    @POST("license/licenseList")
    Observable<BaseResponseEntity2> listLicenses(@FieldMap HashMap<String, Object> map);

    /**
     * 生成个人二维码
     */
    @FormUrlEncoded
    @POST("qrCode/makePersonQrCode")
    Observable<BaseResponseEntity2> makePersonQrCode(@FieldMap HashMap<String, Object> map);

    /**
     * 更新用户信息
     */
    @FormUrlEncoded
    @POST("common/updateUserInfo")
    Observable<BaseResponseEntity2> updateUserInfo(@FieldMap HashMap<String, Object> map);

    /**
     * 验证证件二维码
     */
    @FormUrlEncoded
    @POST("qrCode/validateLicenseQrCode")
    Observable<BaseResponseEntity2> validateLicenseQrCode(@FieldMap HashMap<String, Object> map);

    /**
     * 获取证件图片
     */
    @FormUrlEncoded
    @POST("license/imgInfo")
    Observable<BaseResponseEntity2> getLicenseImgInfo(@FieldMap HashMap<String, Object> map);

    /**
     * 验证个人二维码
     */
    @FormUrlEncoded
    @POST("qrCode/validatePersonQrCode")
    Observable<BaseResponseEntity2> validatePersonQrCode(@FieldMap HashMap<String, Object> map);

    /**
     * 编目列表
     */
    @FormUrlEncoded
    @POST("license/prove/getCatalogList")
    Observable<BaseResponseEntity2> getCatalogList(@FieldMap HashMap<String, Object> map);

    /**
     * 申请证明需先准备的材料清单
     */
    @FormUrlEncoded
    @POST("license/prove/getApplyRequirement")
    Observable<BaseResponseEntity2> getApplyRequirement(@FieldMap HashMap<String, Object> map);

    /**
     * 目录信息
     */
    @FormUrlEncoded
    @POST("license/prove/getCatalogInfo")
    Observable<BaseResponseEntity2> getCatalogInfo(@FieldMap HashMap<String, Object> map);
    /**
     * 证件面信息
     */
    @FormUrlEncoded
    @POST("license/licenseSurface")
    Observable<BaseResponseEntity2> getLicenseSurface(@FieldMap HashMap<String, Object> map);
    /**
     * 修改证件
     */
    @FormUrlEncoded
    @POST("certificate/updateCertificate")
    Observable<BaseResponseEntity2> updateCertificate(@FieldMap HashMap<String, Object> map);

    /**
     * 获取用户协议
     */
    @FormUrlEncoded
    @POST("common/getUserProtocol")
    Observable<BaseResponseEntity2> getUserProtocol(@FieldMap HashMap<String, Object> map);

    /**
     * Each map value becomes a form field through Retrofit's string converter, which by default
     * uses toString, so Integer or Boolean entries arrive as their text; a null key or value makes
     * the call fail with IllegalArgumentException before anything is sent.
     */
    @FormUrlEncoded
    @POST("license/searchLicense")
    Observable<BaseResponseEntity2> searchLicense(@FieldMap HashMap<String, Object> map);

    /**
     * The path has no leading slash, so it is appended to the base URL's path: with a base URL
     * ending in /api/ the request goes to /api/license/getCertificate, whereas a leading slash
     * would replace the /api part.
     */
    @FormUrlEncoded
    @POST("license/getCertificate")
    Observable<BaseResponseEntity2> getCertificate(@FieldMap HashMap<String, Object> map);

    /**
     * The Observable emits the raw envelope, so a non-zero head.status still arrives through
     * onNext here; it becomes an error only after ResponseFlattener.flatResponse checks it.
     */
    @FormUrlEncoded
    @POST("qrCode/scanLicenseQrCode")
    Observable<BaseResponseEntity2> scanLicenseQrCode(@FieldMap HashMap<String, Object> map);

    /**
     * Retrofit form-encodes the map's keys and values itself, so callers pass ids and text
     * unescaped; an empty map sends an empty form body, while a null map fails when the call is
     * built.
     */
    @FormUrlEncoded
    @POST("license/getLicenseById")
    Observable<BaseResponseEntity2> getLicenseById(@FieldMap HashMap<String, Object> map);

    /**
     * The parameter is declared as the concrete HashMap, so a caller holding another Map
     * implementation has to copy it into a HashMap before calling.
     */
    @FormUrlEncoded
    @POST("login/loginByVerifyCode")
    Observable<BaseResponseEntity2> loginByVerifyCode(@FieldMap HashMap<String, Object> map);

    /**
     * Each subscription to the returned Observable sends its own request, so subscribing twice
     * sends the code request twice; a caller that needs the result in two places should share one
     * subscription.
     */
    @FormUrlEncoded
    @POST("common/sendAreaVerifyCode")
    Observable<BaseResponseEntity2> sendAreaVerifyCode(@FieldMap HashMap<String, Object> map);

    /**
     * Network failures and non-2xx HTTP statuses reach the subscriber as onError from the RxJava
     * call adapter rather than as an envelope, so they pass through ResponseFlattener's concatMap
     * without being inspected.
     */
    @FormUrlEncoded
    @POST("common/verifyPhoneCode")
    Observable<BaseResponseEntity2> verifyPhoneCode(@FieldMap HashMap<String, Object> map);

    /**
     * Once past ResponseFlattener, the result can be read with ResultMapper.mapData, mapToken or
     * mapJsonData, all of which expect the BaseResponseEntity2 envelope declared here.
     */
    @FormUrlEncoded
    @POST("common/sendBusinessVerifyCode")
    Observable<BaseResponseEntity2> sendBusinessVerifyCode(@FieldMap HashMap<String, Object> map);
}
