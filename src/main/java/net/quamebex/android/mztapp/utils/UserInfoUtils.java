/*
 * Persists the logged-in user's session in CacheUtils under fixed string keys: token, id, name,
 * full user JSON, login account list and flags. The token, id and name setters are private, so
 * only localStorageUserInfo writes them and clearUserInfo empties them. StartMZTActivity reads
 * getUserInfo and getUserId to choose between the login screen and the target page.
 */
package net.quamebex.android.mztapp.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.List;

import net.quamebex.android.mztapp.bean.MZTUserInfo;

/**
 * 用户信息工具类
 */

public class UserInfoUtils {

    private static void setUserToken(Context context, String userToken) {
        CacheUtils.getInstance(context).putString("user_token", userToken);
    }

    public static String getUserToken(Context context) {
        return CacheUtils.getInstance(context).getString("user_token");
    }

    private static void setUserId(Context context, String userId) {
        CacheUtils.getInstance(context).putString("user_id", userId);
    }

    public static String getUserId(Context context) {
        return CacheUtils.getInstance(context).getString("user_id");
    }

    private static void setUserName(Context context, String userName) {
        CacheUtils.getInstance(context).putString("user_name", userName);
    }

    public static String getUserName(Context context) {
        return CacheUtils.getInstance(context).getString("user_name");
    }

    public static void setUserInfo(Context context, MZTUserInfo user) {
        // A null user stores "" under user_info, the same as setUserInfoByJson with empty text.
        if (user == null) {
            CacheUtils.getInstance(context).putString("user_info", "");
        } else {
            //利用json合并功能防止因为后台返回bean实体的json串未包含的字段丢失
            String oldJson = CacheUtils.getInstance(context).getString("user_info");
            String newJson = JsonUtils.jsonFromObject(user);
            // The old JSON is passed first and the new JSON second to JsonUtils.mergeJson; the
            // merged result replaces the stored value.
            CacheUtils.getInstance(context).putString("user_info", JsonUtils.mergeJson(oldJson, newJson));
        }
    }

    public static MZTUserInfo getUserInfo(Context context) {
        // Reads whatever setUserInfo, setUserInfoByJson or clearUserInfo last wrote; parsing is
        // done by JsonUtils.
        return JsonUtils.objectFromJson(CacheUtils.getInstance(context)
                .getString("user_info"), MZTUserInfo.class);
    }

    public static void setUserInfoByJson(Context context, String userInfoJson) {
        // Both null and "" are stored as "", so this method never writes null under user_info.
        if (TextUtils.isEmpty(userInfoJson)) {
            CacheUtils.getInstance(context).putString("user_info", "");
        } else {
            CacheUtils.getInstance(context).putString("user_info", userInfoJson);
        }
    }

    public static String getUserInfoByJson(Context context) {
        return CacheUtils.getInstance(context)
                .getString("user_info");
    }

    public static void localStorageUserInfo(Context context, MZTUserInfo userInfo,
                                            String MZTUserInfo) {
        // userInfo must be non-null, because its getters are called. The String parameter named
        // MZTUserInfo is raw JSON stored as-is without parsing, so nothing checks that it matches
        // userInfo.
        setUserToken(context, userInfo.getUSER_TOKEN());
        setUserId(context, userInfo.getUSER_ID());
        setUserName(context, userInfo.getUSER_NAME());
        setUserInfoByJson(context, MZTUserInfo);
    }

    public static void clearUserInfo(Context context) {
        setUserToken(context, "");
        setUserId(context, "");
        setUserName(context, "");
        // null becomes "" inside setUserInfoByJson.
        setUserInfoByJson(context, null);
        // Also resets isUnRegister, so the flag does not carry into the next session.
        setUnRegister(context, false);
        Intent intent = new Intent("net.quamebex.android.mztapp.constant.BroadcastReceiver");
        intent.putExtra("logout", true);
        // Sent after every key is cleared, so receivers registered for this action, which get
        // logout=true, see the cleared state.
        context.sendBroadcast(intent);
    }

    public static void setUserAppeid(Context context, String userAppeid) {
        CacheUtils.getInstance(context).putString("USER_APPEID", userAppeid);
    }

    public static String getUserAppeid(Context context) {
        return CacheUtils.getInstance(context)
                .getString("USER_APPEID");
    }

    public static void setLoginAccount(Context context,
                                       List<String> accountList) {
        // The list is stored as JSON text; getLoginAccount turns it back into a list of strings.
        CacheUtils.getInstance(context).putString("login_account", JsonUtils
                .jsonFromObject(accountList));
    }

    public static List<String> getLoginAccount(Context context) {
        return JsonUtils.listFromJson(CacheUtils.getInstance(context)
                .getString("login_account"), String.class);
    }

    public static void openDebug(Context context) {
        // Only ever writes true; this class has no method that writes false.
        CacheUtils.getInstance(context).putBoolean("isOpenDebug", true);
    }

    public static boolean isOpenDebug(Context context) {
        return CacheUtils.getInstance(context).getBoolean("isOpenDebug");
    }

    public static void setUnRegister(Context context, boolean isUnRegister) {
        CacheUtils.getInstance(context).putBoolean("isUnRegister", isUnRegister);
    }

    public static boolean isUnRegister(Context context) {
        return CacheUtils.getInstance(context).getBoolean("isUnRegister");
    }

    public static void setLoginType(Context context, String loginType) {
        CacheUtils.getInstance(context).putString("loginType", loginType);
    }

    public static String getLoginType(Context context) {
        return CacheUtils.getInstance(context).getString("loginType");
    }


}
