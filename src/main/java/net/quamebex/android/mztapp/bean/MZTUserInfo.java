/*
 * Holds one signed-in user's profile as mutable fields with getter and setter pairs. These cover
 * account and token data, identity card details, population data, certificate validity, auth
 * levels and a block of LEGALPERSON fields. Because it implements Serializable and no field is
 * transient, every field, the token and password strings included, goes into any serialized copy.
 * No field is validated or linked to another, and each setter stores its argument as given, null
 * included. Every String except LEGALPERSON_ELECURL starts as "", and the ints start at 0 except
 * USER_TYPE, IS_LONGTERM and YWTYDM, which start at 1.
 */
package net.quamebex.android.mztapp.bean;

import java.io.Serializable;

public class MZTUserInfo implements Serializable {

    /**账号ID**/
    private String USER_ID = ""; 
    /**
     * Returns "" on a new instance because every String field here except LEGALPERSON_ELECURL is
     * initialized to "", so callers get empty text rather than null unless a setter stores null.
     */
    public  String getUSER_ID() {
        return this.USER_ID;
    }
    public  void setUSER_ID(String value) {
        this.USER_ID = value;
    }

    /**登录TOKEN**/
    private String USER_TOKEN = ""; 
    /**
     * The token is an ordinary non-transient field, so it is included whenever this object is
     * serialized.
     */
    public  String getUSER_TOKEN() {
        return this.USER_TOKEN;
    }    
    public  void setUSER_TOKEN(String value) {
        this.USER_TOKEN = value;
    }

    /**账号证件**/
    private String USER_IDCARD = ""; 
    public  String getUSER_IDCARD() {
        return this.USER_IDCARD;
    }

    public  void setUSER_IDCARD(String value) {
        this.USER_IDCARD = value;
    }

    /**用户姓名**/
    private String USER_NAME = ""; 
    public  String getUSER_NAME() {
        return this.USER_NAME;
    }

    public  void setUSER_NAME(String value) {
        this.USER_NAME = value;
    }

    /**用户类型：1:个人 ,2:经办人**/
    private int USER_TYPE = 1; 
    /**
     * Starts at 1, so an object whose type is never set reads as the first kind in the field note,
     * not as 2.
     */
    public  int getUSER_TYPE(){
        return this.USER_TYPE;

    }

    /**
     * Stores any int; values outside 1 and 2 are kept without a check.
     */
    public  void setUSER_TYPE(int value) {
        this.USER_TYPE = value;
    }

    /**用户手机号**/
    private String USER_MOBILE = ""; 
    public  String getUSER_MOBILE() {
        return this.USER_MOBILE;
    }

    public  void setUSER_MOBILE(String value) {
        this.USER_MOBILE = value;
    }

    /**用户名**/
    private String USER_ACCOUNT = ""; 
    public  String getUSER_ACCOUNT() {
        return this.USER_ACCOUNT;
    }

    public  void setUSER_ACCOUNT(String value) {
        this.USER_ACCOUNT = value;
    }

    /**用户邮箱**/
    private String USER_EMAIL = ""; 
    public  String getUSER_EMAIL() {
        return this.USER_EMAIL;
    }

    public  void setUSER_EMAIL(String value) {
        this.USER_EMAIL = value;
    }

    /**用户认证等级：0:未认证 ,1:初级,2:高级**/
    private int USER_AUTHLEVEL = 0; 
    /**
     * A new instance reports 0, the lowest level in the field note, until the setter runs.
     */
    public  int getUSER_AUTHLEVEL() {
        return this.USER_AUTHLEVEL;
    }

    public  void setUSER_AUTHLEVEL(int value) {
        this.USER_AUTHLEVEL = value;
    }

    /**用户头像URL**/
    private String USER_PHOTOURL = ""; 
    public  String getUSER_PHOTOURL() {
        return this.USER_PHOTOURL;
    }

    public  void setUSER_PHOTOURL(String value){
        this.USER_PHOTOURL = value;
    }

    /**用户登录常用地市**/
    private String USER_CITYCODE = ""; 
    public  String getUSER_CITYCODE() {
        return this.USER_CITYCODE;
    }

    public  void setUSER_CITYCODE(String value) {
        this.USER_CITYCODE = value;
    }

