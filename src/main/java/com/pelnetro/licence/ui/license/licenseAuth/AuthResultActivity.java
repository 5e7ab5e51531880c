/*
 * Shows the result of a licence delegation. Three start methods put the company name, a licence
 * count and a scan flag into the intent, plus either a duplicate count, a delegation flag, or a
 * delegation flag and an "isYc" flag. initView reads these with defaults of 0 or false. When isYc
 * is true it shows a fixed "initiation result" message; otherwise it builds text reporting the
 * licences delegated or received, plus a note when duplicates will be overwritten. The lower
 * button opens LicenceAuthoneActivity and finishes this screen.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.view.TitleBar;

/**
 * des: 认证的结果展示
 */
public class AuthResultActivity extends BaseActivity<AuthResultPresenter> {

    /**
     * 带上存在证照的数量
     *
     * @param existCount 重复委托的证照数量
     */
    public static void startWithExistCount(Context context, String company, int size, boolean isScan, int existCount) {
        Intent intent = new Intent(context, AuthResultActivity.class);
        intent.putExtra("name", company);
        intent.putExtra("size", size);
        intent.putExtra("isScan", isScan);
        // Stored under "isExistCount", the key initView reads. The other two start methods leave
        // it at the default 0, so their messages never carry the duplicate note.
        intent.putExtra("isExistCount", existCount);
        context.startActivity(intent);
    }

    /**
     * 带上委托
     */
    public static void startWithWT(Context context, String company, int size, boolean isScan, boolean isWT) {
        Intent intent = new Intent(context, AuthResultActivity.class);
        intent.putExtra("name", company);
        intent.putExtra("size", size);
        intent.putExtra("isScan", isScan);
        intent.putExtra("isWT", isWT);
        context.startActivity(intent);
    }

    /**
     * 展示发起结果
     */
    public static void startWithYc(Context context, String company, int size, boolean isScan, boolean isWT, boolean isYC) {
        Intent intent = new Intent(context, AuthResultActivity.class);
        intent.putExtra("name", company);
        intent.putExtra("size", size);
        intent.putExtra("isScan", isScan);
        intent.putExtra("isWT", isWT);
        intent.putExtra("isYc", isYC);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectAuthResultActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_result;
    }

    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar   ;

    @BindView(R.id.mLicenseNames)
    TextView mLicenseNames;
    @BindView(R.id.preLicenseAuth)
    TextView preLicenseAuth;

    @Override
    public void initView() {
        super.initView();

        mTitleBar.setBackIcon(R.drawable.back_close);
        String company = getIntent().getStringExtra("name") + "";
        boolean isScan = getIntent().getBooleanExtra("isScan", false);
        int size = getIntent().getIntExtra("size", 0);
        // A value of 0 or less means there are no duplicates.
        int existCount = getIntent().getIntExtra("isExistCount", 0);
        boolean isYc = getIntent().getBooleanExtra("isYc", false);
        if (!isYc) {
            String licenses = "";
            if (!isScan) {
                // Example: no scan, size 3, existCount 0 gives the delegated-3 text plus the
                // withdraw hint. Any positive existCount drops that hint.
                licenses += "你已成功委托" + size + "份证照";
                if (existCount <= 0) {
                    licenses += "。如有必要，你可以在委托证照里撤回委托";
                }
            } else {
                licenses += "恭喜你，成功获得" + company + size + "份委托证照";
            }
            // Example: existCount 1 with size 1 gives the single-licence note. existCount 2 with
            // size 5 gives the note naming 2, and existCount 1 with size 3 also takes this second
            // branch, with 1.
            if (existCount == 1 && size == 1) {
                licenses += "。由于该证照重复委托，将按照新的委托期限覆盖。";
            } else if (existCount >= 1) {
                licenses += "。由于其中" + existCount + "份证照重复委托，将按照新的委托期限覆盖。";
            }
            mLicenseNames.setText(licenses);
        }else{

            mTitleBar.setTitle("发起结果");
            preLicenseAuth.setText("完成");
            mLicenseNames.setText("已通知相关被委托方，等待对方确认。");
        }
    }



    @OnClick(2131492928)
    public void backHome() {
    }

    @OnClick(R.id.preLicenseAuth)
    public void preLicenseAuth() {
        // The second argument is index 1 after a scan and 0 otherwise. The boolean is true for
        // role types "1" or "5", and "1".equals is checked first.
        LicenceAuthoneActivity.startWithIndex(this, "1".equals(presenter.getRoleType()) || presenter.getRoleType().equals("5"), getIntent().getBooleanExtra("isScan", false) ? 1 : 0);
        finish();
    }
}
