package net.quamebex.android.mztapp.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则工具类
 */
public class MatchUtils {

    /**
     * The watcher only reacts in onTextChanged, and it repairs the text in place by calling
     * setText, which fires this watcher again on the repaired text.
     */
    public static void matchPassword(final Context context, final EditText etPassword){
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String strNew = s.toString();
                // Only runs when the text reaches past the edit point. Deleting the last character
                // of "abc" gives start 2 and length 2, so it is skipped.
                if (strNew.length() > start) {
                    // Length is checked before the regex because the pattern's {0,16} would also
                    // fail on 17 allowed characters and wrongly route them to the filter.
                    if(strNew.length() > 16) {
                        ToastUtils.showBad(context, "请输入长度为8-16位的密码");
                        String string = strNew.substring(0, 16);
                        // The nested onTextChanged sees the cut 16-character text, which passes
                        // both checks if the cut part is valid, so the loop ends.
                        etPassword.setText(string);
                        etPassword.setSelection(string.length());
                    } else if (!isMatches(s.toString(), "[^\\u4e00-\\u9fa5\\s]{0,16}")) {
                        ToastUtils.showBad(context, "请输入英文、数字或符号组成的密码");
                        // The text is at most 16 characters here, so keeping only the allowed runs
                        // cannot exceed the limit. For example, "ab c中d" becomes "abcd".
                        String string = getAllSatisfyStr(strNew, "[^\\u4e00-\\u9fa5\\s]{0,16}");
                        etPassword.setText(string);
                        etPassword.setSelection(string.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Checks in a fixed order: password empty, password weak, confirmation empty, confirmation
     * weak, then mismatch. Only the first failure is toasted, and false is returned.
     */
    public static boolean checkPassword(final Context context, String pass, String passRe){
        String dialog = "请输入密码";
        if (TextUtils.isEmpty(pass)) {
            ToastUtils.showBad(context, dialog);
            return false;
        } else if(isPasswordEasy(pass)){
            ToastUtils.showBad(context, "请设置8-16位由英文、数字或符号组成的密码");
            return false;
        }
        String dialogSure = "请输入确认密码";
        if (TextUtils.isEmpty(passRe)) {
            ToastUtils.showBad(context, dialogSure);
            return false;
        } else if(isPasswordEasy(passRe)){
            ToastUtils.showBad(context, "请设置8-16位由英文、数字或符号组成的确认密码");
            return false;
        } else if (!pass.equals(passRe)) {
            ToastUtils.showBad(context, "两次输入密码必须一致");
            return false;
        }
        return true;
    }

    /**
     * Returns true for empty text, fewer than 8 characters, only digits, or only ASCII letters.
     * "12345678" is weak and "abcd1234" is not.
     */
    public static boolean isPasswordEasy(String str) {
        if(TextUtils.isEmpty(str)){
            return true;
        }
        if(str.length()<8){
            return true;
        }
        if(str.matches("[0-9]+")){
            return true;
        }
        if(str.matches("[a-zA-Z]+")){
            return true;
        }
        return false;
    }

    /**
     * 判断字符串是否匹配
     */
    private static boolean isMatches(String str, String regex) {
        return Pattern.compile(regex).matcher(str).matches();
    }

    /**
     * 获取符合英文和特殊字符的字符串
     */
    private static String getAllSatisfyStr(String str, String regex) {
        if (str == null || str.isEmpty()) return "";
        if (regex == null || regex.isEmpty()) return str;

        StringBuffer stringBuffer = new StringBuffer(); //StringBuffer是用于拼接字符串
        Matcher m = Pattern.compile(regex).matcher(str); //得到一个匹配器通过Pattern对象
        // Each find() returns the next run of allowed characters, and appending them drops the
        // forbidden characters between runs.
        while (m.find()) {
            stringBuffer.append(m.group());//m.group()返回和正则表达式相匹配的字符串
        }
        return stringBuffer.toString();
    }
}
