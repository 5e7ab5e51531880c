/*
 * Shows the user's delivery addresses in a list, either to pick one and return it to the calling
 * screen (type 1) or to manage them (type 2). onCreate reads the mode and an optional extra string
 * from the intent. bindView then sets the toolbar and item layout for that mode before it creates
 * the adapter, and requestMyAddressList loads the server list into that adapter. When the server
 * returns no addresses, the add-address screen opens at once. Each child screen that reports
 * RESULT_OK makes this screen set RESULT_OK itself and reload, so callers learn that the addresses
 * changed.
 */
package com.pelnetro.bigapp.component.accomponentitemaddress.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accomponentitemaddress.R;
import com.pelnetro.bigapp.component.accomponentitemaddress.api.MyAddressApi;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.innochina.entity.dto.user.address.UserAddressDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理收货地址
 *
 * 此界面有2种模式
 * 1、用户在填写某张表单、发起业务时，选择某个收货地址时进入该页面
 * 2、用于在“个人中心”模块，维护用户的收货地址
 *
 */
public class MyAddressListActivity extends CommonActivity {

    /**
     * 收货地址列表（可编辑）
     */
    RecyclerView mMyAddressRv;

    /**
     * 新增收货地址
     */
    Button mAddAddressBtn;

    /**
     * Toolbar button that, in select mode, opens this same screen in manage mode.
     */
    Button mRightBtn;

    /**
     * 当前列表为空时显示的内容
     */
    LinearLayout mListBlankLl;

    private Context mContext;
    private Activity mActivity;
    private Intent mIntent;

    /**
     * 区别是从哪个界面启动该Activity，是管理模式(2)还是选择收货地址模式(1)
     */
    private int startType;

    /**
     * 收货地址业务定义的实体对象列表（集合装载）
     */
    private ArrayList<UserAddressDTO> mUserAddressDTOList = new ArrayList<>();

    /**
     * 收货地址列表适配器
     */
    private MyAddressListAdapter mMyAddressListAdapter;

    /**
     * Must be set by renderToolBar before bindView builds the adapter, because the adapter takes
     * the layout only in its constructor.
     */
    private int itemLayout; //不同模式使用不同的布局

