/*
 * Shows the user's stored document materials in an embedded DocumentMaterialListFragment, together
 * with search, add and delete controls. onCreateCustomView inflates the layout and finds the
 * controls, then initView creates or recovers the child list and wires every control. The edit
 * flag and the item click listener are kept in this fragment and pushed into the child whenever it
 * exists. They can therefore be set before the child is built and still take effect. Adding a
 * material first opens MaterialTypeSelectListActivity to pick a category, and a successful pick
 * then opens AddMateriallActivity with that category.
 */
package com.pelnetro.bigapp.component.accomponentitemmaterial.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.pelnetro.bigapp.component.accomponentitemmaterial.R;
import com.pelnetro.bigapp.component.accomponentitemmaterial.activity.AddMateriallActivity;
import com.pelnetro.bigapp.component.accomponentitemmaterial.activity.MaterialTypeSelectListActivity;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.activity.CommonFragment;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.pulllistview.ListParams;
import com.pelnetro.common.utils.StringUtils;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.view.BaseInputLinearLayout;

/**
 * Description: <DocumentMaterialFragment><br>
 */
public class DocumentMaterialFragment extends CommonFragment {
    private View mAddBT;
    private View mDelBT;
    /**
     * Starts false and is applied to the child list when the child is created or recovered.
     */
    private boolean isEdit = false;
    private DocumentMaterialListFragment mDocumentMaterialListFragment;
    private BaseInputLinearLayout input;
    private View view;

    /**
     * 创建DocumentMaterialFragment
     *
     * @return DocumentMaterialFragment实例
     */
    public static DocumentMaterialFragment newInstance() {
        return new DocumentMaterialFragment();
    }

    /**
     * Returns null until initView has created or recovered the child list.
     */
    public DocumentMaterialListFragment getDocumentMaterialListFragment() {
        return mDocumentMaterialListFragment;
    }

