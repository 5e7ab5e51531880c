/*
 * Keeps one user's data in memory: login token and ids, contact details, identity-card and
 * certificate data, population-record fields, resident address, password, and several integer
 * levels or flags. Unlike the other beans here it is not Parcelable; it is only a set of private
 * fields with matching getters and setters. Every String field starts as an empty string and every
 * int field has an explicit default, so a freshly built object returns "" rather than null. No
 * setter rejects null or checks ranges, so these defaults hold only until a caller overwrites
 * them.
 */
package net.quamebex.android.mztapp.bean.user;

/**
 * 类描述：用户信息
 */

public class MZTUserInfo {
    /**
     * Because the token defaults to "", callers can test it with isEmpty() without a null check,
     * as long as no setter has stored null.
     */
    private String USER_TOKEN = "";
    private String USER_ID = "";
    private String USER_NAME = "";
    private String USER_IDCARD = "";
    /**
     * The int defaults differ: USER_TYPE, POPULATION_SEX and IS_LONGTERM start at 1, while
     * USER_AUTHLEVEL, USER_CONFIGPASS and NATION_LEVEL start at 0.
     */
    private int USER_TYPE = 1; // userType
    private String USER_MOBILE = "";
    private String USER_ACCOUNT = "";
    private String USER_EMAIL = "";
    /**
     * Nothing here limits the value to the two states listed; any int passed to setUSER_AUTHLEVEL
     * is kept.
     */
    private int USER_AUTHLEVEL = 0; //userAuthLevel  //用户是否实名认证   0:未认证     4:已认证
    private String USER_PHOTOURL = ""; // 用户头像
    private String USER_CITYCODE = ""; // cityCode

    private String USER_JUNIORCHANNEL = ""; //市民云Pushtoken
    private String USER_HIGHCHANNEL = ""; //政务云Pushtoken
    private String CERTS_EFFECTDATE = "";
    private String CERTS_VALIDDATE = "";
    /**
     * POPULATION_AGE is a String while POPULATION_SEX is an int, so the age is held as text and is
     * not parsed or validated here.
     */
    private String POPULATION_AGE = ""; //svcPopulationBean.age
    private int POPULATION_SEX = 1; //svcPopulationBean.sex
    private String POPULATION_BIRTHDAY = ""; //svcPopulationBean.birthDay
    private String POPULATION_NATION = ""; //svcPopulationBean.nation
    private String POPULATION_CCITYCODE = ""; //svcPopulationBean.confidentApproveCertificateCityCode
    private String POPULATION_CAREACODE = ""; //svcPopulationBean.confidentApproveCertificateAreaCode
    private String POPULATION_CADDRESS = ""; //svcPopulationBean.confidentApproveCertificateAddress
    private String POPULATION_AREACODE = ""; //svcPopulationBean.areaCode
    private String POPULATION_CITYCODE = ""; //svcPopulationBean.cityCode
    private String POPULATION_CPROCODE = ""; //svcPopulationBean.confidentApproveCertificateProvinceCode
    private String POPULATION_PROCODE = ""; //svcPopulationBean.provinceCode
    private String USER_AUTIME = ""; //用户实名认证时间
    private String SFZ_FONTPATH = ""; //身份证正面照地址
    private String SFZ_BACKPATH = ""; //身份证反面照片地址
    /**
     * This is stored as an int rather than a boolean; the default 1 applies to a new object until
     * a setter runs.
     */
    private int IS_LONGTERM = 1; //身份证是否为长期
    private String CERTS_SIGNORG = ""; //证书签发机关
    /**
     * This value is independent of USER_PASS; setting one does not update the other.
     */
    private int USER_CONFIGPASS = 0;  //是否设置用户密码 0：未设置；1：已设置
    private String CZD_CITYCODE = "";    //常住地城市地区号
    private String CZD_AREACODE = "";  //常住区域的区域号
    private String CZD_ADDRESS = "";   //常住地址
    /**
     * Holds the string exactly as passed to setUSER_PASS; this class does no hashing or clearing.
     */
    private String USER_PASS = "";    //用户密码
    private int NATION_LEVEL = 0;        //实名认证等级
    private String LEGAL_KEYID = "";      //key存储id


    /**
     * The accessors from here on follow a different order from the field list; each one only
     * returns or replaces its own field.
     */
    public String getLEGAL_KEYID() {
        return LEGAL_KEYID;
    }

    public void setLEGAL_KEYID(String LEGAL_KEYID) {
        this.LEGAL_KEYID = LEGAL_KEYID;
    }

    public int getNATION_LEVEL() {
        return NATION_LEVEL;
    }

