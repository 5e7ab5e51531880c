/*
 * Holds lookup tables, filled by static initializers when the class loads, that turn codes used by
 * the app into the Chinese text shown to users, or turn that text back into codes. Each table is a
 * public, mutable static HashMap, so any class can read or change it, and a key that is absent
 * yields null from get. hashMap8 and hashMap9 share one key set, and hashMap11 and hashMap12 are
 * inverses of each other.
 */
package net.quamebex.android.mztapp.constant;

import java.util.HashMap;

public class CardValues {

    /**
     * Maps short letter keys for certificate kinds to their display names; of these keys only SFZ
     * and OTHER also appear in hashMap8 and hashMap9.
     */
    public static HashMap<String, String> hashMap4 = new HashMap<>();

    static {
        hashMap4.put("SFZ", "身份证");
        hashMap4.put("SHBZK", "社会保障卡");
        hashMap4.put("HZ", "护照");
        hashMap4.put("GATX", "港澳通行证");
        hashMap4.put("TWTXZ", "台湾通行证");
        hashMap4.put("JZ", "驾驶证");
        hashMap4.put("OTHER", "其它证件");
    }

    // 证件类型
    public static HashMap<String, String> hashMap8 = new HashMap<>();

    static {
        // The keys are the same eleven as in hashMap9, so one certificate-type key yields a
        // numeric string here and a field label there; OTHER and the empty key both give "0".
        hashMap8.put("SFZ", "1");
        hashMap8.put("01302500", "2");
        hashMap8.put("01000700", "3");
        hashMap8.put("00801900", "4");
        hashMap8.put("00802300", "6");
        hashMap8.put("08200100", "7");
        hashMap8.put("02700100", "8");
        hashMap8.put("07500100", "9");
        hashMap8.put("00804800", "10");
        hashMap8.put("OTHER", "0");
        hashMap8.put("", "0");
    }

    // 证件号码标签，根据证件类型
    public static HashMap<String, String> hashMap9 = new HashMap<>();

    static {
        hashMap9.put("SFZ", "公民身份号码");
        hashMap9.put("01302500", "公民身份号码");
        hashMap9.put("01000700", "结婚证号码");
        hashMap9.put("00801900", "驾驶证号码");
        hashMap9.put("00802300", "驾驶证号码");
        hashMap9.put("08200100", "证件号码");
        hashMap9.put("02700100", "证件号码");
        hashMap9.put("07500100", "证件号码");
        hashMap9.put("00804800", "居住证号码");
        hashMap9.put("OTHER", "");
        hashMap9.put("", "");
    }

    // 性别
    public static HashMap<Integer, String> hashMap11 = new HashMap<>();

    static {
        // 0 maps to an empty string, so an unset gender shows as blank rather than null.
        hashMap11.put(0, "");
        hashMap11.put(1, "男");
        hashMap11.put(2, "女");
    }

    public static HashMap<String, Integer> hashMap12 = new HashMap<>();

    static {
        // Inverse of hashMap11: displayed gender text goes back to 0, 1 or 2, so "女" gives 2 and
        // the empty string gives 0.
        hashMap12.put("", 0);
        hashMap12.put("男", 1);
        hashMap12.put("女", 2);
    }

    // 认证级别
    public static HashMap<Integer, String> hashMap13 = new HashMap<>();

    static {
        hashMap13.put(0, "未认证用户");
        hashMap13.put(1, "实名认证等级L3");
        hashMap13.put(2, "实名认证等级L4");
        hashMap13.put(3, "实名认证等级L5");
    }

    // 企业CA认证等级
    public static HashMap<Integer, String> hashMap14 = new HashMap<>();

    static {
        hashMap14.put(0, "企业未CA认证>");
        hashMap14.put(1, "企业CA认证>");
    }

    // ca设备认证状态
    public static HashMap<Integer, String> hashMap15 = new HashMap<>();

    static {
        hashMap15.put(0, "未认证");
        hashMap15.put(1, "CA认证");
    }

    // 是和否
    public static HashMap<Integer, String> hashMap16 = new HashMap<>();

    static {
        hashMap16.put(-1, "否");
        hashMap16.put(0, "");
        hashMap16.put(1, "是");
    }

    // 用户类型
    public static HashMap<Integer, String> hashMap17 = new HashMap<>();

    static {
        hashMap17.put(0, "");
        hashMap17.put(1, "个人用户");
        hashMap17.put(2, "法人用户");
    }

    // 运营商
    public static HashMap<String, String> hashMap18 = new HashMap<>();

    static {
        // Maps a carrier display name to a code string; the other-carrier entry and the no-SIM
        // entry both map to "4", so the code alone cannot tell them apart.
        hashMap18.put("中国移动", "1");
        hashMap18.put("中国联通", "2");
        hashMap18.put("中国电信", "3");
        hashMap18.put("其它", "4");
        hashMap18.put("无SIM卡", "4");
    }

    // 地区
    public static HashMap<String, String> hashMap19 = new HashMap<>();

    static {
        // The empty key maps to an empty name, so a blank code shows blank instead of null.
        hashMap19.put("350001", "省直");
        hashMap19.put("350000", "福建省");
        hashMap19.put("350100", "福州市");
        hashMap19.put("350200", "厦门市");
        hashMap19.put("350300", "莆田市");
        hashMap19.put("350400", "三明市");
        hashMap19.put("350500", "泉州市");
        hashMap19.put("350600", "漳州市");
        hashMap19.put("350700", "南平市");
        hashMap19.put("350800", "龙岩市");
        hashMap19.put("350900", "宁德市");
        hashMap19.put("350128", "平潭综合实验区");
        hashMap19.put("", "");
    }
}
