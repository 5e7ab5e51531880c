/*
 * A text-editing screen that a caller opens for a result. The static launchers pack the title,
 * initial text, length limit, hint, minimum length, toast text, id and save-dialog flag into
 * Intent extras. bindViews reads those extras, wires the right-hand button as the submit action
 * and attaches a length-limiting watcher. Only after that does it load the initial text, so the
 * watcher also runs for that text. Submitting returns the edited text plus the id with RESULT_OK.
 * Going back can first ask whether to save when the text has changed.
 */
package com.pelnetro.bigapp.component.accomponentitemfeedback.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemfeedback.R;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.utils.StringUtils;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.view.EditLimitTextWatcher;

/**
 * @description 编辑文本
 */

public class TextEditActivity extends CommonActivity {

    /**
     * Extra keys shared by the launchers, bindViews and the result Intent; KEY_CONTENT and KEY_ID
     * are also the keys a caller reads from the returned data.
     */
    public static final String KEY_ACTIVITY_TITLE = "KEY_ACTIVITY_TITLE";
    public static final String KEY_CONTENT = "KEY_CONTENT";
    public static final String KEY_REMAIN_WORD_COUNT = "KEY_REMAIN_WORD_COUNT";
    public static final String KEY_WORD_MIN_COUNT = "KEY_WORD_MIN_COUNT";
    public static final String KEY_SHOW_SAVE_DIALOG = "KEY_SHOW_SAVE_DIALOG";
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_TOAST = "KEY_TOAST";
    public static final String KEY_ID = "KEY_ID";
    public static final String KEY_WORD_HINT = "KEY_WORD_HINT";

    // 文本输入框
    private EditText editText;
    // 剩余字数
    private int remainWordCount = 70;
    /**
     * Current length of the edited text, shown in the remain_word view on every text change.
     */
    private int inputCount = 0;
    //当字数小于最小距离时，保存提交不了;
    private int minSize = 0;
    private String toast = "";
    private String hint = "";

    private String id;

    private TextView saveButton;

    /**
     * Set only from KEY_SHOW_SAVE_DIALOG; when false, back navigation never prompts.
     */
    private boolean showSaveDialog = false;