    public void setNATION_LEVEL(int NATION_LEVEL) {
        this.NATION_LEVEL = NATION_LEVEL;
    }

    public String getUSER_PASS() {
        return USER_PASS;
    }

    /**
     * Stores the argument as given; passing null replaces the empty-string default with null.
     */
    public void setUSER_PASS(String USER_PASS) {
        this.USER_PASS = USER_PASS;
    }

    public String getCZD_CITYCODE() {
        return CZD_CITYCODE;
    }

    public void setCZD_CITYCODE(String CZD_CITYCODE) {
        this.CZD_CITYCODE = CZD_CITYCODE;
    }

    public String getCZD_AREACODE() {
        return CZD_AREACODE;
    }

    public void setCZD_AREACODE(String CZD_AREACODE) {
        this.CZD_AREACODE = CZD_AREACODE;
    }

    public String getCZD_ADDRESS() {
        return CZD_ADDRESS;
    }

    public void setCZD_ADDRESS(String CZD_ADDRESS) {
        this.CZD_ADDRESS = CZD_ADDRESS;
    }

    public int getUSER_CONFIGPASS() {
        return USER_CONFIGPASS;
    }

    /**
     * Accepts any int; keeping it in step with USER_PASS is left to the caller.
     */
    public void setUSER_CONFIGPASS(int USER_CONFIGPASS) {
        this.USER_CONFIGPASS = USER_CONFIGPASS;
    }

    public String getUSER_TOKEN() {
        return USER_TOKEN;
    }

