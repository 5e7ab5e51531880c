/*
 * Shows and edits the user's message-reminder settings: two reminder-day choices (licence expiry
 * and annual inspection) and two on/off switches (expiry notice and SMS). The presenter loads the
 * stored setting and pushes it in through showSetting, which maps each day count to a row of
 * dayOptions and sets the switches. User edits go through the bottom-sheet picker and the switch
 * listeners into four plain fields, and the save button hands those fields to the presenter, which
 * calls showSubmitFailed on error. dayOptions must be filled by initData before showSetting,
 * resetViews or the picker index into it.
 */
package com.pelnetro.licence.ui.settings;

import base.BaseRecyclerAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.QuerySetting;
import com.pelnetro.licence.ui.dialog.BottomListDialog;
import com.pelnetro.licence.util.ViewTintUtil;
import com.pelnetro.licence.view.DzButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息提醒设置
 */
public class MessageAlertActivity extends BaseActivity<MessageAlertPresenter> {
    @BindView(R.id.expiredDay) TextView mExpiredDayView;//证照到期提前提醒Text
    @BindView(R.id.setpwd_switch) Switch mIsInvalidNoticeSw;//证照到期提前提醒Switch
    @BindView(R.id.annualInspectionDay) TextView mAnnualInspectionDayView;//年度送检提前提醒Text
    @BindView(R.id.msgSwitch) Switch misSmsNoticeSw;//短信提醒Switch
    @BindView(R.id.save) DzButton mSave;//保存
    @BindView(R.id.smsLayout) LinearLayout mSmsLayout;//短信一行
    @BindView(R.id.lineTop) View mLineTop;   //上面的线
    @BindView(R.id.lineBottom) View mLineBottom;   //底部的线

    /**
     * Day counts only ever take 0, 7, 15 or 30 from the picker, showSetting and resetViews; 0
     * means no reminder.
     */
    private int expiredDays = 0;//证照到期提前提醒天数
    private String isInvalidNotice = "0";//是否开启证照到期提醒  0为不开启，1为开启
    private int annualInspectionDays = 0;//年度送检提前提醒天数
    /**
     * Same "1"/"0" string form as isInvalidNotice; the string goes unchanged to the presenter on
     * save.
     */
    private String isSmsNotice = "0";//是否开启短信提醒
    /**
     * Row labels for the picker; the row order is tied to the day values in showDayPicker and to
     * the indexes in showSetting and resetViews, where index 3 is the no-reminder row.
     */
    private List<String> dayOptions = new ArrayList();

    public static void launch(Context context){
        context.startActivity(new Intent(context,MessageAlertActivity.class));
    }

    @Override
    public void initView() {

    }

    //初始化私有数据或对象
    @Override
    public void initData() {
        dayOptions.add("提前7天");
        dayOptions.add("提前15天");
        dayOptions.add("提前30天");
        dayOptions.add("不提醒");
    }


