/*
 * Lists the service matters of one department, optionally narrowed to a special type. It reads the
 * department, area code and type from the launching intent, titles the screen, and fills a marquee
 * with the published count for type "0" or "1". It hosts an AllServiceListFragment whose search
 * endpoint depends on whether a type was given. Tapping the search bar sends the department and
 * type to the search component through a router URI.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.activity;

import com.pelnetro.bigapp.component.accomponentitemsearchgov.fragment.AllServiceListFragment;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemgovservice.contacts.GovServiceConstants;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.GovDeptDTO;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.params.AllMatterListParams;
import com.pelnetro.bigapp.component.accomponentitemgovservice.utils.MarqueTextView;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.view.FontIconText;

/**
 * 部门办事/专区办事列表
 */

public class SpecialServiceListActivity extends CommonActivity {
    private GovDeptDTO mGovDeptDTO;
    private AllMatterListParams params;
    private String mode;
    private AllServiceListFragment allServiceListFragment;
    private MarqueTextView mMarqueeText;
    private RelativeLayout mMarqueeRl;
    private FontIconText mCloseAd;
    private String areaCode;
    private View searchView;
    private String mSpecialType;

    /**
     * 事项类型：0-一趟不用跑；1-最多跑一趟
     */
    private String mType;
    /**
     * Packs the extras under the keys initView reads back; FLAG_ACTIVITY_CLEAR_TOP reuses an
     * existing instance of this screen in the task instead of stacking another.
     */
    public static void startAction(Activity activity, String areaCode, String type,
                                   GovDeptDTO govTopicDTO) {
        Intent intent = new Intent(activity, SpecialServiceListActivity.class);
        intent.putExtra("KEY_DATA", govTopicDTO);
        intent.putExtra("type", type);
        intent.putExtra("areaCode", areaCode);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_special_service_list);
        initView();
        getSpecialCount();
    }

    private void initView() {
        // Mode is fixed to department mode and is used both in the search URI and in the list
        // parameters.
        mode = GovServiceConstants.MODE_TYPE_DEPT;
        mType = getIntent().getStringExtra("type");
        areaCode = getIntent().getStringExtra("areaCode");
        mGovDeptDTO = (GovDeptDTO) getIntent().getSerializableExtra("KEY_DATA");
        mMarqueeText = findViewById(R.id.marquee_text);
        mMarqueeRl = findViewById(R.id.marquee_rl);
        mCloseAd = findViewById(R.id.close_ad);
        // Closing hides the whole marquee row, not just the text.
        mCloseAd.setOnClickListener(v -> {
            mMarqueeRl.setVisibility(View.GONE);
        });
        if (mGovDeptDTO != null) {
            setCenterTitle(mGovDeptDTO.getDeptShortName());
        }
        searchView = findViewById(R.id.layout_search_input);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only titleName is URI-encoded; the other values are concatenated as they are,
                // and several parameters are sent empty.
                String uriStr = "ACComponentItemSearchGov://activity/startAction?"
                        + "mode=" + mode
                        //区划code码
                        + "&areaCode=" + areaCode
                        + "&specialType=" + mType
                        + "&type=" + "1"
                        + "&keyword=" + ""
                        + "&baseUrl=" + ""
                        + "&positionId="
                        + "&instanceId="
                        + "&themeValue="
                        // 部门ID
                        + "&deptId=" + mGovDeptDTO.getId()
                        //标题名称
                        + "&titleName=" + Uri.encode(mGovDeptDTO.getName());
                ACUri acUri = new ACUri(uriStr);
                // The router's boolean result is read but not acted on.
                ACRouter.getACRouter().getmClient().invoke(SpecialServiceListActivity.this, acUri, new RouterCallback<Boolean>() {
                    @Override
                    public void callback(Result<Boolean> result) {
                        boolean success = result.getData();
                    }
                });
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is added only when the manager holds none, so a recreated activity reuses
        // the restored fragment instead of adding a second one; in that case params and
        // allServiceListFragment stay null here.
        if(fragmentManager.getFragments() == null || fragmentManager.getFragments().size() == 0){
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            params = new AllMatterListParams();
            params.setForUser(mode);
            params.setDeptId(mGovDeptDTO.getId());
            if(!TextUtils.isEmpty(mType)) {
                // A non-empty type is parsed as an integer and selects the special-affairs search
                // endpoint, e.g. "1" gives specialType 1; an empty or missing type uses the
                // general affairs search.
                params.setSpecialType(Integer.valueOf(mType));
                allServiceListFragment = AllServiceListFragment.createNew(params,CommonConfig.getServiceUrl()+"/tongplatform/business/gov-affairs/v1/third-gov-affairs/special-affairs-search");
            }else{
                allServiceListFragment = AllServiceListFragment.createNew(params,CommonConfig.getServiceUrl()+"/tongplatform/business/gov-affairs/v1/third-gov-affairs/affairs-search");
            }
            fragmentTransaction.add(R.id.all_service_list_fl, allServiceListFragment);
            fragmentTransaction.commit();
        }
    }

    private void getSpecialCount() {
        // Only "0" and "1" set marquee text; any other type leaves the layout's default text.
        if ("0".equals(mType)) {
            mMarqueeText.setText("截止今日公布：一趟不用跑" + mGovDeptDTO.getServiceNum() + "项。");
        } else if ("1".equals(mType)) {
            mMarqueeText.setText("截止今日公布：最多跑一趟" + mGovDeptDTO.getServiceNum() + "项。");
        }
    }
}
