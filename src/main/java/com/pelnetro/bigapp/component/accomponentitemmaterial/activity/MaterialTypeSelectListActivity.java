/*
 * Shows a server-backed list of material categories with a search box, and hands the chosen
 * category back to whoever started it. startAction opens the screen for a result, and can also
 * register a callback on the calling CommonActivity under the request code. On first creation,
 * initView adds a MaterialTypeSelectListFragment configured by getListParams and runs an
 * empty-keyword search one second later. Pressing Enter and tapping the clear icon both go through
 * search, which passes the keyword to that fragment and reloads it. goToAddMaterial returns the
 * chosen id and data with RESULT_OK and closes the screen.
 */
package com.pelnetro.bigapp.component.accomponentitemmaterial.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemmaterial.R;
import com.pelnetro.bigapp.component.accomponentitemmaterial.fragment.MaterialTypeSelectListFragment;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.pulllistview.ListParams;
import com.pelnetro.common.utils.StringUtils;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.view.BaseInputLinearLayout;

/**
 * 选择材料类型
 * Description: <MaterialTypeSelectListActivity><br>
 */
public class MaterialTypeSelectListActivity extends CommonActivity {
    /**
     * Set in initView, either created new or recovered by container id after recreation; search
     * calls into it directly.
     */
    private MaterialTypeSelectListFragment mDocumentMaterialListFragment;
    private BaseInputLinearLayout input;
    private TextView textCountMaked;
    private View layoutCountMaked;

    /**
     * 开启选择材料类型Activity
     *
     * @param activity    上下文
     * @param requestCode 请求码
     */
    public static void startAction(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MaterialTypeSelectListActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 开启选择材料类型Activity
     *
     * @param activity         上下文
     * @param requestCode      请求码
     * @param onResultListener 回调
     */
    public static void startAction(CommonActivity activity, int requestCode, OnResultListener onResultListener) {
        Intent intent = new Intent(activity, MaterialTypeSelectListActivity.class);
        // The listener is registered under the same requestCode before the launch, so it is
        // already in place when the result comes back.
        activity.addOnResultListener(requestCode, onResultListener);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up its views with
        // findViewById.
        setContentView(R.layout.activity_material_select_list);
        setCenterTitle("选择要生成的材料");
        initView();
        bindView();
        initData();
    }

    private void initView() {
        input = (BaseInputLinearLayout) findViewById(R.id.search_input_ll);
        textCountMaked = (TextView) findViewById(R.id.text_count_maked);
        layoutCountMaked = findViewById(R.id.layout_count_maked);
        // The search IME action and single-line mode make the keyboard show a search key, and
        // Enter arrives in the key listener below.
        input.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.getEditText().setSingleLine();
        input.getEditText().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                String edid = "";

                // Acting only on ACTION_UP runs one search per Enter press rather than one for the
                // down event and one for the up event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // 按下回车键时按输入内容搜索
                    edid = input.getEditTextContent().intern();
                    // When StringUtils.isEmpty reports the text as empty, an explicit empty
                    // keyword is sent, which resets the list to all categories.
                    if (StringUtils.isEmpty(edid)) {
                        search("");
                    }else {
                        search(edid);
                    }
                    SystemUtils.hideSoftInput(mCommonActivity,0);
                }
                // Returning false leaves the key event unconsumed, so default handling still runs.
                return false;
            }
        });

        // The clear icon hides itself, empties the field and reloads with an empty keyword, so the
        // list matches the cleared box.
        input.getIconClearInput().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                input.getIconClearInput().setVisibility(View.GONE);
                input.getEditText().setText("");

                search("");

            }
        });
        FragmentManager fm = getSupportFragmentManager();
        // An empty fragment list means this is the first creation. After recreation the
        // FragmentManager has already restored the fragment, so it is looked up rather than added
        // a second time.
        if (fm.getFragments() == null || fm.getFragments().size() == 0) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            mDocumentMaterialListFragment = new MaterialTypeSelectListFragment();
            Bundle bundle = new Bundle();
            // The list configuration travels to the fragment as a Serializable under the key
            // "params".
            bundle.putSerializable("params", getListParams(CommonConfig.getUrl("/tongplatform/base/user-info/v1/user/file-storage/list-category"), R.layout.item_select_material));
            mDocumentMaterialListFragment.setArguments(bundle);
            transaction.add(R.id.material_list_fl, mDocumentMaterialListFragment);
            transaction.commit();
            // commit() schedules the transaction instead of running it at once, so the first
            // search is posted 1000 ms later, by which time the fragment has normally been added.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    search("");
                }
            }, 1000);
        } else {
            mDocumentMaterialListFragment = (MaterialTypeSelectListFragment) fm.findFragmentById(R.id.material_list_fl);
        }
    }

    private void search(String edid) {
        mDocumentMaterialListFragment.setKeyword(edid);
        mDocumentMaterialListFragment.reloadWithOutAnim();
    }

    /**
     * 构建列表配置信息
     *
     * @param serviceUrl     服务路径
     * @param itemLayoutId   列表item
     * @return 配置信息
     */
    public ListParams getListParams(String serviceUrl, int itemLayoutId) {
        // forbidDown is set here but not in DocumentMaterialFragment's version. R.id.class is
        // passed so the list can resolve view ids from this module's resources.
        ListParams params = new ListParams();
        params.setrClass(R.id.class);
        params.setItemLayoutId(itemLayoutId);
        params.setServiceUrl(serviceUrl);
        params.setForbidDown(true);
        params.setLoadLocal(true);
        return params;
    }

    /**
     * 返回所选材料类型的id和数据，并关闭页面
     *
     * @param id      材料类型id
     * @param keyData 材料类型数据
     */
    public void goToAddMaterial(String id, String keyData) {
        // The keys "id" and "KEY_DATA" must match the ones the caller reads, as
        // DocumentMaterialFragment does in its result listener.
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("KEY_DATA", keyData);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void bindView() {

    }

    private void initData() {

    }
}
