// Stand-in for AndroidPicker's DateUtils (cn.qqtheme.framework, served only from JCenter, not Maven Central):
// the zero-padding of a month or day the app calls.
package cn.qqtheme.framework.util;

public class DateUtils {

    /** 7 → "07", 12 → "12". */
    public static String fillZero(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }
}
