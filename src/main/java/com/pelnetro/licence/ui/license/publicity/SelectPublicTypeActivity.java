/*
 * Lets the user pick a public licence type from a searchable list. initView builds the adapter,
 * whose click posts the chosen type through EventBus tagged "publicity_type" and closes the
 * screen, and installs a text listener that filters the presenter's full type list into its second
 * list and toggles the empty view. showTypes pushes a list into the adapter.
 */
package com.pelnetro.licence.ui.license.publicity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import base.BaseRecyclerAdapter;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.PublicType;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.view.ClearTextEditText;
import com.pelnetro.licence.view.XRecyclerView;
import licence.ui.publictype.PublicTypeAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectPublicTypeActivity extends BaseActivity<SelectPublicTypePresenter> {

    @BindView(R.id.edit_material)
    ClearTextEditText mInputMaterial;
    @BindView(R.id.recycler_view)
    XRecyclerView mMaterialList;
    @BindView(R.id.emptyLayout1)
    LinearLayout emptyLayout;
    private PublicTypeAdapter adapter;

    /**
     * Started for result with request code 1, passing the type under "type" and the flag under
     * "data"; the pick itself goes back through the EventBus post in the item click.
     */
    public static void start(Activity activity, String publicType, boolean flag) {
        Intent intent = new Intent(activity, SelectPublicTypeActivity.class);
        intent.putExtra("type", publicType);
        intent.putExtra("data", flag);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectSelectPublicTypeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_public_type_activity;
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new PublicTypeAdapter();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener3() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // The position is read against the adapter's current data, which after filtering
                // is the filtered list, so the clicked row maps to the shown type.
                PublicType publicType = SelectPublicTypeActivity.this.adapter.getData().get(position);
                publicType.isInspection=presenter.isDataFlag();
                EventBus.getDefault().post(new EventEntity<>("publicity_type", publicType));
                finish();
            }

        });
        mMaterialList.setAdapter(adapter);
        mMaterialList.setLayoutManager(new LinearLayoutManager(this));

        //输入内容搜索
        mInputMaterial.setOnTextChangedListener(new ClearTextEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (presenter.getPublicTypes() != null && presenter.getPublicTypes().size() > 0) {
                    // The filtered list is rebuilt on every change: cleared, then filled with each
                    // type whose licenseName contains the trimmed input. Example: with names
                    // "food" and "drug", typing "dr" keeps only "drug".
                    presenter.getOtherTypes().clear();
                    for (PublicType i : presenter.getPublicTypes()) {
                        if (i.licenseName.contains(s.toString().trim())) {
                            presenter.getOtherTypes().add(i);
                            // The adapter is refreshed after each match, so it ends holding the
                            // whole filtered list; with no match it is not refreshed in this loop.
                            showTypes(presenter.getOtherTypes());
                        }
                    }
                }
                // Blank input shows the full list again; every name contains the empty string, so
                // the filtered list also holds all types.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    showTypes(presenter.getPublicTypes());
                }
                // Non-blank input with no match shows the empty view and hides the list; any other
                // case shows the list.
                if (!TextUtils.isEmpty(s.toString().trim())  &&presenter.getOtherTypes().size() <= 0) {
                    LogUtils2.logError("sssssss11111");
                    emptyLayout.setVisibility(View.VISIBLE);
                    mMaterialList.setVisibility(View.GONE);
                }else {
                    LogUtils2.logError("sssssss2222");

                    emptyLayout.setVisibility(View.GONE);
                    mMaterialList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    public void showTypes(List<PublicType> publicTypes) {
        LogUtils2.logError("list size:" + publicTypes.size());
        // The adapter is created in initView; before that this call does nothing.
        if (adapter != null) {
            adapter.setData(publicTypes);
        }
    }


}
