/*
 * Keeps the app's small pieces of local state (codes, ids, flags, role data, user and config
 * objects and cached lists) in one LruJsonCache obtained from the Context given to the
 * constructor. A setter writes a value under a fixed string key, or under a caller-supplied key
 * joined to a fixed suffix, and the paired getter reads that same key back. The key string is the
 * only link between the two, so it must be changed on both sides together. String getters turn a
 * missing entry into a default, mostly the empty string, while object getters mostly return null.
 * Lists are written with putList and read either directly or as an rx Observable.
 */
package com.pelnetro.licence.cache;

import android.content.Context;
import android.text.TextUtils;

import com.pelnetro.licence.entity.CitySerEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.MaterialWebEntity;
import com.pelnetro.licence.entity.SubjectEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.entity.UserRole;
import com.pelnetro.licence.sdk.config.CunzhengDetailConfig;
import com.pelnetro.licence.sdk.config.LicensePackageConfig;
import com.pelnetro.licence.sdk.config.LincenseTabConfig;

import java.util.List;

import rx.Observable;

/**
 * 本地配置数据缓存
 */
public final class CachConfigDataUtil {

    private Context mContext;
    LruJsonCache mLruJsonCache;
    public CachConfigDataUtil(Context mContext) {
        // The cache comes from LruJsonCache.get with the context passed in, and every read and
        // write in this class goes through this one reference.
        this.mLruJsonCache = LruJsonCache.get(mContext);
        this.mContext=mContext;
    }
    /**
     * 保存PIN码
     *
     * @param pin Pin码
     */
    public void setPin(String key, String pin) {
        // Null or empty PINs are dropped, so a PIN already stored under the same key stays in
        // place instead of being overwritten with a blank.
        if (pin == null || pin.equals("")) {
            return;
        }
        mLruJsonCache.put(key, pin);
    }

    /**
     * 获取Pin码
     *
     * @return 返回存储的用户Pin码
     */
    public String getPin(String key) {
        // A missing entry comes back as the empty string, so callers test for emptiness rather
        // than null; the lookup runs once for the test and again for the result.
        return mLruJsonCache.getAsString(key) != null ? mLruJsonCache.getAsString(key)
                : "";
    }

    /**
     * 保存首次注册标记
     */
    public void setFitstRegister(String pin) {
        // Unlike setPin, there is no blank check here, so whatever value the caller passes is
        // handed straight to the cache under the fixed key.
        mLruJsonCache.put("firstRegister", pin);
    }

    /**
     * 获取首次注册标记
     */
    public String getFitstRegister() {
        return mLruJsonCache.getAsString("firstRegister") != null ? mLruJsonCache.getAsString("firstRegister")
                : "";
    }

    /**
     * 保存旧用户id
     */
    public void setOldUserId(String pin) {
        mLruJsonCache.put("oldUserId", pin);
    }

    /**
     * 获取旧用户id
     */
    public String getOldUserId() {
        return mLruJsonCache.getAsString("oldUserId") != null ? mLruJsonCache.getAsString("oldUserId")
                : "";
    }

    /**
     * 保存验证码
     *
     * @param verifyCode 验证码
     */
    public void setVerifyCode(String verifyCode) {
        mLruJsonCache.put("verifyCode", verifyCode);
    }

    /**
     * 获取验证码
     */
    public String getVerifyCode() {
        return mLruJsonCache.getAsString("verifyCode") != null ? mLruJsonCache.getAsString("verifyCode")
                : "";
    }