    /**当前账户所拥有的初级渠道编码，链接多个渠道用逗号分隔**/
    private String USER_JUNIORCHANNEL = ""; 
    /**
     * Returns every channel joined in one string, so two channels read like "A,B" and callers
     * split on the comma; in Java "".split(",") yields one empty element, so the "" default should
     * be tested before splitting.
     */
    public  String getUSER_JUNIORCHANNEL() {
        return this.USER_JUNIORCHANNEL;
    }

    /**
     * Takes the joined string as given, with no trimming, deduplication or separator check.
     */
    public  void setUSER_JUNIORCHANNEL(String value) {
        this.USER_JUNIORCHANNEL = value;
    }

    /**当前账户所拥有的高级渠道编码，链接多个渠道用逗号分隔**/
    private String USER_HIGHCHANNEL = ""; 
    /**
     * Uses the same comma-joined form as USER_JUNIORCHANNEL but in a separate field, so a code can
     * appear in both strings; nothing here keeps them apart.
     */
    public  String getUSER_HIGHCHANNEL() {
        return this.USER_HIGHCHANNEL;
    }

    public  void setUSER_HIGHCHANNEL(String value) {
        this.USER_HIGHCHANNEL = value;
    }

    /**当前证件的有效期开始时间**/
    private String CERTS_EFFECTDATE = ""; 
    /**
     * Dates are kept as Strings with no format enforced here, so comparing the start and end of
     * validity needs parsing by the caller.
     */
    public  String getCERTS_EFFECTDATE() {
        return this.CERTS_EFFECTDATE;
    }

    public  void setCERTS_EFFECTDATE(String value) {
        this.CERTS_EFFECTDATE = value;
    }

    /**当前证件的有效期结束时间**/
    private String CERTS_VALIDDATE = ""; 
    public  String getCERTS_VALIDDATE() {
        return this.CERTS_VALIDDATE;
    }
    public  void setCERTS_VALIDDATE(String value) {
        this.CERTS_VALIDDATE = value;
    }

    /**人口信息：年龄**/
    private String POPULATION_AGE = "";
    /**
     * The age is a String, so arithmetic needs parsing, and Integer.parseInt on the "" default
     * throws NumberFormatException.
     */
    public  String getPOPULATION_AGE() {
        return this.POPULATION_AGE;
    }

    public  void setPOPULATION_AGE(String value) {
        this.POPULATION_AGE = value;
    }

    /**人口信息：性别 1男 2女**/
    private int POPULATION_SEX = 0;
    /**
     * The default 0 matches neither 1 nor 2 from the field note, so an unset sex stays
     * distinguishable from a real value.
     */
    public  int getPOPULATION_SEX() {
        return this.POPULATION_SEX;
    }

    /**
     * Any int is stored, including values outside 1 and 2.
     */
    public  void setPOPULATION_SEX(int value) {
        this.POPULATION_SEX = value;
    }

    /**人口信息：出生年月日**/
    private String POPULATION_BIRTHDAY = "";
    public  String getPOPULATION_BIRTHDAY() {
        return this.POPULATION_BIRTHDAY;
    }

    public  void setPOPULATION_BIRTHDAY(String value) {
        this.POPULATION_BIRTHDAY = value;
    }

    /**人口信息：民族**/
    private String POPULATION_NATION = "";
    public  String getPOPULATION_NATION() {
        return this.POPULATION_NATION;
    }

    public  void setPOPULATION_NATION(String value) {
        this.POPULATION_NATION = value;
    }

    /**人口信息：身份证地市**/
    private String POPULATION_CCITYCODE = "";
    /**
     * POPULATION_CCITYCODE and POPULATION_CITYCODE are separate fields; no code here copies one
     * into the other, so they can differ.
     */
    public  String getPOPULATION_CCITYCODE() {
        return this.POPULATION_CCITYCODE;
    }

    public  void setPOPULATION_CCITYCODE(String value) {
        this.POPULATION_CCITYCODE = value;
    }

    /**人口信息：身份证地区**/
    private String POPULATION_CAREACODE = "";
    public  String getPOPULATION_CAREACODE() {
        return this.POPULATION_CAREACODE;
    }

    public  void setPOPULATION_CAREACODE(String value) {
        this.POPULATION_CAREACODE = value;
    }

