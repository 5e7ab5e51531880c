/*
 * Hosts DocumentMaterialListFragment as a child in selection mode and returns the chosen files to
 * the calling activity. View setup either creates the child or, after recreation, reuses the one
 * the FragmentManager restored, applying edit mode and the size limit either way. The child's
 * MaterialCountEvent switches between an add button when the list is empty and a submit button
 * when it has rows. Submitting puts the selected records as JSON into the result Intent with the
 * callBackExtraParam given to newInstance and finishes the activity. The search box passes
 * keywords to the child and reloads it.
 */
package com.pelnetro.bigapp.component.accomponentitemmaterial.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemmaterial.R;
import com.pelnetro.bigapp.component.accomponentitemmaterial.activity.AddMateriallActivity;
import com.pelnetro.common.activity.CommonFragment;
import com.pelnetro.common.pulllistview.ListParams;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.StringUtils;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.view.BaseInputLinearLayout;
import com.pelnetro.innochina.entity.dto.user.filestorage.FileStorageDTO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Des:材料选择
 */
public class DocumentMaterialSelectFragment extends CommonFragment {
    /**
     * Value from newInstance, returned unchanged in the result Intent.
     */
    private String callBackExtraParam;
    private View view;
    private View mAddBT;
    private TextView mDelBT;
    /**
     * Passed to the child only in initView, so it must be set before the view is created.
     */
    private long maxFileSize = Long.MAX_VALUE;

    /**
     * Stores the caller's value in the arguments under the key onCreateCustomView reads back.
     */
    public static DocumentMaterialSelectFragment newInstance(String callArgument) {
        DocumentMaterialSelectFragment fragment = new DocumentMaterialSelectFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString("callBackExtraParam", callArgument);
        fragment.setArguments(bundle);
        return fragment;
    }

    private DocumentMaterialListFragment mDocumentMaterialListFragment;
    private BaseInputLinearLayout input;

    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_document_material, container, false);
        callBackExtraParam = getArguments().getString("callBackExtraParam");
        mAddBT = view.findViewById(R.id.add_button);
        mDelBT = (TextView) view.findViewById(R.id.del_button);
        input = (BaseInputLinearLayout) view.findViewById(R.id.search_input_ll);

        // initView must follow the lookups above because it configures those buttons and the
        // input.
        initView();
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> fragments = childFragmentManager.getFragments();
        // No child fragments means a first start. Otherwise the restored child is reused, so a
        // second list is not added.
        if (fragments == null || fragments.size() == 0) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            mDocumentMaterialListFragment = new DocumentMaterialListFragment();
            mDocumentMaterialListFragment.setEdit(true);
            mDocumentMaterialListFragment.setMaxFileSize(maxFileSize);
            Bundle bundle = new Bundle();
            ListParams listParams = getListParams("/tongplatform/base/user-info/v1/user/file-storage/list", R.layout.item_document_material);
            bundle.putSerializable("params", listParams);
            mDocumentMaterialListFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.material_list_fl, mDocumentMaterialListFragment);
            fragmentTransaction.commit();
        } else {
            for (Fragment fragment : fragments) {
                if (fragment instanceof DocumentMaterialListFragment) {
                    mDocumentMaterialListFragment = (DocumentMaterialListFragment) fragment;
                    // A restored child starts with its fields at their defaults, so edit mode and
                    // the limit are applied again.
                    mDocumentMaterialListFragment.setEdit(true);
                    mDocumentMaterialListFragment.setMaxFileSize(maxFileSize);
                }
            }
        }

        // 材料列表添加菜单
        mDelBT.setVisibility(View.VISIBLE);
        mAddBT.setVisibility(View.GONE);
        mDelBT.setText("提 交");

        mAddBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddMateriallActivity.startAction(mActivity);
            }
        });

        mDelBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records are collected in ascending position order. With nothing selected a toast
                // appears and the screen stays open.
                if (mDocumentMaterialListFragment.getFileMap() != null) {
                    SparseArray<FileStorageDTO> fileMap = mDocumentMaterialListFragment.getFileMap();
                    List<FileStorageDTO> fileStorageDTOS = new ArrayList<>();
                    for (int i = 0; i < fileMap.size(); i++) {
                        FileStorageDTO fileStorageDTO = fileMap.valueAt(i);
                        fileStorageDTOS.add(fileStorageDTO);
                    }

                    if (fileStorageDTOS.size() == 0) {
                        ToastUtils.show(mActivity, "请选择文件");
                        return;
                    }

                    Intent intent = new Intent();
                    // The selection goes back as a JSON array string under KEY_DATA.
                    intent.putExtra("KEY_DATA", GsonUtil.getJsonStr(fileStorageDTOS));
                    intent.putExtra("callBackExtraParam", callBackExtraParam);

                    mActivity.setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();
                }
            }
        });

        input.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.getEditText().setSingleLine();
        input.getEditText().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter searches, so one press searches once. Returning false
                // leaves the event to normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String key = input.getEditTextContent().intern();
                    if (StringUtils.isEmpty(key)) {
                        search("");
                    } else {
                        search(key);
                    }
                    SystemUtils.hideSoftInput(mActivity, 0);
                }
                return false;
            }
        });

        // Hides the clear icon, empties the field and reloads with an empty keyword.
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
     * The keyword must be stored before the reload so the new request carries it.
     */
    private void search(String key) {
        mDocumentMaterialListFragment.setKeyword(key);
        mDocumentMaterialListFragment.reloadWithOutAnim();
    }

    /**
     * Builds the child's list settings: service URL, row layout, this module's R.id class and
     * loadLocal set to true.
     */
    public ListParams getListParams(String url, int layoutId) {
        ListParams listParams = new ListParams();
        listParams.setrClass(R.id.class);
        listParams.setItemLayoutId(layoutId);
        listParams.setServiceUrl(url);
        listParams.setLoadLocal(true);

        return listParams;
    }

    @Override
    public void refresh() {
        // The null check covers calls made before initView has assigned the child.
        if (mDocumentMaterialListFragment != null) {
            mDocumentMaterialListFragment.reloadWithOutAnim();
        }
    }

    /**
     * Counts selected rows through the child's idMap; the child must already be assigned.
     */
    public int getChooseList() {
        int count = 0;
        if (mDocumentMaterialListFragment.getIdMap() != null) {
            count = mDocumentMaterialListFragment.getIdMap().size();
        }
        return count;
    }

    public void setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every registered list fragment posts this event after each load. Rows present shows submit,
     * and an empty list shows add.
     */
    @Subscribe
    public void onEventMainThread(MaterialCountEvent materialCountEvent) {
        if (materialCountEvent.isHasData()) {
            mDelBT.setVisibility(View.VISIBLE);
            mAddBT.setVisibility(View.GONE);
        } else {
            mDelBT.setVisibility(View.GONE);
            mAddBT.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 事件
     */
    public static class MaterialCountEvent {

        /**
         * Stays false, meaning an empty list, unless setHasData is called.
         */
        private boolean hasData = false;

        public void setHasData(boolean hasData) {
            this.hasData = hasData;
        }

        public boolean isHasData() {
            return hasData;
        }
    }

}
