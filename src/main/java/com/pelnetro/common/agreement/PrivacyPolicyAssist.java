/*
 * Records the user's privacy-policy consent in shared preferences and shows the home or login
 * policy dialog only while consent is missing. Instances are short-lived wrappers around the
 * Context passed to with(). Consent and the tip-shown flag live under two preference keys. A
 * static enable switch, shared by all instances, makes isAggress report consent without reading
 * preferences when it is turned off.
 */
package com.pelnetro.common.agreement;

import android.content.Context;

import com.pelnetro.common.StaticApplication;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.common.view.HomePagePrivacyPolicyDialog;
import com.pelnetro.common.view.LoginPagePrivacyPolicyDialog;

/**
 * @note 隐私政策管理类
 */
public class PrivacyPolicyAssist {

    public static final String HOME_PAGE_IS_SHOW_TIP_TAG = "HOME_PAGE_IS_SHOW_PRIVACY_POLICY_TIP_TAG";
    public static final String USE_IS_AGGRESS__PRIVACY_POLICY_TAG = "USE_IS_AGGRESS__PRIVACY_POLICY_TAG";
    private Context context;

    private PrivacyPolicyAssist(Context context) {
        this.context = context;
    }

    public static PrivacyPolicyAssist with(Context context) {
        return new PrivacyPolicyAssist(context);
    }

    public boolean showHomePolicyDialog() {
        // Opening either dialog also sets the tip-shown flag, so homeIsHowTip turns true even if
        // the user never agrees.
        if (!isAggress()) {
            saveHomePageHowTip();
            new HomePagePrivacyPolicyDialog().show(context);

            return true;
        }

        return false;
    }

    private boolean isCanCustomerMode(){
        if (StaticApplication.appConfig == null) return true;

        String label = StaticApplication.getString(StaticApplication.appConfig, "customerMode", "true");
        return label.equals("true");
    }

    public boolean showLoginPolicyDialog() {
        return showLoginPolicyDialog(context);
    }

    public boolean showLoginPolicyDialog(Context context) {
        if (!isAggress()) {
            saveHomePageHowTip();
            // A null argument falls back to the Context given to with().
            new LoginPagePrivacyPolicyDialog().show(context == null ? this.context : context);
            return true;
        }
        return false;
    }

    public boolean homeIsHowTip() {
        // Reads false until saveHomePageHowTip has run once.
        return (boolean) SharedPreferencesUtil.get(context, HOME_PAGE_IS_SHOW_TIP_TAG, false);
    }

    public void saveHomePageHowTip() {
        SharedPreferencesUtil.save(context, HOME_PAGE_IS_SHOW_TIP_TAG, true);
    }

    public void aggress() {
        SharedPreferencesUtil.save(context, USE_IS_AGGRESS__PRIVACY_POLICY_TAG, true);
    }

    public boolean isAggress() {
        // With enable false, both show methods return false and display nothing.
        if (!enable) return true;
        return (boolean) SharedPreferencesUtil.get(context, USE_IS_AGGRESS__PRIVACY_POLICY_TAG, false);
    }


    /**
     * Static, so setEnable changes the behaviour of every instance for the rest of the process.
     */
    private static boolean enable = true;

    public static void setEnable(boolean enable) {
        PrivacyPolicyAssist.enable = enable;
    }
}
