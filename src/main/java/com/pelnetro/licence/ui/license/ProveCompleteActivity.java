/*
 * Shows the processing progress of one proof, reissue or correction application, switching by
 * status code "1" to "4" between a three-step in-progress layout and a final success or failure
 * layout. The presenter drives it: updateProgress posts to the UI thread and fills the views from
 * a ProveProgressEntity. Titles and descriptions embed itemName, so setItemName should come first.
 * The apply-type label comes from the presenter's data type, and on success the title bar's right
 * button opens the licence details screen.
 */
package com.pelnetro.licence.ui.license;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.ProveProgressEntity;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.img.ZZImageView;

/**
 * 证明的处理进度界面
 */
public class ProveCompleteActivity extends BaseActivity<ProveCompletePresenter> {
    @BindView(R.id.prove_handler)
    TextView proveHandler;
    @BindView(R.id.commit_tv_one)
    TextView tv_one;
    @BindView(R.id.commit_tv_date_one)
    TextView tv_dateOne;
    @BindView(R.id.commit_tv_two)
    TextView tv_two;
    @BindView(R.id.commit_tv_date_two)
    TextView tv_dateTwo;
    @BindView(R.id.commit_tv_three)
    TextView tv_three;
    @BindView(R.id.commit_tv_date_three)
    TextView tv_DateThree;
    @BindView(R.id.prove_complete_tv_title)
    TextView tv_handler;
    @BindView(R.id.dealingLayout)
    LinearLayout mDealingLayout;
    @BindView(R.id.completeLayout)
    LinearLayout mCompleteLayout;
    @BindView(R.id.imgStatus)
    ImageView mImgStatus;
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.desc)
    TextView mDesc;
    @BindView(R.id.prossLayout)
    LinearLayout prossLayout;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.commit_iv_two)
    ZZImageView commitIvTwo;
    @BindView(R.id.twoLine)
    ZZImageView twoLine;
    @BindView(R.id.oneLine)
    ZZImageView oneLine;
    @BindView(R.id.commit_tv_two_hui)
    TextView commit_tv_two_hui;
    @BindView(R.id.jinduImage)
    ZZImageView jinduImage;


    /**
     * The view binding wires this to the finish view through a debounced click listener.
     */
    @OnClick(R.id.finish)
    public void close() {
        finish();
    }

    /**
     * These codes are compared as strings against ProveProgressEntity.currStatus. From the texts
     * each case sets, 1 is submitted, 2 is in process, 3 is succeeded and 4 is failed.
     */
    public static final String STATUS_CODE_ONE = "1";
    public static final String STATUS_CODE_TWO = "2";
    public static final String STATUS_CODE_THREE = "3";
    public static final String STATUS_CODE_FOUR = "4";


    @Override
    protected void injectComponent() {
        getActivityComponent().injectProveCompleteActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.prove_complete_layout;
    }


    /**
     * This may be called off the UI thread, because all view work goes through runOnUiThread. For
     * codes 1 and 2, step1 to step3 must be non-null. A null currStatus throws from the string
     * switch, and a code outside 1 to 4 changes only the two title texts.
     */
    public void updateProgress(final ProveProgressEntity progress, final String licenseId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils2.logError("111mType:" + progress.currStatus);

                tv_handler.setText(itemName);
                mTitleBar.setTitle(getApplyTypeName() + "进度");
                switch (progress.currStatus) {
                    // Status 1: step two shows in commit_tv_two_hui instead of tv_two, and both
                    // connector lines get R.color.line as their background colour.
                    case STATUS_CODE_ONE:
                        mDealingLayout.setVisibility(View.VISIBLE);
                        mCompleteLayout.setVisibility(View.GONE);

                        twoLine.setBackgroundColor(getResources().getColor(R.color.line));
                        oneLine.setBackgroundColor(getResources().getColor(R.color.line));

                        commit_tv_two_hui.setVisibility(View.VISIBLE);
                        jinduImage.setImageResource(R.drawable.handle_pic);
                        tv_two.setVisibility(View.GONE);
                        tv_one.setText(progress.step1.result);
                        commit_tv_two_hui.setText(progress.step2.result);
                        tv_three.setText(progress.step3.result);
                        proveHandler.setText("已提交");

                        tv_dateOne.setText(progress.step1.detail);
                        tv_dateTwo.setText(progress.step2.detail);
                        tv_DateThree.setText(progress.step3.detail);

                        break;
                    case STATUS_CODE_TWO:
                        mDealingLayout.setVisibility(View.VISIBLE);
                        mCompleteLayout.setVisibility(View.GONE);

                        // Status 2: the step-two icon becomes the blue success image, tv_two
                        // replaces commit_tv_two_hui, and the lines get R.color.line as image
                        // content rather than background.
                        commitIvTwo.setImageResource(R.drawable.amend_success_blue);
                        twoLine.setImageResource(R.color.line);
                        oneLine.setImageResource(R.color.line);

                        commit_tv_two_hui.setVisibility(View.GONE);
                        tv_two.setVisibility(View.VISIBLE);
                        jinduImage.setImageResource(R.drawable.handle_pic_chuli);

                        tv_one.setText(progress.step1.result);
                        tv_two.setText(progress.step2.result);
                        tv_three.setText(progress.step3.result);
                        proveHandler.setText("处理中");

                        tv_dateOne.setText(progress.step1.detail);
                        tv_dateTwo.setText(progress.step2.detail);
                        tv_DateThree.setText(progress.step3.detail);
                        break;
                    case STATUS_CODE_THREE:
                        // Status 3 switches to the result layout and enables the details button
                        // for licenseId. Status 4 shows the failure variant and does not touch the
                        // right button.
                        setRightButtonVisible(true, licenseId);
                        mDealingLayout.setVisibility(View.GONE);
                        mCompleteLayout.setVisibility(View.VISIBLE);
                        mImgStatus.setImageResource(R.drawable.common_icon_suc);
                        mStatus.setText(getApplyTypeName() + "成功");
                        mDesc.setText("您已成功申请" + itemName);
                        break;
                    case STATUS_CODE_FOUR:
                        mDealingLayout.setVisibility(View.GONE);
                        mCompleteLayout.setVisibility(View.VISIBLE);
                        mImgStatus.setImageResource(R.drawable.common_icon_fail);
                        mStatus.setText(getApplyTypeName() + "失败");
                        mDesc.setText("您的" + itemName + "未通过");
                        break;
                }
            }
        });

    }


    /**
     * The value is shown as given followed by the seconds label, and a null Long prints as "null".
     */
    public void showElapsedTime(Long elapsedRealtime) {
        mTime.setText(elapsedRealtime + "秒");
    }

    /**
     * Pairs each stage with a display label. Because result has a public setter, changing it
     * affects every user of that constant.
     */
    enum Status {
        One("未处理"),
        TWO("处理中"),
        THREE("已完成"),
        FOUR("申请失败");


        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        Status(String result) {
            setResult(result);
        }

    }

    /**
     * Set through setItemName and read by updateProgress and updateTitle. If it is unset, the
     * concatenated titles and descriptions show "null".
     */
    private String itemName;// 是正在申请的 许可证名称  为了在下面显示

    /**
     * Each known code sets the same title, itemName followed by the apply-type label; with data
     * type "1" that is the name plus the reissue label. Any other code leaves the title unchanged.
     */
    public void updateTitle(String currStatus) {
        switch (currStatus) {
            case STATUS_CODE_ONE:
                mTitleBar.setTitle(itemName + getApplyTypeName());
                break;
            case STATUS_CODE_TWO:
                mTitleBar.setTitle(itemName + getApplyTypeName());
                break;
            case STATUS_CODE_THREE:
                mTitleBar.setTitle(itemName + getApplyTypeName());
                break;
            case STATUS_CODE_FOUR:
                mTitleBar.setTitle(itemName + getApplyTypeName());
                break;
        }
    }

    /**
     * Any data type other than "0" or "1" falls back to the generic apply label, and a null data
     * type throws NullPointerException here.
     */
    public String getApplyTypeName() {
        String dataType = presenter.getDataType();
        // 1：补证 0：纠错
        return dataType.equals("0") ? "纠错" : dataType.equals("1") ? "补证" : "申请";
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and passes it straight to
     * prossLayout.
     */
    public void setProssLayoutVisibility(int progressVisible) { //是否展示下面的进度条
        prossLayout.setVisibility(progressVisible);
    }

    public void setItemName(String name) {
        itemName = name;
    }


    /**
     * When visible, this sets the details icon and a listener that captures licenseId. The
     * listener does nothing for an empty licenseId. It opens the details screen with the
     * presenter's status when the data type is non-empty, and otherwise with the data flag true.
     */
    public void setRightButtonVisible(boolean isVisible, final String licenseId) {
        if (isVisible) {
            LogUtils2.logError("1linse--------->" + licenseId);


            mTitleBar.setRightIamg(R.drawable.qr_icon_xianqing);
            // 查看详情的点击事件
            mTitleBar.setRightBtnOnClickListen(new TitleBar.RightClickListener() {
                @Override
                public void rightBtnOnClick() {
                    if (!TextUtils.isEmpty(licenseId)) {
                        if (!presenter.getDataType().equals("")) {
                            LogUtils2.logError("1linse--------->" + licenseId);
                            LicenseDetailsActivity.startWithStatus(ProveCompleteActivity.this, licenseId, "1", presenter.getStatus());
                        } else {
                            LogUtils2.logError("2linse--------->" + licenseId);
                            LicenseDetailsActivity.startWithData(ProveCompleteActivity.this, licenseId, "1", true);
                        }
                    }
                }
            });
            mTitleBar.showRightView();
        } else {
            mTitleBar.hideRightView();
        }
    }
}
