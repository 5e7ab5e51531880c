/*
 * Bundles the values a licence code display needs: a title, the chosen licences with their ids and
 * names, type codes, display switches, an entrustment detail and validity dates. It is passed
 * between Android components as a Parcelable. Callers set the public fields directly, and the
 * receiver rebuilds the object through CREATOR and the parcel constructor. writeToParcel and that
 * constructor handle every instance field in one fixed sequence, with each boolean sent as one
 * byte.
 */
package com.pelnetro.licence.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnetro.licence.ui.license.licenseAuth.JsonEntrust;

import java.util.ArrayList;

public class QRData implements Parcelable {

    public String titleName="证照码";//titlebar显示标题


    /**
     * String code kinds "1" to "5"; being static, they are not written to the parcel.
     */
    public static final String COMPANY_AUTHON_QR = "1";//出示码
    public static final String COMPANY_LICENSE_QR = "2";//电子营业执照码

    public static final String COMPANY_MATERIAL_QR = "3";//身份证二维码
    public static final String COMPANY_CARD_QR = "4";//电子身份证码
    public static final String WEITUO_CARD_QR = "5";//委托授权码



    /**
     * The empty-string defaults mean a freshly built object reads "" here, while yingshangEnv,
     * useFor, startDate and endDate start null.
     */
    public String licenseIds = "";//证照ids
    public String licenseNames = "";//显示的证照
    public String licenseTypeCode = "";//事项编码
    public String description = "";//热力图描述
    public String serviceSecurityLevel = "";//密级信息
    public String yingshangEnv;//影像环境
    public boolean isFace;//判断证照是否勾选人像采集;


    /**
     * Starts empty; writeTypedList and createTypedArrayList copy the entries through
     * LincenseEntity.CREATOR, and a null list written comes back as null.
     */
    public ArrayList<LincenseEntity> lincenseEntities = new ArrayList<>();//证照集合

    /**
     * 电子证照库调用
     */
    public JsonEntrust mJsonEntrust;//委托授权详情

    /**
     * 云窗口调用
     */
    public String applicationId = "";//证照id
    public String applicationName = "";//证照名称

    public boolean isShowDatileBtn = true;//推送
    public boolean isLicenseCode = true;//证照显示码

    /**
     * Integer values meant for licenseApplica, whose default of 1 equals LICENSE_IN.
     */
    public static final int LICENSE_IN = 1;//电子证照库出入
    public static final int APPLICATION_IN = 2;//申请出入

    public int licenseApplica = 1;//是否申请
    public boolean isShowFoot = true;//显示底部

    public boolean isProveIn = false;//是颁证库跳转过来的

    public boolean isNeedShowLisenceDetail = false;//是否需要显示证照的详细信息


    //下面是证照码详细信息的填充数据
    public boolean isMaterial =false;//是否是材料
    public String  mCodeType ="";//证照二维码二维码类型(0:公司二维码  1.授权二维码)//增加一个身份证码 传4
    public String  mCompanyType ="";//证照类型 （1:电子营业执照（公司）  2:电子印章   3：公司动态经营数据）

    public String des = "";//描述


    public String useFor;//用于
    public String startDate;//开始时间
    public String endDate;//结束时间

    public boolean isAuthQrcode= false;//true 代表是委托授权
    public boolean isCompany = false;//true 代表是公司证照码


    public QRData(){

    }



    /**
     * Reads fields in exactly the order writeToParcel writes them; endDate comes before startDate
     * on both sides, so changing only one side would swap the two dates.
     */
    protected QRData(Parcel in) {
        // Uses JsonEntrust's class loader to restore the nested entrustment; a null written by
        // writeParcelable reads back as null.
        mJsonEntrust = in.readParcelable(JsonEntrust.class.getClassLoader());
        titleName = in.readString();
        licenseIds = in.readString();
        licenseNames = in.readString();
        licenseTypeCode = in.readString();
        description = in.readString();
        serviceSecurityLevel = in.readString();
        // A boolean travels as one byte: any nonzero byte reads as true, matching the 1 or 0
        // written.
        isFace = in.readByte()!=0;
        lincenseEntities = in.createTypedArrayList(LincenseEntity.CREATOR);
        applicationId = in.readString();
        applicationName = in.readString();
        isShowDatileBtn = in.readByte()!=0;
        isLicenseCode = in.readByte()!=0;
        des = in.readString();
        // licenseApplica is the only int in the sequence; reading it as a byte would shift every
        // later field.
        licenseApplica = in.readInt();
        isShowFoot = in.readByte()!=0;
        isProveIn = in.readByte()!=0;
        isNeedShowLisenceDetail = in.readByte()!=0;
        isMaterial = in.readByte()!=0;
        mCodeType = in.readString();
        mCompanyType = in.readString();
        useFor = in.readString();
        endDate = in.readString();
        startDate = in.readString();
        isAuthQrcode = in.readByte()!=0;
        isCompany = in.readByte()!=0;
        // yingshangEnv is the last value on both sides, so a new field can be appended after it if
        // both methods add it.
        yingshangEnv= in.readString();

    }

    /**
     * Creator that Android uses to rebuild QRData from a parcel; newArray returns an array of
     * nulls.
     */
    public static final Creator<QRData> CREATOR = new Creator<QRData>() {
        @Override
        public QRData createFromParcel(Parcel in) {
            return new QRData(in);
        }

        @Override
        public QRData[] newArray(int size) {
            return new QRData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the nested object's class before its data, which is why the
        // reader needs a class loader.
        dest.writeParcelable(mJsonEntrust, flags);
        dest.writeString(titleName);
        dest.writeString(licenseIds);
        dest.writeString(licenseNames);
        dest.writeString(licenseTypeCode);
        dest.writeString(description);
        dest.writeString(serviceSecurityLevel);
        dest.writeByte((byte) (isFace ? 1 : 0));
        dest.writeTypedList(lincenseEntities);
        dest.writeString(applicationId);
        dest.writeString(applicationName);

        dest.writeByte((byte) (isShowDatileBtn ? 1 : 0));
        dest.writeByte((byte) (isLicenseCode ? 1 : 0));
        dest.writeString(des);
        dest.writeInt(licenseApplica);
        dest.writeByte((byte) (isShowFoot ? 1 : 0));
        dest.writeByte((byte) (isProveIn ? 1 : 0));
        dest.writeByte((byte) (isNeedShowLisenceDetail ? 1 : 0));
        dest.writeByte((byte) (isMaterial ? 1 : 0));
        dest.writeString(mCodeType);
        dest.writeString(mCompanyType);
        dest.writeString(useFor);
        dest.writeString(endDate);
        dest.writeString(startDate);
        dest.writeByte((byte) (isAuthQrcode ? 1 : 0));
        dest.writeByte((byte) (isCompany ? 1 : 0));
        dest.writeString(yingshangEnv);

    }
}