    /**
     * Overwrites the token with no check; storing null here makes getUSER_TOKEN return null.
     */
    public void setUSER_TOKEN(String USER_TOKEN) {
        this.USER_TOKEN = USER_TOKEN;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getUSER_IDCARD() {
        return USER_IDCARD;
    }

    public void setUSER_IDCARD(String USER_IDCARD) {
        this.USER_IDCARD = USER_IDCARD;
    }

    public int getUSER_TYPE() {
        return USER_TYPE;
    }

    /**
     * USER_TYPE defaults to 1; this setter replaces it with whatever int it is given.
     */
    public void setUSER_TYPE(int USER_TYPE) {
        this.USER_TYPE = USER_TYPE;
    }

    public String getUSER_MOBILE() {
        return USER_MOBILE;
    }

    public void setUSER_MOBILE(String USER_MOBILE) {
        this.USER_MOBILE = USER_MOBILE;
    }

    public String getUSER_ACCOUNT() {
        return USER_ACCOUNT;
    }

    public void setUSER_ACCOUNT(String USER_ACCOUNT) {
        this.USER_ACCOUNT = USER_ACCOUNT;
    }

    public String getUSER_EMAIL() {
        return USER_EMAIL;
    }

    public void setUSER_EMAIL(String USER_EMAIL) {
        this.USER_EMAIL = USER_EMAIL;
    }

    public int getUSER_AUTHLEVEL() {
        return USER_AUTHLEVEL;
    }

    /**
     * Any int is accepted, not just the two states listed on the field.
     */
    public void setUSER_AUTHLEVEL(int USER_AUTHLEVEL) {
        this.USER_AUTHLEVEL = USER_AUTHLEVEL;
    }

    public String getUSER_PHOTOURL() {
        return USER_PHOTOURL;
    }

    public void setUSER_PHOTOURL(String USER_PHOTOURL) {
        this.USER_PHOTOURL = USER_PHOTOURL;
    }

    public String getUSER_CITYCODE() {
        return USER_CITYCODE;
    }

    public void setUSER_CITYCODE(String USER_CITYCODE) {
        this.USER_CITYCODE = USER_CITYCODE;
    }

    public String getUSER_JUNIORCHANNEL() {
        return USER_JUNIORCHANNEL;
    }

    public void setUSER_JUNIORCHANNEL(String USER_JUNIORCHANNEL) {
        this.USER_JUNIORCHANNEL = USER_JUNIORCHANNEL;
    }

    public String getUSER_HIGHCHANNEL() {
        return USER_HIGHCHANNEL;
    }

    public void setUSER_HIGHCHANNEL(String USER_HIGHCHANNEL) {
        this.USER_HIGHCHANNEL = USER_HIGHCHANNEL;
    }

    public String getCERTS_EFFECTDATE() {
        return CERTS_EFFECTDATE;
    }

    public void setCERTS_EFFECTDATE(String CERTS_EFFECTDATE) {
        this.CERTS_EFFECTDATE = CERTS_EFFECTDATE;
    }

    /**
     * The certificate dates are plain strings, so no date format is enforced when they are stored
     * or read back.
     */
    public String getCERTS_VALIDDATE() {
        return CERTS_VALIDDATE;
    }

    public void setCERTS_VALIDDATE(String CERTS_VALIDDATE) {
        this.CERTS_VALIDDATE = CERTS_VALIDDATE;
    }

    public String getPOPULATION_AGE() {
        return POPULATION_AGE;
    }

    public void setPOPULATION_AGE(String POPULATION_AGE) {
        this.POPULATION_AGE = POPULATION_AGE;
    }

    /**
     * Returns the int sex code, which is 1 if it was never set.
     */
    public int getPOPULATION_SEX() {
        return POPULATION_SEX;
    }

    public void setPOPULATION_SEX(int POPULATION_SEX) {
        this.POPULATION_SEX = POPULATION_SEX;
    }

    public String getPOPULATION_BIRTHDAY() {
        return POPULATION_BIRTHDAY;
    }

    public void setPOPULATION_BIRTHDAY(String POPULATION_BIRTHDAY) {
        this.POPULATION_BIRTHDAY = POPULATION_BIRTHDAY;
    }

    public String getPOPULATION_NATION() {
        return POPULATION_NATION;
    }

    public void setPOPULATION_NATION(String POPULATION_NATION) {
        this.POPULATION_NATION = POPULATION_NATION;
    }

    /**
     * The POPULATION_C* fields are kept apart from the plain POPULATION_* city, area and province
     * codes; the class never copies one set into the other.
     */
    public String getPOPULATION_CCITYCODE() {
        return POPULATION_CCITYCODE;
    }

    public void setPOPULATION_CCITYCODE(String POPULATION_CCITYCODE) {
        this.POPULATION_CCITYCODE = POPULATION_CCITYCODE;
    }

    public String getPOPULATION_CAREACODE() {
        return POPULATION_CAREACODE;
    }

    public void setPOPULATION_CAREACODE(String POPULATION_CAREACODE) {
        this.POPULATION_CAREACODE = POPULATION_CAREACODE;
    }

    public String getPOPULATION_CADDRESS() {
        return POPULATION_CADDRESS;
    }

    public void setPOPULATION_CADDRESS(String POPULATION_CADDRESS) {
        this.POPULATION_CADDRESS = POPULATION_CADDRESS;
    }

    public String getPOPULATION_AREACODE() {
        return POPULATION_AREACODE;
    }

    public void setPOPULATION_AREACODE(String POPULATION_AREACODE) {
        this.POPULATION_AREACODE = POPULATION_AREACODE;
    }

    public String getPOPULATION_CITYCODE() {
        return POPULATION_CITYCODE;
    }

    public void setPOPULATION_CITYCODE(String POPULATION_CITYCODE) {
        this.POPULATION_CITYCODE = POPULATION_CITYCODE;
    }

    public String getPOPULATION_CPROCODE() {
        return POPULATION_CPROCODE;
    }

    public void setPOPULATION_CPROCODE(String POPULATION_CPROCODE) {
        this.POPULATION_CPROCODE = POPULATION_CPROCODE;
    }

    public String getPOPULATION_PROCODE() {
        return POPULATION_PROCODE;
    }

    public void setPOPULATION_PROCODE(String POPULATION_PROCODE) {
        this.POPULATION_PROCODE = POPULATION_PROCODE;
    }

    public String getUSER_AUTIME() {
        return USER_AUTIME;
    }

    public void setUSER_AUTIME(String USER_AUTIME) {
        this.USER_AUTIME = USER_AUTIME;
    }

    /**
     * Returns the stored front-image path string; the class does not check that it points to an
     * existing file.
     */
    public String getSFZ_FONTPATH() {
        return SFZ_FONTPATH;
    }

    public void setSFZ_FONTPATH(String SFZ_FONTPATH) {
        this.SFZ_FONTPATH = SFZ_FONTPATH;
    }

    public String getSFZ_BACKPATH() {
        return SFZ_BACKPATH;
    }

    public void setSFZ_BACKPATH(String SFZ_BACKPATH) {
        this.SFZ_BACKPATH = SFZ_BACKPATH;
    }

    public int getIS_LONGTERM() {
        return IS_LONGTERM;
    }

    /**
     * Stores any int unchanged; nothing here maps it to a boolean.
     */
    public void setIS_LONGTERM(int IS_LONGTERM) {
        this.IS_LONGTERM = IS_LONGTERM;
    }

    public String getCERTS_SIGNORG() {
        return CERTS_SIGNORG;
    }

    /**
     * This is the last setter; CERTS_SIGNORG, like every String field, can be set to null here
     * despite its empty-string default.
     */
    public void setCERTS_SIGNORG(String CERTS_SIGNORG) {
        this.CERTS_SIGNORG = CERTS_SIGNORG;
    }
}
