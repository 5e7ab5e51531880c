/*
 * Masks names, phone numbers, bank cards and certificate numbers for display. getIgnoreStr picks a
 * masking rule from the type code. Each rule keeps a fixed number of leading and trailing
 * characters and replaces the middle with asterisks. Input too short for a rule comes back
 * unchanged, and empty or null input becomes "". Type codes not listed fall back to getOtherCard,
 * which chooses a rule by length.
 */
package net.quamebex.android.mztapp.utils;

import android.text.TextUtils;

/**
 * 卡证打码工具类
 */

public class CardUtils {

    /**
     * Certificate type codes; those that appear as cases in getIgnoreStr select their masking rule
     * there.
     */
    public static final String JMSFZ = "111";
    public static final String JFJJGZ = "114";
    public static final String PTHZ = "414";
    public static final String GAJMTXZ = "516";
    public static final String TWJMTXZ = "511";
    public static final String WLGATXZ = "513";
    public static final String WLTWTXZ = "517";
    public static final String OTHER = "999";

    public static String getIgnoreStr(String str, String CRTFT_TYPE_CODE) {

        // The type code must be non-null, because switching on a null String throws
        // NullPointerException.
        switch (CRTFT_TYPE_CODE) {
            case "NAME":
                str = getNameIgnoreSurname(str);
                break;
            case "MOBILE":
                str = getFront3Last4(str);
                break;
            case "YHK":
                str = getBankCard(str);
                break;
            case "SFZ":
                str = getOtherCard(str);
                break;
            case "01302500":
                str = getOtherCard(str);
                break;
            case "00802300":
            case "02700100":
                str = getFront2Last3(str); //保留首2位尾3位
                break;
            case "00804800":
            case "07500100":
            case "01000700":
                str = getFront2Last3(str);
                break;
            case "00801900":
                str = getFront2Last2(str); //保留首2位尾2位
                break;
            case "08200100":
                str = getFront2Last3(str);
                break;
            case "SHBZK":
                str = getOtherCard(str);
                break;
            case "HZ":
                str = getOtherCard(str);
                break;
            case "GATX":
                str = getOtherCard(str);
                break;
            case "JZ":
                str = getOtherCard(str);
                break;

            case "OTHER":
                str = getOtherCard(str);
                break;

            // JMSFZ keeps two leading and three trailing characters, while the five codes below
            // keep one leading and two trailing characters.
            case JMSFZ:
                str = getFront2Last3(str);
                break;

            case PTHZ:
            case TWJMTXZ:
            case WLGATXZ:
            case GAJMTXZ:
            case WLTWTXZ:
                str = getFront1Last2(str);
                break;
            case "SHXYDM":
                str = getFront2Last3(str);
                break;
            default:
                str = getOtherCard(str);
                break;
        }
        return str;
    }

