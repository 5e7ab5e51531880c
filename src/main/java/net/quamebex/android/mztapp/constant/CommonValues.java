/*
 * Static values shared across the app: a fixed page size and broadcast action, plus mutable flags
 * and fields that other classes set and read to coordinate refreshing after login.
 */
package net.quamebex.android.mztapp.constant;

public class CommonValues {
    // 每页条数
    public static final String PAGE_SIZE = "20";
    /**
     * Mutable; its default is one of the keys of CardValues.hashMap19.
     */
    public static String ssqh = "350100";
    // 广播
    public static final String BROADCASE_RECEIVER_ACTION = "net.quamebex.android.mztapp.constant.BroadcastReceiver";
    /**
     * 登录后是否需要刷新数据
     */
    public static boolean refreshByLogin = false;
    // 第二次从登录界面返回时刷新,新页面打开登录页面的结果刷新
    public static boolean refreshByLogin2 = false;
    // 第三次从登录界面返回时刷新
    public static boolean refreshByLogin3 = false;
    // 从新页面跳到登录页面
    public static boolean isLoginByRegister = false;
    // 登录成功
    public static boolean isLoginSuccess = false;
    // 判断时间是否正确
    public static boolean isTimeRight = false;

    public static long dtStamp = 0;

}