    /**
     * Each launcher builds a fresh explicit Intent and starts this activity for the caller's
     * requestCode. Extras a launcher leaves out fall back to the defaults in bindViews, for
     * example a limit of 70 and a minimum of 0.
     */
    public static void startActionForResult(Activity activity, String title, String content, int maxWord,
                                            int requestCode, String hint) {
        Intent intent = new Intent(activity, TextEditActivity.class);
        intent.putExtra(KEY_ACTIVITY_TITLE, title);
        intent.putExtra(KEY_CONTENT, content);
        intent.putExtra(KEY_REMAIN_WORD_COUNT, maxWord);
        intent.putExtra(KEY_WORD_HINT, hint);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Adds a minimum length and the toast text shown when a submit is shorter than that minimum.
     */
    public static void startActionForResult(Activity activity, String title, String content, int maxWord,
                                            int requestCode, String hint, int minWordCount, String toast) {
        Intent intent = new Intent(activity, TextEditActivity.class);
        intent.putExtra(KEY_ACTIVITY_TITLE, title);
        intent.putExtra(KEY_CONTENT, content);
        intent.putExtra(KEY_REMAIN_WORD_COUNT, maxWord);
        intent.putExtra(KEY_WORD_HINT, hint);
        intent.putExtra(KEY_WORD_MIN_COUNT, minWordCount);
        intent.putExtra(KEY_TOAST, toast);
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * 弹出保存框
     *
     * @param title
     * @param content
     * @param maxWord
     * @param minWordCount
     * @param requestCode
     * @param hint
     * @param showSaveDialog
     */
    public static void startActionForResult(Activity activity, String title, String content, int maxWord,
                                            int minWordCount, int requestCode, String hint, boolean showSaveDialog) {
        Intent intent = new Intent(activity, TextEditActivity.class);
        intent.putExtra(KEY_ACTIVITY_TITLE, title);
        intent.putExtra(KEY_CONTENT, content);
        intent.putExtra(KEY_REMAIN_WORD_COUNT, maxWord);
        intent.putExtra(KEY_WORD_MIN_COUNT, minWordCount);
        intent.putExtra(KEY_WORD_HINT, hint);
        intent.putExtra(KEY_SHOW_SAVE_DIALOG, showSaveDialog);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 有最小字数限制，提交按钮可用
     *
     * @param activity     Activity
     * @param title        标题
     * @param content      内容
     * @param maxWord      最大字数
     * @param minWordCount 最小字数
     * @param requestCode
     * @param hint         提示语
     */
    public static void startActionForResult(Activity activity, String title, String content, int maxWord,
                                            int minWordCount, int requestCode, String hint) {
        Intent intent = new Intent(activity, TextEditActivity.class);
        intent.putExtra(KEY_ACTIVITY_TITLE, title);
        intent.putExtra(KEY_CONTENT, content);
        intent.putExtra(KEY_REMAIN_WORD_COUNT, maxWord);
        intent.putExtra(KEY_WORD_MIN_COUNT, minWordCount);
        intent.putExtra(KEY_WORD_HINT, hint);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 无最小字数限制，提交按钮不可用
     *
     * @param activity Activity
     * @param title    标题
     * @param content  内容
     * @param maxWord  最大字数
     * @param hint     提示语
     */
    public static void startActionForResult(Activity activity, String title, String content, String id, int maxWord,
                                            int requestCode, String hint) {
        Intent intent = new Intent(activity, TextEditActivity.class);
        intent.putExtra(KEY_ACTIVITY_TITLE, title);
        intent.putExtra(KEY_CONTENT, content);
        intent.putExtra(KEY_REMAIN_WORD_COUNT, maxWord);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_WORD_HINT, hint);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 有最小字数限制，提交按钮可用
     *
     * @param activity     Activity
     * @param title        标题
     * @param content      内容
     * @param maxWord      最大字数
     * @param minWordCount 最小字数
     * @param requestCode
     * @param hint         提示语
     */
    public static void startActionForResult(Activity activity, String title, String content, String id, int maxWord,
                                            int minWordCount, int requestCode, String hint) {
        Intent intent = new Intent(activity, TextEditActivity.class);
        intent.putExtra(KEY_ACTIVITY_TITLE, title);
        intent.putExtra(KEY_CONTENT, content);
        intent.putExtra(KEY_REMAIN_WORD_COUNT, maxWord);
        intent.putExtra(KEY_WORD_MIN_COUNT, minWordCount);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_WORD_HINT, hint);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 有最小字数限制，提交按钮可用
     *
     * @param activity     Activity
     * @param title        标题
     * @param content      内容
     * @param maxWord      最大字数
     * @param minWordCount 最小字数
     * @param requestCode
     * @param hint         提示语
     */
    public static void startActionForResult(Activity activity, String title, String content, int maxWord,
                                            int minWordCount, int requestCode, String hint, int inputMinWordCount, String inputToast) {
        Intent intent = new Intent(activity, TextEditActivity.class);
        intent.putExtra(KEY_ACTIVITY_TITLE, title);
        intent.putExtra(KEY_CONTENT, content);
        intent.putExtra(KEY_REMAIN_WORD_COUNT, maxWord);
        intent.putExtra(KEY_WORD_MIN_COUNT, minWordCount);
        intent.putExtra(KEY_WORD_HINT, hint);
        intent.putExtra(KEY_WORD_MIN_COUNT, inputMinWordCount);
        intent.putExtra(KEY_TOAST, inputToast);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViews();
        bindViews();
    }

    public void setContentViews() {
        // Must run before bindViews, because every findViewById there looks up views from this
        // layout.
        setContentView(R.layout.activity_edit_text);
    }

    /**
     * Initial text from the Intent, kept so goBack can tell whether the user changed anything.
     */
    private String content;

    public void bindViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // The current field value is the fallback, so a value given to setRemainWordCount
            // before this runs is used when the Intent has no limit extra.
            remainWordCount = intent.getIntExtra(KEY_REMAIN_WORD_COUNT, remainWordCount);
            minSize = intent.getIntExtra(KEY_WORD_MIN_COUNT, 0);
            toast = intent.getStringExtra(KEY_TOAST);
            id = intent.getStringExtra(KEY_ID);
            hint = intent.getStringExtra(KEY_WORD_HINT);
            String title = intent.getStringExtra(KEY_ACTIVITY_TITLE);
            showSaveDialog = intent.getBooleanExtra(KEY_SHOW_SAVE_DIALOG, false);
            if (!TextUtils.isEmpty(title)) {
                setCenterTitle(title);
            }
        }

        editText = (EditText) findViewById(R.id.edit_content);
        TextView maxCount = (TextView) findViewById(R.id.max_count);
        // The limit is written to the label before the -1 check, so an unlimited screen still gets
        // "-1" here, but that row is hidden just below.
        maxCount.setText(remainWordCount + "");
        if (remainWordCount == -1) {
            findViewById(R.id.layout_remain_word).setVisibility(View.GONE);
            // -1 means no limit: the watcher is then given Integer.MAX_VALUE instead of -1.
            remainWordCount = Integer.MAX_VALUE;
        }
        // getRightButton can be overridden and may return null, which is why every later use of
        // saveButton is null-checked.
        saveButton = (TextView) getRightButton();
        if (saveButton != null) {
            saveButton.setText(R.string.finish);
            saveButton.setVisibility(View.VISIBLE);
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //验证输入框是否小于给定值，小于不能提交
                    if (minSize != 0 && editText.getText().length() < minSize) {
                        ToastUtils.show(TextEditActivity.this, toast);
                        return;
                    }

                    Intent intent = new Intent();
                    intent.putExtra(KEY_CONTENT, editText.getText().toString());
                    intent.putExtra(KEY_ID, id);
                    setResult(RESULT_OK, intent);
                    // The soft keyboard is hidden before finish so it does not stay up over the
                    // calling screen.
                    SystemUtils.hideSoftInput(TextEditActivity.this, 0);
                    finish();
                }
            });
            saveButton.setEnabled(true);
        }
        if (minSize == 0 && saveButton != null) {
            // With no minimum, the button starts disabled. It becomes enabled only once the
            // watcher sees non-blank text, which includes the initial content set at the end of
            // this method.
            saveButton.setEnabled(false);
        }