    /**人口信息：身份证地址**/
    private String POPULATION_CADDRESS = "";
    public  String getPOPULATION_CADDRESS() {
        return this.POPULATION_CADDRESS;
    }

    public  void setPOPULATION_CADDRESS(String value) {
        this.POPULATION_CADDRESS = value;
    }

    /**人口信息：当前地区**/
    private String POPULATION_AREACODE = "";
    public  String getPOPULATION_AREACODE() {
        return this.POPULATION_AREACODE;
    }

    public  void setPOPULATION_AREACODE(String value) {
        this.POPULATION_AREACODE = value;
    }

    /**人口信息：当前地市**/
    private String POPULATION_CITYCODE = "";
    public  String getPOPULATION_CITYCODE() {
        return this.POPULATION_CITYCODE;
    }

    public  void setPOPULATION_CITYCODE(String value) {
        this.POPULATION_CITYCODE = value;
    }

    /**人口信息：身份证省份**/
    private String POPULATION_CPROCODE = "";
    public  String getPOPULATION_CPROCODE() {
        return this.POPULATION_CPROCODE;
    }

    public  void setPOPULATION_CPROCODE(String value) {
        this.POPULATION_CPROCODE = value;
    }

    /**人口信息：当前省份**/
    private String POPULATION_PROCODE = "";
    public  String getPOPULATION_PROCODE() {
        return this.POPULATION_PROCODE;
    }

    public  void setPOPULATION_PROCODE(String value) {
        this.POPULATION_PROCODE = value;
    }

    /**当前账号实名认证时间**/
    private String USER_AUTIME = "";
    public  String getUSER_AUTIME() {
        return this.USER_AUTIME;
    }

    public  void setUSER_AUTIME(String value) {
        this.USER_AUTIME = value;
    }

    /**身份证正面**/
    private String SFZ_FONTPATH = "";
    /**
     * Only a String is held, so serializing this object carries that text and not any file it may
     * point to.
     */
    public  String getSFZ_FONTPATH() {
        return this.SFZ_FONTPATH;
    }

    public  void setSFZ_FONTPATH(String value) {
        this.SFZ_FONTPATH = value;
    }

    /**身份证反面**/
    private String SFZ_BACKPATH = "";
    public  String getSFZ_BACKPATH() {
        return this.SFZ_BACKPATH;
    }

    public  void setSFZ_BACKPATH(String value) {
        this.SFZ_BACKPATH = value;
    }

    /**是否是永久证件 **/
    private int IS_LONGTERM = 1;
    /**
     * Starts at 1 rather than 0, so an object never given this value reports 1; the setter stores
     * any int without a range check.
     */
    public  int getIS_LONGTERM() {
        return this.IS_LONGTERM;
    }

    public  void setIS_LONGTERM(int value) {
        this.IS_LONGTERM = value;
    }

    /**签发机关**/
    private String CERTS_SIGNORG = "";
    public  String getCERTS_SIGNORG() {
        return this.CERTS_SIGNORG;
    }

    public  void setCERTS_SIGNORG(String value) {
        this.CERTS_SIGNORG = value;
    }

    /**用户密码是否配置 1未配置,0配置**/
    private int USER_CONFIGPASS = 0;
    /**
     * The encoding is inverted from a usual flag: 1 means not configured and 0 configured, so the
     * default 0 reports a configured password.
     */
    public  int getUSER_CONFIGPASS() {
        return this.USER_CONFIGPASS;
    }

    public  void setUSER_CONFIGPASS(int value) {
        this.USER_CONFIGPASS = value;
    }

    /**现住地市**/
    private String CZD_CITYCODE = "";
    /**
     * The CZD_* fields are kept apart from the POPULATION_* codes, and nothing here copies between
     * them.
     */
    public  String getCZD_CITYCODE() {
        return this.CZD_CITYCODE;
    }

    public  void setCZD_CITYCODE(String value) {
        this.CZD_CITYCODE = value;
    }

    /**现住地区**/
    private String CZD_AREACODE = "";
    public  String getCZD_AREACODE() {
        return this.CZD_AREACODE;
    }

    public  void setCZD_AREACODE(String value) {
        this.CZD_AREACODE = value;
    }

    /**现住地址**/
    private String CZD_ADDRESS = "";
    public  String getCZD_ADDRESS() {
        return this.CZD_ADDRESS;
    }