    /**
     * Decides from the cached role type alone and is true only when getRoleType returns exactly
     * "1" or "5"; for example "5" gives true and "2" gives false, while a never-set role type
     * comes back as "" and gives false at the first check.
     */
    public boolean isLegalAndAdmin(){
        if(TextUtils.isEmpty(getRoleType())){ //空的说明只有个人
            return false;
        }
        // The comparison is exact string equality, so values such as " 1" or "01" do not match.
        if(getRoleType().equals("1") || getRoleType().equals("5")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 保存材料信息
     *
     * @param materialWebEntity 材料信息保存到本地
     */
    public void setMaterialWebEntity(MaterialWebEntity materialWebEntity) {
        // A null entity is ignored, leaving any earlier material entry untouched.
        if (materialWebEntity != null) {
            mLruJsonCache.put("material_info", materialWebEntity);
        }
    }

    public MaterialWebEntity getMaterialWebEntity() {
        // Returns the stored object cast to MaterialWebEntity, or null when nothing is stored
        // under "material_info"; the cast relies on only MaterialWebEntity objects being written
        // to that key.
        if (mLruJsonCache.getAsObject("material_info") != null) {
            return (MaterialWebEntity) mLruJsonCache.getAsObject("material_info");
        }
        return null;
    }

    /**
     * 保存公司id
     *
     * @param companyId 公司id
     */
    public void setCompanyId(String companyId) {
        mLruJsonCache.put("COMPANYID", companyId);
    }

    /**
     * 获取公司id
     */
    public String getCompanyId() {
        return mLruJsonCache.getAsString("COMPANYID")==null?"":mLruJsonCache.getAsString("COMPANYID");
    }

    /**
     * 保存头部视图的关闭状态
     */
    public void setRepairHeadColse(String key, String companyId) {
        // The entry key is the caller's key with "headview" appended, so key "repair" is stored as
        // "repairheadview"; isRepairHeadColse must be given the same key to read it back.
        mLruJsonCache.put(key+"headview", companyId);
    }

    /**
     * 获取头部视图的关闭状态
     */
    public String isRepairHeadColse(String key) {
        // Rebuilds the same composed key and returns "" when it has no entry.
        return mLruJsonCache.getAsString(key + "headview")==null?"":mLruJsonCache.getAsString(key + "headview");
    }

    /**
     * 保存主体信息
     */
    public void setSubjectInfo(SubjectEntity subjectInfo) {
        if (subjectInfo != null) {
            mLruJsonCache.put("subject", subjectInfo);
        }
    }

    /**
     * 获取主体信息
     */
    public SubjectEntity getSubjectInfo() {
        if (mLruJsonCache.getAsObject("subject") != null) {
            return (SubjectEntity) mLruJsonCache.getAsObject("subject");
        }
        // Unlike most object getters here, a missing subject yields a fresh empty SubjectEntity
        // rather than null, so callers can read it without a null check; changes made to that new
        // object are not stored unless it is passed to setSubjectInfo.
        return new SubjectEntity();
    }

    /**
     * 删除用户信息
     */
    public void delUser() {
        // Removes only the "user" entry; the separate "userInfo" entry written by setUserInfo is
        // cleared by delUserInfo.
        remove("user");
    }

    /**
     * 保存用户基本信息
     *
     * @param user 用户基本信息保存到本地
     */
    public void setUser(User user) {
        if (user != null) {
            mLruJsonCache.put("user", user);
        }
    }

    /**
     * 获取用户信息
     */
    public User getUser() {
        // Returns null when no user is cached, so callers must check before use.
        if (mLruJsonCache.getAsObject("user") != null) {
            return (User) mLruJsonCache.getAsObject("user");
        }
        return null;
    }
    /**
     * This setter and the two below skip null and store the object under their own key; the
     * matching getters return null when that key has no entry.
     */
    public void setLicensePackageConfig(LicensePackageConfig config) {
        if (config != null) {
            mLruJsonCache.put("LicensePackageConfig", config);
        }
    }
    /**
     * Writes under "SELECTLISENSETAB", the same key that getSelectLisenseTabConfig reads.
     */
    public void setSelectLisenceTabConfig(LincenseTabConfig config) {
        if (config != null) {
            mLruJsonCache.put("SELECTLISENSETAB", config);
        }
    }
    public void setCunzhengLogoConfig(CunzhengDetailConfig config) {
        if (config != null) {
            mLruJsonCache.put("CUNZHENGLOGOCONFIG", config);
        }
    }
    public CunzhengDetailConfig getCunzhengLogoConfig() {
        if (mLruJsonCache.getAsObject("CUNZHENGLOGOCONFIG") != null) {
            return (CunzhengDetailConfig) mLruJsonCache.getAsObject("CUNZHENGLOGOCONFIG");
        }
        return null;
    }
    public LincenseTabConfig getSelectLisenseTabConfig() {
        if (mLruJsonCache.getAsObject("SELECTLISENSETAB") != null) {
            return (LincenseTabConfig) mLruJsonCache.getAsObject("SELECTLISENSETAB");
        }
        return null;
    }
    public LicensePackageConfig getLicensePackageConfig() {
        if (mLruJsonCache.getAsObject("LicensePackageConfig") != null) {
            return (LicensePackageConfig) mLruJsonCache.getAsObject("LicensePackageConfig");
        }
        return null;
    }

    /**
     * 删除用户信息
     */
    public void delUserInfo() {
        remove("userInfo");
    }

    /**
     * 保存用户信息
     *
     * @param user 用户信息保存到本地
     */
    public void setUserInfo(User user) {
        // Stored under "userInfo", apart from the "user" entry, so setUser and setUserInfo can
        // hold two different User objects at once.
        if (user != null) {
            mLruJsonCache.put("userInfo", user);
        }
    }

    /**
     * 获取用户信息
     */
    public User getUserInfo() {
        if (mLruJsonCache.getAsObject("userInfo") != null) {
            return (User) mLruJsonCache.getAsObject("userInfo");
        }
        return null;
    }

    //获取和设置手机位置信息
    public void setLocationInfo(String info) {
        mLruJsonCache.put("locationInfo", info);
    }

    public String getLocationInfo() {
        return mLruJsonCache.getAsString("locationInfo") != null ? mLruJsonCache.getAsString("locationInfo") : "";
    }


    public void setChangePhoneNum(String info) {
        mLruJsonCache.put("change_phone_num", info);
    }

    public String getChangePhoneNum() {
        // The default here is "0" rather than "", so a never-set value reads as the string zero.
        return mLruJsonCache.getAsString("change_phone_num") != null ? mLruJsonCache.getAsString("change_phone_num") : "0";
    }

    public void setTime(String info) {
        mLruJsonCache.put("time", info);
    }

    public String getTime() {
        return mLruJsonCache.getAsString("time") != null ? mLruJsonCache.getAsString("time") : "";
    }

    public void setHomeData(List<CitySerEntity> category) {
        // Null and empty lists are both skipped, so an earlier non-empty home list survives an
        // empty refresh.
        if (category != null && category.size() > 0) {
            mLruJsonCache.putList("home_data", category);
        }
    }

    /**
     * Returns an Observable rather than the list itself, built by RxGetList with CitySerEntity as
     * the element class so the stored items are read back as that type.
     */
    public Observable<List<CitySerEntity>> getHomedata() {
        return RxGetList("home_data",CitySerEntity.class);
    }
    public void setHomeLisenceData(List<LincenseEntity> category) {
        if (category != null && category.size() > 0) {
            mLruJsonCache.putList("home_lisence_data", category);
        }
    }
    public Observable<List<LincenseEntity>> getHomeLisenceData() {
        return RxGetList("home_lisence_data",LincenseEntity.class);
    }
    /**
     * Unlike the home lists, an empty list is stored here and only null is skipped, so an empty
     * publicity list replaces an older one.
     */
    public void setPublictyData(List<String> category) {
        if (category != null ) {
            mLruJsonCache.putList("PublictyData", category);
        }
    }
    /**
     * Reads the list synchronously, with String as the element type.
     */
    public List<String> getPublictyData() {
        return mLruJsonCache.getList("PublictyData", String.class);
    }
    /** 缓存首次加载证照包的标记*/
    public void setFirstLoadLicensePackage(String category) {
        mLruJsonCache.put("FirstLoadLicensePackage", category);
    }
    public String getFirstLoadLicensePackage() {
        return mLruJsonCache.getAsString("FirstLoadLicensePackage") != null ? mLruJsonCache.getAsString("FirstLoadLicensePackage") : "";
    }
    /**
     * 设置主题色
     * @param color
     */
    public void setThemeColor(String color){
        // Empty or null colours are ignored, so the last stored theme colour is kept; the area
        // code, app key, login id and UUID setters below apply the same rule.
        if(!TextUtils.isEmpty(color)) {
            mLruJsonCache.put("setThemeColor",color);
        }
    }
    /**
     * 获取主题色
     */
    public String getThemeColor(){
        return mLruJsonCache.getAsString("setThemeColor")!=null? mLruJsonCache.getAsString("setThemeColor"):"";
    }
    /**
     * 设置区域编码
     * @param areaCode
     */
    public void setAreaCode(String areaCode){
        if(!TextUtils.isEmpty(areaCode)) {
            mLruJsonCache.put("areaCode",areaCode);
        }
    }
    /**
     * 获取区域编码
     */
    public String getAreaCode(){
        return mLruJsonCache.getAsString("areaCode")!=null? mLruJsonCache.getAsString("areaCode"):"";
    }
    /**
     * There is no emptiness check, unlike setAreaCode above, so an empty code replaces the stored
     * one.
     */
    public void setFunctionCode(String code) {
       mLruJsonCache.put("functionCode",code);
    }
    /**
     * 获取功能编码
     */
    public String getFunctionCode(){
        return mLruJsonCache.getAsString("functionCode")!=null? mLruJsonCache.getAsString("functionCode"):"";
    }
    public void setAppKey(String appKey){
        if(!TextUtils.isEmpty(appKey)) {
            mLruJsonCache.put("appKey",appKey);
        }
    }
    /**
     * 获取appkey
     */
    public String getAppKey(){
        return mLruJsonCache.getAsString("appKey")!=null? mLruJsonCache.getAsString("appKey"):"";
    }
    public void setMaterialId(String str){
        mLruJsonCache.put("materialId",str);
    }
    public String getMaterialId(){
        return mLruJsonCache.getAsString("materialId")!=null? mLruJsonCache.getAsString("materialId"):"";
    }
    /**
     * 设置登陆id
     * @param loginID
     */
    public void setLoginID(String loginID){
        if(!TextUtils.isEmpty(loginID)) {
            mLruJsonCache.put("loginID",loginID);
        }
    }
    /**
     * 获取登陆id
     */
    public String getLoginID(){
        return mLruJsonCache.getAsString("loginID")!=null? mLruJsonCache.getAsString("loginID"):"";
    }

    /**
     * An empty or null UUID is ignored, so a stored UUID is not replaced by a blank one.
     */
    public void saveUUID(String str) {
        if(!TextUtils.isEmpty(str)) {
            mLruJsonCache.put("uuid", str);
        }
    }
    public String getUUID() {
        return mLruJsonCache.getAsString("uuid")!=null? mLruJsonCache.getAsString("uuid"):"";
    }

    /**
     * 保存AES签名结果
     * @param aes
     */
    public void setAESsignResult(String id,String aes){
        // The key is the id followed by "_AES", so id "42" is stored as "42_AES" and each id keeps
        // its own result.
        mLruJsonCache.put(id + "_AES",aes);
    }
    /**
     * 获取AES签名结果
     */
    public String getAESsignResult(String id){
        // Reads the same "id_AES" key for the given id and returns "" when it is absent.
        return mLruJsonCache.getAsString(id + "_AES")!=null? mLruJsonCache.getAsString(id+"_AES"):"";
    }

    public void saveSmsShow(String str){
        mLruJsonCache.put("isSmsShow",str);
    }
    public String getSmsShow(){
        return mLruJsonCache.getAsString("isSmsShow")!=null? mLruJsonCache.getAsString("isSmsShow"):"";
    }

    /**
     * 设置所有角色
     * @param userRoleEntits
     */
    public void setUserRoles(List<UserRole> userRoleEntits) {
        // Stored with putList; getUserRoles reads it back with UserRole as the element class.
        mLruJsonCache.putList("user_role_entitys", userRoleEntits);
    }

    /**
     * 获取所有角色
     */
    public List<UserRole> getUserRoles(){
        // Returns whatever getList yields for "user_role_entitys", null included.
        List<UserRole> userRoles = mLruJsonCache.getList("user_role_entitys", UserRole.class);
        if(userRoles != null){
            return userRoles;
        }else{
            return null;
        }
    }

    /**
     * Stored under its own key, apart from the current role kept by setUserRole and the role list
     * kept by setUserRoles.
     */
    public void savePersonAdminID(UserRole settings) {
        if (settings != null) {
            mLruJsonCache.put("SAVEPERSONADMINID", settings);
        }
    }

    public UserRole getPersonAdminID() {
        if (mLruJsonCache.getAsObject("SAVEPERSONADMINID") != null) {
            return (UserRole) mLruJsonCache.getAsObject("SAVEPERSONADMINID");
        }
        return null;
    }

    /**
     * 设置查询登录人的角色类型
     * @param roleType
     */
    public void setRoleType(String roleType){
            // Written with no blank check, so storing "" here makes isLegalAndAdmin return false.
            mLruJsonCache.put("ROLETYPE",roleType);
    }
    /**
     * 获取查询登录人的角色类型
     */
    public String getRoleType(){
        // isLegalAndAdmin calls this up to three times per check, and each call is a separate
        // cache read.
        return mLruJsonCache.getAsString("ROLETYPE")!=null? mLruJsonCache.getAsString("ROLETYPE"):"";
    }


    /**
     * 设置用户角色id
     * @param userRoleId
     */
    public void setUserRoleId(String userRoleId){
        mLruJsonCache.put("user_role_id",userRoleId);
    }

    /**
     * 获取用户角色id
     */
    public String getUserRoleId(){
        return mLruJsonCache.getAsString("user_role_id")!=null? mLruJsonCache.getAsString("user_role_id"):"";
    }

    /**
     * 设置用户角色信息
     * @param userRole
     */
    public void setUserRole(UserRole userRole) {
        mLruJsonCache.put("user_role_entity", userRole);
    }

    /**
     * 获取用户角色信息
     */
    public UserRole getUserRole(){
        // Returns null when nothing is stored; otherwise returns the cached object cast to
        // UserRole.
        return mLruJsonCache.getAsObject("user_role_entity")!=null?(UserRole) mLruJsonCache.getAsObject("user_role_entity"):null;
    }
    public void saveSecurityProductCode(String securityProductCode) {
        mLruJsonCache.put("securityProductCode",securityProductCode);
    }
    /**
     * 获取数据安全产品的关联产品编码
     */
    public String getSecurityProductCode() {
        return mLruJsonCache.getAsString("securityProductCode")!=null? mLruJsonCache.getAsString("securityProductCode"):"";
    }

    /**
     * Passes the key and element class to the cache's own RxGetList; clazz is a raw Class, so the
     * compiler does not check that it matches the caller's T.
     */
    public <T> Observable<List<T>> RxGetList(String key, Class clazz) {
        return mLruJsonCache.RxGetList(key,clazz);
    }
    /**
     * Deletes one entry by its exact key; composed keys such as "repairheadview" or "42_AES" must
     * be passed in full.
     */
    public void remove(String key) {
         mLruJsonCache.remove(key);
    }
    /**
     * Empties the whole cache, removing every key stored through this class, including user, role
     * and config entries.
     */
    public void clear() {
        mLruJsonCache.clear();
    }

    public<T> String get(String s, boolean b, Class<T> tClass) {
        return "";
    }
}
