/*
 * Hosts the picture list as a child fragment and forwards its footer buttons to it: delete calls
 * delete() on the list, and add calls addMaterial(). The host switches between the delete and add
 * buttons with setEdit, hides the whole button row with setPicFootBTHide, reloads through refresh,
 * and reads selection and data counts from the child. The views and the child reference are set in
 * onCreateCustomView, so these methods need it to have run first.
 */
package com.pelnetro.bigapp.component.accomponentitemmaterial.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnetro.bigapp.component.accomponentitemmaterial.R;
import com.pelnetro.common.activity.CommonFragment;

import java.util.List;

public class PicMaterialFragment extends CommonFragment {

    private View view;
    private View mDelBT;
    private View mAddMaterialBT;
    private PicMaterialListFragment mPicMaterialListFragment;
    private View mButtonRL;

    public static PicMaterialFragment newInstance() {
        return new PicMaterialFragment();
    }

    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pic_material, container, false);
        mDelBT = view.findViewById(R.id.del_button);
        mAddMaterialBT = view.findViewById(R.id.add_material_bt);
        mButtonRL = view.findViewById(R.id.button_rl);
        initView();
        return view;
    }

    private void initView() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> fragmentList = childFragmentManager.getFragments();
        // The list fragment is added only when the child manager holds no fragments, so a restored
        // child is not added a second time. A restored child is looked up and assigned to the field.
        if (fragmentList == null || fragmentList.size() == 0) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            mPicMaterialListFragment = PicMaterialListFragment.newInstance();
            ft.add(R.id.material_list_fl, mPicMaterialListFragment);
            ft.commit();
        } else {
            // After a restore, the existing child is fetched from its container instead of a new
            // one being created.
            mPicMaterialListFragment = (PicMaterialListFragment) childFragmentManager.findFragmentById(R.id.material_list_fl);
        }


        mDelBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicMaterialListFragment.delete();
            }
        });


        mAddMaterialBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicMaterialListFragment.addMaterial();
            }
        });
    }

    public void setEdit(boolean edit) {
        // Exactly one of the two buttons is visible: delete while editing, add otherwise.
        if (edit) {
            mDelBT.setVisibility(View.VISIBLE);
            mAddMaterialBT.setVisibility(View.GONE);
        } else {
            mAddMaterialBT.setVisibility(View.VISIBLE);
            mDelBT.setVisibility(View.GONE);
        }
    }

    @Override
    public void refresh() {
        // The null check means a refresh requested before the child exists has no effect.
        if (mPicMaterialListFragment != null) {
            mPicMaterialListFragment.reloadWithOutAnim();
        }
    }

    public void setPicFootBTHide(boolean hide) {
        if (hide) {
            mButtonRL.setVisibility(View.GONE);
        } else {
            mButtonRL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns how many pictures are selected in the child, or 0 when its map is null.
     */
    public int getChooseList() {
        if (mPicMaterialListFragment.getIdMap() != null) {
            return mPicMaterialListFragment.getIdMap().size();
        }
        return 0;
    }

    public int getDataSize() {
        // Returns the number of loaded rows in the child, or 0 when its data is null.
        if (mPicMaterialListFragment.getData() != null) {
            return mPicMaterialListFragment.getData().size();
        }
        return 0;
    }
}