    public  void setCZD_ADDRESS(String value) {
        this.CZD_ADDRESS = value;
    }

    /**用户密码**/
    private String USER_PASS = "";
    /**
     * Like the token, this is a plain field, so the password string is included in any serialized
     * form of this object.
     */
    public  String getUSER_PASS() {
        return this.USER_PASS;
    }

    public  void setUSER_PASS(String value) {
        this.USER_PASS = value;
    }

    /**用户认证等级：1初级,2高级**/
    private int NATION_LEVEL = 0;
    /**
     * The default 0 lies outside the 1 and 2 listed in the field note, so a fresh object reports a
     * value the note does not name.
     */
    public  int getNATION_LEVEL() {
        return this.NATION_LEVEL;
    }

    public  void setNATION_LEVEL(int value) {
        this.NATION_LEVEL = value;
    }

    /**当前登录用户ID也是用户KEY，后台需通过此ID才能获取到相关的用户信息。**/
    private String LEGAL_KEYID = "";
    public  String getLEGAL_KEYID() {
        return this.LEGAL_KEYID;
    }

    public  void setLEGAL_KEYID(String value) {
        this.LEGAL_KEYID = value;
    }

    /**业务类型代码，原值为1的为渠道授权，原值为2的为SSC授权**/
    private int YWTYDM = 1;
    /**
     * Starts at 1, so without a setter call the object reports the first of the two values the
     * field note lists.
     */
    public  int getYWTYDM() {
        return YWTYDM;
    }

    public  void setYWTYDM(int value) {
        this.YWTYDM = value;
    }

    /**证件类型编码,2070000PRFU图片人相证件类型**/
    private String CARD_TYPE = "";
    public  String getCARD_TYPE() {
        return this.CARD_TYPE;
    }

    public  void setCARD_TYPE(String value) {
        this.CARD_TYPE = value;
    }

    /**民族编码，详情参见民族字典(公安部标准) **/
    private String NATION_CODE = "";
    public  String getNATION_CODE() {
        return this.NATION_CODE;
    }

    public  void setNATION_CODE(String value) {
        this.NATION_CODE = value;
    }

    /**证件 有效期内/年,超过这个时间未到认证,需重新认证**/
    private String SFZ_VALIDYEAR = "";
    /**
     * Kept as a String, not a number, so any year arithmetic on it needs parsing and fails on the
     * "" default.
     */
    public  String getSFZ_VALIDYEAR() {
        return this.SFZ_VALIDYEAR;
    }

    public  void setSFZ_VALIDYEAR(String value) {
        this.SFZ_VALIDYEAR = value;
    }

    /**
     * These LEGALPERSON fields start as "" and are read and written only through the plain
     * accessor pairs below, with no validation or cross-field checks.
     */
    private String LEGALPERSON_NAME = "";
    private String LEGALPERSON_COMPANYNAME = "";
    private String LEGALPERSON_CLRQ = "";
    private String LEGALPERSON_ADDRESS = "";
    private String LEGALPERSON_ORGTYPE = "";
    private String LEGALPERSON_JYFW = "";
    private String LEGALPERSON_IDCARD = "";
    private String LEGALPERSON_FRXB = "";
    private String LEGALPERSON_FRSJH = "";
    private String LEGALPERSON_JBREMAIL = "";
    private String LEGALPERSON_JBRNAME = "";
    private String LEGALPERSON_JBRIDCARD = "";
    private String LEGALPERSON_JBRSJH = "";
    private String LEGALPERSON_ZZJGDM = "";
    /**
     * Unlike the other LEGALPERSON fields, it has no initializer, so its value is null, not "",
     * until set.
     */
    private String LEGALPERSON_ELECURL;

    /**
     * Among the LEGALPERSON getters, only this one returns null on a fresh object, so callers that
     * call String methods on the result need a null check here.
     */
    public String getLEGALPERSON_ELECURL() {
        return LEGALPERSON_ELECURL;
    }

    public void setLEGALPERSON_ELECURL(String LEGALPERSON_ELECURL) {
        this.LEGALPERSON_ELECURL = LEGALPERSON_ELECURL;
    }

    public String getLEGALPERSON_NAME() {
        return LEGALPERSON_NAME;
    }