    /**
     * 初始化DocumentMaterialListFragment
     */
    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The buttons and search box are found before initView, because initView attaches
        // listeners to all of them.
        view = inflater.inflate(R.layout.fragment_document_material, container, false);
        mAddBT = view.findViewById(R.id.add_button);
        mDelBT = view.findViewById(R.id.del_button);
        input = (BaseInputLinearLayout) view.findViewById(R.id.search_input_ll);
        initView();
        return view;
    }

    private void initView() {
        // The child fragment manager nests the list inside this fragment and restores it after
        // recreation, so it is only created when none exists yet.
        FragmentManager fm = getChildFragmentManager();
        if (fm.getFragments() == null || fm.getFragments().size() == 0) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            mDocumentMaterialListFragment = new DocumentMaterialListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("params", getListParams(CommonConfig.getUrl("/tongplatform/base/user-info/v1/user/file-storage/list"), R.layout.item_document_material));
            mDocumentMaterialListFragment.setArguments(bundle);
            // The current edit flag and the stored listener are applied before commit, so a
            // listener set before the view existed still reaches the new child.
            mDocumentMaterialListFragment.setEdit(isEdit);
            mDocumentMaterialListFragment.setOnItemClickListener(onItemClickListener);
            transaction.add(R.id.material_list_fl, mDocumentMaterialListFragment);
            transaction.commit();
        } else {
            mDocumentMaterialListFragment = (DocumentMaterialListFragment) fm.findFragmentById(R.id.material_list_fl);
            // On the recovery path the lookup by container id can return null, so the state is
            // pushed only when a child was found.
            if (mDocumentMaterialListFragment != null) {
                mDocumentMaterialListFragment.setEdit(isEdit);
                mDocumentMaterialListFragment.setOnItemClickListener(onItemClickListener);
            }
        }
        mAddBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity must be a CommonActivity because of this cast. Request code
                // 9988 keys the result listener registered by startAction.
                MaterialTypeSelectListActivity.startAction((CommonActivity) mActivity, 9988, new CommonActivity.OnResultListener() {
                    @Override
                    public void onResult(int requestCode, int resultCode, Intent data) {
                        // Only RESULT_OK is handled; a cancelled selection does nothing. With
                        // RESULT_OK, goToAddMaterial has always attached an intent carrying both
                        // extras.
                        if (resultCode == Activity.RESULT_OK) {
                            String id = data.getStringExtra("id");
                            String keyData = data.getStringExtra("KEY_DATA");
                            AddMateriallActivity.startAction(mActivity, id, keyData);
                        }
                    }
                });

            }
        });
        mDelBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting is delegated entirely to the child list.
                mDocumentMaterialListFragment.delete();
            }
        });
        // The search box is set up exactly as in MaterialTypeSelectListActivity: Enter on key-up
        // searches and hides the keyboard, and the clear icon resets to an empty keyword.
        input.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.getEditText().setSingleLine();
        input.getEditText().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                String edid = "";

                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // 按下回车键时按输入内容搜索
                    edid = input.getEditTextContent().intern();
                    if (StringUtils.isEmpty(edid)) {
                        search("");
                    }else {
                        search(edid);
                    }
                    SystemUtils.hideSoftInput(mActivity,0);
                }
                return false;
            }
        });

        input.getIconClearInput().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input.getIconClearInput().setVisibility(View.GONE);
                input.getEditText().setText("");

                search("");

            }
        });
    }
    /**
     * Requires the child list to exist, since it is dereferenced without a null check.
     */
    private void search(String edid) {
        mDocumentMaterialListFragment.setKeyword(edid);
        mDocumentMaterialListFragment.reloadWithOutAnim();
    }

    /**
     * 构建列表配置信息
     *
     * @param serviceUrl   服务路径
     * @param itemLayoutId 列表item
     * @return 配置信息
     */
    public ListParams getListParams(String serviceUrl, int itemLayoutId) {
        ListParams params = new ListParams();
        params.setrClass(R.id.class);
        params.setItemLayoutId(itemLayoutId);
        params.setServiceUrl(serviceUrl);
        // Unlike the category picker, forbidDown is left at its default here.
        params.setLoadLocal(true);
        return params;
    }


    /**
     * Must be called after onCreateCustomView, because it changes the visibility of the buttons
     * found there. For example, setEdit(true) shows delete and hides add, and setEdit(false) does
     * the reverse.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        if (mDocumentMaterialListFragment != null)
            mDocumentMaterialListFragment.setEdit(isEdit);
        if (isEdit) {
            mDelBT.setVisibility(View.VISIBLE);
            mAddBT.setVisibility(View.GONE);
        } else {
            mDelBT.setVisibility(View.GONE);
            mAddBT.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing until the child list exists.
     */
    @Override
    public void refresh() {
        if (mDocumentMaterialListFragment != null)
            mDocumentMaterialListFragment.reloadWithOutAnim();
    }

    /**
     * Returns the size of the child's id map, or 0 when that map is null. The child itself must
     * already exist.
     */
    public int getChooseList() {
        if (mDocumentMaterialListFragment.getIdMap() != null)
            return mDocumentMaterialListFragment.getIdMap().size();
        else
            return 0;
    }

    /**
     * 设置底部按钮状态
     *
     * @param b true时隐藏删除按钮、显示添加按钮
     */
    public void setDocumentFootBTHide(boolean b) {
        // Inverts the flag, so setDocumentFootBTHide(true) calls setEdit(false), which hides
        // delete and shows add.
        setEdit(!b);

    }

    /**
     * Stored here so that it can be handed to the child list whenever the child is created or
     * recovered.
     */
    private DocumentMaterialListFragment.OnItemClickListener onItemClickListener;

    public DocumentMaterialListFragment.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(DocumentMaterialListFragment.OnItemClickListener onItemClickListener) {
        // The listener is forwarded immediately when the child already exists; otherwise initView
        // applies it later.
        this.onItemClickListener = onItemClickListener;
        if (null != mDocumentMaterialListFragment) {
            mDocumentMaterialListFragment.setOnItemClickListener(onItemClickListener);
        }
    }
}
