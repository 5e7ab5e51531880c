/*
 * Binds each delivery address to a row and handles the row's buttons for the address list screen.
 * In type 1 (select), a tap on the row returns the address to the caller and the edit area opens
 * the editor. In type 2 (manage), rows also offer set-default and delete. Each click target gets
 * an AddressOperationClickListener that holds the row's address and dispatches by view id. After a
 * successful server call it either asks the hosting MyAddressListActivity to reload or updates the
 * adapter data itself.
 */
package com.pelnetro.bigapp.component.accomponentitemaddress.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemaddress.R;
import com.pelnetro.bigapp.component.accomponentitemaddress.api.MyAddressApi;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.innochina.entity.dto.user.address.UserAddressDTO;

import java.util.ArrayList;

/**
 * 我的收货地址列表适配器
 */
public class MyAddressListAdapter extends BaseQuickAdapter<UserAddressDTO, BaseViewHolder> {

    /**
     * Created anew for each delete tap and kept only so it can be shown.
     */
    private CustomDialog mConfirmDialog;
    private Activity mActivity;
    /**
     * Mode from the list screen: 1 is select, 2 is manage, and any other value binds no click
     * handlers.
     */
    private int type;
    private  String extra;

    public MyAddressListAdapter(int layout, ArrayList<UserAddressDTO> data, Activity activity, int type,String extra) {
        super(layout, data);
        mActivity = activity;
        this.type = type;
        this.extra = extra;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAddressDTO item) {
        // Captured at bind time and passed only to the delete listener.
        int position = helper.getLayoutPosition();
        //用户名、手机号码
        StringBuffer userInfoSB = new StringBuffer().append(item.getUserName()).append(" ").append(item.getPhone());
        helper.setText(R.id.user_info_tv, userInfoSB);

        //详细地址
        StringBuffer addressInfoSB = new StringBuffer()
                .append(item.getProvince())
                .append(item.getCity())
                .append(item.getCounty())
                .append(item.getDetailAddress());
        // The joined province, city, county and detail address fill the address_info format
        // string.
        helper.setText(R.id.address_info_tv, String.format(mContext.getString(R.string.address_info), addressInfoSB));

        //是否默认的tag
        int defaultInt = item.getIsDefault();

        if (type == 1) {
            // The flag passed is true only when isDefault is 1, so the tag follows the default
            // state.
            helper.setGone(R.id.default_tag, defaultInt == 1 ? true : false);
            helper.getView(R.id.item_ll).setOnClickListener(new AddressOperationClickListener(item));
            helper.getView(R.id.edit_ll).setOnClickListener(new AddressOperationClickListener(item));
        }
        //是否默认的radio
        if (type == 2) {
            RadioButton defaultRB = helper.getView(R.id.default_rb);
            defaultRB.setChecked(defaultInt == 1 ? true : false);
            if (defaultInt == 1) {
                helper.setText(R.id.default_tv, mActivity.getString(R.string.default_address));
            } else {
                helper.setText(R.id.default_tv, mActivity.getString(R.string.default_address_setting));
            }

            // Each bind attaches new listeners, replacing those left from the item this recycled
            // row showed before.
            helper.getView(R.id.default_ll).setOnClickListener(new AddressOperationClickListener(item));
            helper.getView(R.id.edit_ll).setOnClickListener(new AddressOperationClickListener(item));
            helper.getView(R.id.delete_ll).setOnClickListener(new AddressOperationClickListener(position, item));
        }
    }

    /**
     * One listener type serves every row target; onClick chooses the action from the clicked
     * view's id, so the same class works wherever it is attached.
     */
    class AddressOperationClickListener implements View.OnClickListener {

        /**
         * Set only by the delete constructor and not read by remove, which finds the item with
         * indexOf instead.
         */
        private int position;
        private UserAddressDTO userAddressDTO;

        public AddressOperationClickListener(int position, UserAddressDTO userAddressDTO) {
            this.position = position;
            this.userAddressDTO = userAddressDTO;
        }

        public AddressOperationClickListener(UserAddressDTO userAddressDTO) {
            this.userAddressDTO = userAddressDTO;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.default_ll) {
                setDefault();
            } else if (id == R.id.edit_ll) {
                edit();
            } else if (id == R.id.delete_ll) {
                remove();
            } else if (id == R.id.item_ll) {
                select();
            }
        }