    /**
     * Setters take the argument as is; passing null replaces the "" default with null, so later
     * getters can return null.
     */
    public void setLEGALPERSON_NAME(String LEGALPERSON_NAME) {
        this.LEGALPERSON_NAME = LEGALPERSON_NAME;
    }

    public String getLEGALPERSON_COMPANYNAME() {
        return LEGALPERSON_COMPANYNAME;
    }

    public void setLEGALPERSON_COMPANYNAME(String LEGALPERSON_COMPANYNAME) {
        this.LEGALPERSON_COMPANYNAME = LEGALPERSON_COMPANYNAME;
    }

    public String getLEGALPERSON_CLRQ() {
        return LEGALPERSON_CLRQ;
    }

    public void setLEGALPERSON_CLRQ(String LEGALPERSON_CLRQ) {
        this.LEGALPERSON_CLRQ = LEGALPERSON_CLRQ;
    }

    public String getLEGALPERSON_ADDRESS() {
        return LEGALPERSON_ADDRESS;
    }

    public void setLEGALPERSON_ADDRESS(String LEGALPERSON_ADDRESS) {
        this.LEGALPERSON_ADDRESS = LEGALPERSON_ADDRESS;
    }

    public String getLEGALPERSON_ORGTYPE() {
        return LEGALPERSON_ORGTYPE;
    }

    public void setLEGALPERSON_ORGTYPE(String LEGALPERSON_ORGTYPE) {
        this.LEGALPERSON_ORGTYPE = LEGALPERSON_ORGTYPE;
    }

    public String getLEGALPERSON_JYFW() {
        return LEGALPERSON_JYFW;
    }

    public void setLEGALPERSON_JYFW(String LEGALPERSON_JYFW) {
        this.LEGALPERSON_JYFW = LEGALPERSON_JYFW;
    }

    public String getLEGALPERSON_IDCARD() {
        return LEGALPERSON_IDCARD;
    }

    public void setLEGALPERSON_IDCARD(String LEGALPERSON_IDCARD) {
        this.LEGALPERSON_IDCARD = LEGALPERSON_IDCARD;
    }

    public String getLEGALPERSON_FRXB() {
        return LEGALPERSON_FRXB;
    }

    public void setLEGALPERSON_FRXB(String LEGALPERSON_FRXB) {
        this.LEGALPERSON_FRXB = LEGALPERSON_FRXB;
    }

    public String getLEGALPERSON_FRSJH() {
        return LEGALPERSON_FRSJH;
    }

    public void setLEGALPERSON_FRSJH(String LEGALPERSON_FRSJH) {
        this.LEGALPERSON_FRSJH = LEGALPERSON_FRSJH;
    }

    public String getLEGALPERSON_JBREMAIL() {
        return LEGALPERSON_JBREMAIL;
    }

    public void setLEGALPERSON_JBREMAIL(String LEGALPERSON_JBREMAIL) {
        this.LEGALPERSON_JBREMAIL = LEGALPERSON_JBREMAIL;
    }

    public String getLEGALPERSON_JBRNAME() {
        return LEGALPERSON_JBRNAME;
    }

    public void setLEGALPERSON_JBRNAME(String LEGALPERSON_JBRNAME) {
        this.LEGALPERSON_JBRNAME = LEGALPERSON_JBRNAME;
    }

    public String getLEGALPERSON_JBRIDCARD() {
        return LEGALPERSON_JBRIDCARD;
    }

    public void setLEGALPERSON_JBRIDCARD(String LEGALPERSON_JBRIDCARD) {
        this.LEGALPERSON_JBRIDCARD = LEGALPERSON_JBRIDCARD;
    }

    public String getLEGALPERSON_JBRSJH() {
        return LEGALPERSON_JBRSJH;
    }

    public void setLEGALPERSON_JBRSJH(String LEGALPERSON_JBRSJH) {
        this.LEGALPERSON_JBRSJH = LEGALPERSON_JBRSJH;
    }

    public String getLEGALPERSON_ZZJGDM() {
        return LEGALPERSON_ZZJGDM;
    }

    public void setLEGALPERSON_ZZJGDM(String LEGALPERSON_ZZJGDM) {
        this.LEGALPERSON_ZZJGDM = LEGALPERSON_ZZJGDM;
    }
}