    //注册所有监听器
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and sets listeners on the bound switch and button fields, so
        // those fields must be bound by then or this throws a NullPointerException.
        bindListeners();
    }

    /**
     * Opens a bottom list of dayOptions; the chosen row sets dayView's text and, depending on
     * isExpired, either expiredDays or annualInspectionDays. Nothing is sent until the save button
     * is pressed.
     */
    private void showDayPicker(final TextView dayView, final boolean isExpired){
        BottomListDialog bl = new BottomListDialog(this, dayOptions);
        bl.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener3() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                dayView.setText(dayOptions.get(position));
                int day = 0;
                // Maps the row position to days in dayOptions order: picking row 2 ("提前30天") gives
                // day 30, row 3 gives 0, and any other position keeps 0.
                switch (position){
                    case 0:
                        day = 7;
                        break;
                    case 1:
                        day = 15;
                        break;
                    case 2:
                        day = 30;
                        break;
                    case 3:
                        day = 0;
                        break;
                    default:break;
                }
                if(isExpired){
                    expiredDays = day;
                }else{
                    annualInspectionDays = day;
                }
            }
        });
        bl.show();
    }

    /**
     *   设置证照到期提醒天数监听事件
     */
    @OnClick(R.id.expiredDayLayout) public void expiredDay() {
        showDayPicker(mExpiredDayView, true);
    }

    /**
     * 设置年度送检提醒天数监听事件
     */
    @OnClick(R.id.annualInspectionDayLayout) public  void annualInspectionDay() {
        showDayPicker(mAnnualInspectionDayView, false);
    }

    private void bindListeners(){
        // Switch changes, including those caused by setChecked in showSetting and resetViews, come
        // through these listeners, which keep the string flags in step; the theme tint is applied
        // only when a switch turns on.
        mIsInvalidNoticeSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    isInvalidNotice = "1";
                    ViewTintUtil.applyTint(mIsInvalidNoticeSw, Color.parseColor(AppConstants.ThemeState.themeColor));
                }else{
                    isInvalidNotice = "0";
                }
            }
        });
        misSmsNoticeSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    isSmsNotice = "1";
                    ViewTintUtil.applyTint(misSmsNoticeSw, Color.parseColor(AppConstants.ThemeState.themeColor));
                }else{
                    isSmsNotice = "0";
                }
            }
        });
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the field values, not the label text, so the fields must stay in step with
                // what the labels show.
                presenter.saveSetting(expiredDays, isInvalidNotice, annualInspectionDays, isSmsNotice);
            }
        });
    }

    @Override
    protected void injectComponent() {
        // Has the activity component inject this activity, which supplies the presenter used by
        // the save button.
        getActivityComponent().injectMessageAlertActivity(this);
    }

    //定义界面layout id
    @Override
    protected int getLayoutId() {
        return R.layout.msg_alert_activity;
    }

    /**
     * Fills the views from a loaded setting. A day value other than 0, 7, 15 or 30 matches no
     * branch, so that label and its field keep their previous state. The switch flags are not set
     * directly here; setChecked fires the listeners from bindListeners when the state changes.
     */
    public void showSetting(QuerySetting setting){
        if(setting.expiredDay == 0){
            mExpiredDayView.setText(dayOptions.get(3));
            expiredDays = 0;
        }else if(7 == setting.expiredDay){
            mExpiredDayView.setText(dayOptions.get(0));
            expiredDays = 7;
        }else if(15 == setting.expiredDay){
            mExpiredDayView.setText(dayOptions.get(1));
            expiredDays = 15;
        }else if(30 == setting.expiredDay){
            mExpiredDayView.setText(dayOptions.get(2));
            expiredDays = 30;
        }
        // Any value other than "1", including null, counts as off.
        if("1".equals(setting.isInvalidNotice)){
            mIsInvalidNoticeSw.setChecked(true);
            ViewTintUtil.applyTint(mIsInvalidNoticeSw, Color.parseColor(AppConstants.ThemeState.themeColor));
        }else{
            mIsInvalidNoticeSw.setChecked(false);
        }

        if(setting.annualInspectionDay == 0){
            mAnnualInspectionDayView.setText(dayOptions.get(3));
            annualInspectionDays = 0;
        }else if( 7 == setting.annualInspectionDay){
            mAnnualInspectionDayView.setText(dayOptions.get(0));
            annualInspectionDays = 7;
        }else if(15 == setting.annualInspectionDay){
            mAnnualInspectionDayView.setText(dayOptions.get(1));
            annualInspectionDays = 15;
        }else if(30 == setting.annualInspectionDay){
            mAnnualInspectionDayView.setText(dayOptions.get(2));
            annualInspectionDays = 30;
        }
        if("1".equals(setting.isSmsNotice)){
            misSmsNoticeSw.setChecked(true);
            ViewTintUtil.applyTint(misSmsNoticeSw, Color.parseColor(AppConstants.ThemeState.themeColor));
        }else{
            misSmsNoticeSw.setChecked(false);
        }
    }

    /**
     * Puts every control back to no reminder and off; calls dayOptions.get(3), so initData must
     * already have run.
     */
    public void resetViews(){
        mExpiredDayView.setText(dayOptions.get(3));
        expiredDays = 0;
        mIsInvalidNoticeSw.setChecked(false);
        mAnnualInspectionDayView.setText(dayOptions.get(3));
        annualInspectionDays = 0;
        misSmsNoticeSw.setChecked(false);
    }

    /**
     * Shown when the save request reports an error; the screen stays open so the user can press
     * save again.
     */
    public void showSubmitFailed(){
        Toast.makeText(MessageAlertActivity.this, "提交失败，请重试!", Toast.LENGTH_SHORT).show();
    }
}