        //剩余字数提示
        final TextView remainWord = (TextView) findViewById(R.id.remain_word);
        remainWord.setText(inputCount + "");
        //提示语
        editText.setHint(hint);
        // The watcher gets the effective limit, after the -1 to Integer.MAX_VALUE conversion
        // above, plus the field it watches.
        editText.addTextChangedListener(new EditLimitTextWatcher(remainWordCount, editText) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                int textLength = s.toString().length();
                // When a minimum is set, text made only of whitespace, such as "   ", is cleared.
                // The setText call fires this watcher again with empty text, and that second pass
                // updates the counter.
                if (minSize != 0 && textLength > 0) {
                    if (TextUtils.isEmpty(s.toString().trim())) {
                        editText.setText("");
                        return;
                    }
                }

                inputCount = editText.getText().length();
                remainWord.setText(inputCount + "");

                // 无最小字数限制时，有非空内容才可提交
                if (minSize == 0) {
                    // minSize is 0 in this branch, so the test means "non-empty and not all
                    // whitespace". For example, "  " trims to length 0 and disables the button,
                    // while " a" trims to 1 and enables it.
                    if (editText.getText().length() > minSize && editText.getText().toString()
                            .trim().length() > minSize) {
                        if (saveButton != null)
                            saveButton.setEnabled(true);
                    } else {
                        if (saveButton != null)
                            saveButton.setEnabled(false);
                    }
                }
            }
        });

        // The initial text is set only after the watcher is attached, so the counter and button
        // state already match the preloaded content.
        if (intent != null) {
            content = intent.getStringExtra(KEY_CONTENT);
            editText.setText(content);
            if (editText.getText() != null) {
                // Puts the cursor at the end of the preloaded text instead of at position 0.
                Selection.setSelection(editText.getText(), editText.getText().length());
            }
        }
    }

    /**
     * 获取右侧按钮
     * 子类可根据需求重写
     */
    public Button getRightButton() {
        // Subclasses may supply a different submit button. Its label, visibility and click handler
        // are set in bindViews.
        return (Button) findViewById(R.id.right_menu);
    }

    @Override
    public boolean onNavigationBack() {
        // Hides the keyboard before the base class handles the toolbar back action.
        SystemUtils.hideSoftInput(this, 0);
        return super.onNavigationBack();
    }

    public TextView getSaveButton() {
        return saveButton;
    }

    /**
     * Changes only the stored value. The watcher and the max_count label keep the limit they were
     * given in bindViews.
     */
    public void setRemainWordCount(int remainWordCount) {
        this.remainWordCount = remainWordCount;
    }

    @Override
    public void onBackPressed() {
        // Routes the hardware back key through goBack so it follows the same save-prompt rule.
        goBack();
    }

    @Override
    public void goBack() {
        // Prompts only when all three hold: the flag is set, the field is not empty, and the text
        // differs from the initial content. Otherwise it falls through to the base behaviour.
        if (showSaveDialog && !StringUtils.isEmpty(editText.getText()) && !editText.getText().toString().equals(content)) {
            showSaveDialog();
        } else {
            super.goBack();
        }
    }

    private void showSaveDialog() {
        new CustomDialog.Builder(this)
                .setTitle("是否保存？")
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaves without calling setResult, so the caller gets Activity's default
                        // RESULT_CANCELED.
                        finish();
                    }
                })
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reuses the submit handler, so the minimum-length check and the returned
                        // extras stay the same as a direct tap on the save button.
                        saveButton.performClick();
                    }
                })
                .create()
                .show();
    }
}