    /**
     * 启动选择收货地址界面
     *
     * @param activity
     * @param requestCode
     * @param type
     */
    public static void startActionForResult(Activity activity, int requestCode, int type) {
        Intent intent = new Intent(activity, MyAddressListActivity.class);
        // The mode is stored under "KEY_TYPE" and read back in onCreate: 1 selects an address, 2
        // manages them.
        intent.putExtra("KEY_TYPE", type);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动选择收货地址界面
     *
     * @param activity
     * @param requestCode
     * @param extra 扩展字段，选择地址后原样返回
     * @param type
     */
    public static void startActionForResult(Activity activity, int requestCode, String extra, int type) {
        Intent intent = new Intent(activity, MyAddressListActivity.class);
        intent.putExtra("KEY_TYPE", type);
        // Passed on unchanged to the adapter, which puts it back into the result intent when an
        // address is picked.
        intent.putExtra("extra", extra);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        setContentView(R.layout.activity_my_address_list);

        mIntent = getIntent();
        if (mIntent != null) {
            // Falls back to 0 when the extra is absent, a value that matches neither case in
            // renderToolBar.
            startType = mIntent.getIntExtra("KEY_TYPE", 0);
            extra = mIntent.getStringExtra("extra");
        }

        // bindView must run before initData, since the server callback writes into the adapter
        // that bindView creates.
        bindView();
        initData();
    }

    /**
     * Read in onCreate before bindView runs, so the adapter receives it.
     */
    private String extra;

    private void bindView() {
        mAddAddressBtn = findViewById(R.id.add_address_btn);
        mAddAddressBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty adapter makes the new address the default (last argument true); the
                // result comes back under request code 1001.
                if (mMyAddressListAdapter.getData().size() == 0) { //当地址列表为空时：新增的地址设置为默认地址
                    MyAddAndEditAddressActivity.startActionForAdd(mActivity, 1001, 3, true);
                } else {
                    MyAddAndEditAddressActivity.startActionForAdd(mActivity, 1001, 3, false);
                }
            }
        });
        mMyAddressRv = findViewById(R.id.my_address_rv);
        mRightBtn = findViewById(R.id.right_menu);
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a second instance of this screen in manage mode; request code 1003 makes
                // this one reload when that instance returns OK.
                startActionForResult(mActivity, 1003, 2);
            }
        });

        mListBlankLl = findViewById(R.id.list_blank_ll);

        // Sets itemLayout, so it has to run before the adapter is constructed below.
        renderToolBar();

        mMyAddressRv.setLayoutManager(new LinearLayoutManager(mContext));
        mMyAddressListAdapter = new MyAddressListAdapter(itemLayout, mUserAddressDTOList, mActivity, startType, extra);
        mMyAddressRv.setAdapter(mMyAddressListAdapter);
    }
    @Override
    public View initEmptyView() {
        // Inflates the blank content only on the first call, so repeated showEmptyView calls do
        // not stack duplicate children.
        if (mListBlankLl.getChildCount() == 0) {
            View childView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, null);
            ImageView blank_iv = childView.findViewById(R.id.blank_iv);
            TextView blank_tv = (TextView) childView.findViewById(R.id.blank_tv);


            blank_iv.setImageResource(R.drawable.img_blank_common);
            blank_tv.setText(R.string.blank_receipt_address);
            mListBlankLl.addView(childView);
        }

        return mListBlankLl;
    }

    @Override
    public void showEmptyView() {


        initEmptyView();
        mListBlankLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        mListBlankLl.setVisibility(View.GONE);
    }

    private void renderToolBar() {
        switch (startType) {
            case 1: //选择模式
                setCenterTitle(R.string.select_address_title);
                // Select mode hides the add button and shows the manage button, while manage mode
                // shows only the add button.
                itemLayout = R.layout.item_receipt_address_editable;
                mRightBtn.setText(R.string.address_manage);
                mRightBtn.setVisibility(View.VISIBLE);
                mAddAddressBtn.setVisibility(View.GONE);
                break;
            case 2: //管理模式
                setCenterTitle(R.string.manage_address_title);
                mAddAddressBtn.setVisibility(View.VISIBLE);
                itemLayout = R.layout.item_manage_address;
                break;
        }
    }

    private void initData() {
        requestMyAddressList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The loading view is left showing when the list callback launches the add screen, so it
        // is hidden here when this screen comes back after being stopped.
        hideLoadingView();
    }

    /**
     * 请求服务器获取个人收货地址列表（集合装载）
     */
    public void requestMyAddressList() {
        // Hidden again on either failure callback, on a non-empty list, or in onRestart after the
        // add screen returns.
        showLoadingView();

        MyAddressApi.getMyAddressList(mContext, new AppHttpResultHandler<Object>() {

            @Override
            public boolean onFail(JsonObject jsonObject) {
                hideLoadingView();
                return super.onFail(jsonObject);
            }

            @Override
            public boolean onSysFail(JsonObject jsonObject) {
                hideLoadingView();
                return super.onSysFail(jsonObject);
            }

            @Override
            public void onSuccess(Object data, JsonObject jsonObject) {
                // A null payload skips parsing and opens the add screen with the new address set
                // as default. It uses request code 1005, so cancelling that screen also closes
                // this one.
                if (data == null) { //当地址列表为空时：1、引导用户进入新增地址界面; 2、设置为默认地址
                    MyAddAndEditAddressActivity.startActionForAdd(mActivity, 1005, 3, true);
                    mActivity.overridePendingTransition(0, 0);
                } else {
                    // Replaces the field with the parsed list; the adapter receives it through
                    // renderAddressList.
                    mUserAddressDTOList = (ArrayList<UserAddressDTO>) GsonUtil.jsonToBean(data.toString(), new TypeToken<List<UserAddressDTO>>() {
                    }.getType());
                    renderAddressList(mUserAddressDTOList);
                    // An empty parsed list opens the add screen in either mode. A null parse
                    // result does so only in manage mode; otherwise the empty view stays and the
                    // loading view is hidden.
                    if ((startType == 2 && mUserAddressDTOList == null) || (mUserAddressDTOList != null && mUserAddressDTOList.size() == 0)) {
                        MyAddAndEditAddressActivity.startActionForAdd(mActivity, 1005, 3, true);
                        mActivity.overridePendingTransition(0, 0);
                    } else {
                        hideLoadingView();
                    }
                }
            }
        });
    }

    /**
     * 渲染收货地址列表
     *
     * @param mUserAddressDTOList
     */
    public void renderAddressList(ArrayList<UserAddressDTO> mUserAddressDTOList) {
        // The parameter shadows the field, so the new empty list below replaces only the local
        // variable. That empty list, not null, is what setNewData receives.
        if (mUserAddressDTOList == null || mUserAddressDTOList.size() == 0) {
            showEmptyView();
            mUserAddressDTOList = new ArrayList<>();
        } else {
            hideEmptyView();
        }
        mMyAddressListAdapter.setNewData(mUserAddressDTOList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1001://新增收货地址返回
                if (resultCode == RESULT_OK) {
                    // RESULT_OK is passed up so the caller knows the address data changed, and
                    // then the list is fetched again.
                    mActivity.setResult(RESULT_OK);
                    requestMyAddressList();
                }
                break;
            case 1003://管理收货地址返回
                if (resultCode == RESULT_OK) {
                    mActivity.setResult(RESULT_OK);
                    requestMyAddressList();
                }
                break;
            case 1004://编辑收货地址返回
                if (resultCode == RESULT_OK) {
                    mActivity.setResult(RESULT_OK, new Intent());
                    requestMyAddressList();
                }
                break;
            case 1005://收货地址列表为空时引导新增收货地址界面
                if (resultCode == RESULT_OK) {
                    mActivity.setResult(RESULT_OK);
                    requestMyAddressList();
                }else {
                    // Leaving the forced add screen without saving closes this list too, because
                    // it has nothing to show or pick.
                    finish();
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