    /**
     * 保留首1位尾2位
     */
    private static String getFront1Last2(String subject) {
        //判断是否为空
        if (TextUtils.isEmpty(subject)) {
            return "";
        }
        int len = subject.length();
        if (len > 3) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(subject.substring(0, 1));

            // Stars fill len - 3 places so the output keeps the input's length. For example,
            // "ABCDE" gives "A**DE". Strings of three characters or fewer are returned as is.
            for (int i = 0; i < len - 3; i++) {
                stringBuffer.append("*");
            }
            stringBuffer.append(subject.substring(len - 2, len));
            return stringBuffer.toString();
        } else {
            return subject;
        }
    }

    /**
     * 保留首2位尾2位
     */
    private static String getFront2Last2(String subject) {
        //判断是否为空
        if (TextUtils.isEmpty(subject)) {
            return "";
        }
        int len = subject.length();
        if (len > 4) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(subject.substring(0, 2));

            // For example, "ABCDEF" (length 6) gives "AB**EF". Strings of four characters or fewer
            // are returned unmasked.
            for (int i = 0; i < len - 4; i++) {
                stringBuffer.append("*");
            }
            stringBuffer.append(subject.substring(len - 2, len));
            return stringBuffer.toString();
        } else {
            return subject;
        }
    }

    /**
     * 保留首2位尾3位
     */
    private static String getFront2Last3(String subject) {
        //判断是否为空
        if (TextUtils.isEmpty(subject)) {
            return "";
        }
        int len = subject.length();
        if (len > 5) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(subject.substring(0, 2));

            // For example, "ABCDEFGH" (length 8) gives "AB***FGH". Strings of five characters or
            // fewer are returned unmasked.
            for (int i = 0; i < len - 5; i++) {
                stringBuffer.append("*");
            }
            stringBuffer.append(subject.substring(len - 3, len));
            return stringBuffer.toString();
        } else {
            return subject;
        }
    }

    /**
     * 银行卡打码
     */
    private static String getBankCard(String subject) {
        //判断是否为空
        if (TextUtils.isEmpty(subject)) {
            return "";
        }

        int len = subject.length();
        // Only 12-, 16- and 19-character numbers are masked, using fixed star groups that don't
        // reflect the hidden length. For example, "1234567890123456" gives "1234 **** **** 3456".
        // A 19-character number keeps only its last three characters, and any other length passes
        // through unmasked.
        if (len == 12) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(subject.substring(0, 4));
            stringBuffer.append(" **** ");
            stringBuffer.append(subject.substring(len - 4, len));
            return stringBuffer.toString();
        } else if (len == 16) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(subject.substring(0, 4));
            stringBuffer.append(" **** **** ");
            stringBuffer.append(subject.substring(len - 4, len));
            return stringBuffer.toString();
        } else if (len == 19) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(subject.substring(0, 4));
            stringBuffer.append(" **** **** **** ");
            stringBuffer.append(subject.substring(len - 3, len));
            return stringBuffer.toString();
        } else {
            return subject;
        }
    }

    /**
     * 手机号打码
     */
    private static String getFront3Last4(String subject) {
        //判断是否为空
        if (TextUtils.isEmpty(subject)) {
            return "";
        }
        int len = subject.length();
        if (len > 7) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(subject.substring(0, 3));

            // An 11-character number keeps 3 leading and 4 trailing characters, so "ABCDEFGHIJK"
            // gives "ABC****HIJK". Seven characters or fewer pass through unmasked.
            for (int i = 0; i < len - 7; i++) {
                stringBuffer.append("*");
            }

            stringBuffer.append(subject.substring(len - 4, len));
            return stringBuffer.toString();
        } else {
            return subject;
        }
    }

    /**
     * 名字打码
     */
    public static String getNameIgnoreSurname(String str) {
        // A name longer than two characters that starts with a listed two-character surname has
        // both surname characters masked, so 欧阳 plus one character gives "**" followed by that
        // character. A name that is exactly a listed surname fails the length check and gets only
        // its first character masked.
        if (!TextUtils.isEmpty(str) && str.length() > 2) {
            String[] arrstr = new String[]{"欧阳", "太史", "端木", "上官", "司马", "东方", "独孤", "南宫", "万俟", "闻人", "夏侯", "诸葛", "尉迟", "公羊", "赫连", "澹台", "皇甫", "宗政", "濮阳", "公冶", "太叔", "申屠", "公孙", "慕容", "仲孙", "钟离", "长孙", "宇文", "司徒", "鲜于", "司空", "闾丘", "子车", "亓官", "司寇", "巫马", "公西", "颛孙", "壤驷", "公良", "漆雕", "乐正", "宰父", "谷梁", "拓跋", "夹谷", "轩辕", "令狐", "段干", "百里", "呼延", "东郭", "南门", "羊舌", "微生", "公户", "公玉", "公仪", "梁丘", "公仲", "公上", "公门", "公山", "公坚", "左丘", "公伯", "西门", "公祖", "第五", "公乘", "贯丘", "公皙", "南荣", "东里", "东宫", "仲长", "子书", "子桑", "即墨", "达奚", "褚师", "吴铭"};
            for (String tempStr : arrstr) {
                if (str.startsWith(tempStr)) {
                    return "**" + str.substring(2, str.length());
                }
            }
        }
        return getNameIgnoreFirst(str);

    }

    /**
     * 只忽略第一个字
     */
    private static String getNameIgnoreFirst(String name) {
        //判断是否为空
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // A two-character name XY gives "*Y". A single character is returned as is.
        if (name.length() > 1) {

            String starStr = "*";
            return starStr + name.substring(1, name.length());
        } else {
            return name;
        }
    }

    /**
     * 其他证件打码：10位及以上保留首2位尾3位，否则保留首1位尾2位
     */
    private static String getOtherCard(String subject) {
        //判断是否为空
        if (TextUtils.isEmpty(subject)) {
            return "";
        }
        // An 18-character number uses the front-2/last-3 rule, giving 2 characters, 13 stars and 3
        // characters. An 8-character number uses front-1/last-2, so "ABCDEFGH" gives "A*****GH".
        if (subject.length() >= 10) {
            return getFront2Last3(subject);
        } else {
            return getFront1Last2(subject);
        }
    }

    /**
     * 获取最后4位
     */
    public static String getLast4(String subject) {
        //判断是否为空
        if (TextUtils.isEmpty(subject)) {
            return "";
        }
        int len = subject.length();
        // For example, "123456" gives "3456". Strings of four characters or fewer are returned
        // whole.
        if (len > 4) {
            return subject.substring(len - 4, len);
        } else {
            return subject;
        }
    }

}