        /**
         * 设置默认
         */
        private void setDefault() {
            // The address is already the default, so no request is sent.
            if (userAddressDTO.getIsDefault() == 1) {
                return;
            }
            MyAddressApi.setDefault(mContext, userAddressDTO.getId(), new AppHttpResultHandler<Object>() {

                @Override
                public void onSuccess(Object data, JsonObject jsonObject) {
                    if (jsonObject == null) {
                        return;
                    }
                    // The server reports success as the string "true" in the content field; any
                    // other value leaves the list untouched.
                    if (jsonObject.get("content").getAsString().equals("true")) {
                        // Tells the caller that the addresses changed, then reloads the whole list
                        // so the previous default loses its flag.
                        mActivity.setResult(Activity.RESULT_OK);
                        if (mActivity instanceof MyAddressListActivity) {
                            ((MyAddressListActivity) mActivity).requestMyAddressList();
                        }
                    }
                }
            });
        }

        /**
         * 编辑
         */
        private void edit() {
            // Both modes open the editor the same way; request code 1004 makes the list screen
            // reload on RESULT_OK.
            switch (type) {
                case 1:
                    MyAddAndEditAddressActivity.startActionForEdit(mActivity, userAddressDTO.getId(), 1004, 4);
                    break;
                case 2:
                    MyAddAndEditAddressActivity.startActionForEdit(mActivity, userAddressDTO.getId(), 1004, 4);
                    break;
            }

        }

        /**
         * 删除
         */
        private void remove() {
            String confirm = mActivity.getString(R.string.confirm_address_delete);
            mConfirmDialog = CustomDialog.initConfirmDialog(mContext, new CustomDialog.DialogOperation() {
                @Override
                protected void positiveClick(DialogInterface dialog, int which) {
                    // The delete request is sent only after the user confirms the dialog.
                    MyAddressApi.remove(mContext, userAddressDTO.getId(), new AppHttpResultHandler<Object>() {
                        @Override
                        public void onSuccess(Object data, JsonObject jsonObject) {
                            if (jsonObject == null || !jsonObject.get("content").getAsBoolean()) {
                                return;
                            } else {
                                // Other screens are told the deleted id before this list is
                                // updated.
                                MyAddressApi.sendAddressDeleteBroadcast(mContext, userAddressDTO.getId());

                                mActivity.setResult(Activity.RESULT_OK);
                                if (userAddressDTO.getIsDefault() == 1) {
                                    if (mActivity instanceof MyAddressListActivity) {
                                        // mData still holds the deleted item here, so a size of 1
                                        // means it was the only address. renderAddressList(null)
                                        // then swaps in an empty list and shows the empty view.
                                        if (mData.size() == 1) { //如果是最后一个，直接刷新即可，界面会展示空页面
                                            ((MyAddressListActivity) mActivity).renderAddressList(null);
                                        } else {
                                            ((MyAddressListActivity) mActivity).requestMyAddressList();
                                        }

                                    }
                                } else {
                                    // The position captured at bind time may be outdated after
                                    // earlier removals, so the item is looked up in the current
                                    // data; if it is not found, nothing is changed.
                                    int index = mData.indexOf(userAddressDTO);
                                    if (index < 0) {
                                        return;
                                    }
                                    // Removing index 1 from four items leaves three, and the range
                                    // call below rebinds indexes 1 and 2 so their positions match.
                                    mData.remove(index);
                                    notifyItemRemoved(index);
                                    //刷新被删除项之后的item，使其位置重新绑定
                                    notifyItemRangeChanged(index, mData.size() - index);
                                }

                            }
                        }

                    });

                }
            }, confirm).create();
            // The dialog only asks for confirmation; all deletion work happens in its positive
            // callback.
            mConfirmDialog.show();

        }

        /**
         * Reachable only in select mode, the only mode where item_ll gets a listener.
         */
        private void select() {
            Intent intent = new Intent();
            intent.putExtra("KEY_USER_ADDRESS_ID", userAddressDTO.getId());
            intent.putExtra("extra",extra);
            // The address is sent back both as its id and as a JSON string, together with the
            // extra the caller passed in.
            intent.putExtra("KEY_USER_ADDRESS_DTO", GsonUtil.getJsonStr(userAddressDTO));
            mActivity.setResult(Activity.RESULT_OK, intent);
            // Finishing this screen delivers the result to the caller's onActivityResult.
            mActivity.finish();
        }
    }
}
