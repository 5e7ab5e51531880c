/*
 * Shows one filtered list of express items: createNew packs a ListParams (row layout, list
 * endpoint, a JSON body with expressType and status, setPost(true)) into the arguments, and
 * onCreate reads the two ints back to decide which row buttons appear. Each row opens a detail
 * screen on click. Its buttons open logistics or confirm receipt with a PUT that removes the row
 * on success. The fragment is registered on the default EventBus from onCreate to onDestroy and
 * reloads its list whenever an AllListEvent arrives.
 */
package com.pelnetro.bigapp.component.accomponentitemexpressdelivery.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemexpressdelivery.Constant;
import com.pelnetro.bigapp.component.accomponentitemexpressdelivery.R;
import com.pelnetro.bigapp.component.accomponentitemexpressdelivery.adapter.enent.AllListEvent;
import com.pelnetro.bigapp.component.accomponentitemexpressdelivery.bean.UserExpressListDTO;
import com.pelnetro.bigapp.component.accomponentitemexpressdelivery.params.MyExpressListParams;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.pulllistview.ListParams;
import com.pelnetro.common.pulllistview.RecyclerViewFragment;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.innochina.core.entity.params.base.BaseParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExpressListFragment extends RecyclerViewFragment {
    /**
     * Copied from the arguments in onCreate; both stay 0 when there are no arguments.
     */
    private int mExpressType;
    private int mStatus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only if the fragment was built without createNew or setArguments;
        // then type 0 and status 0 show both buttons, since neither equals 1 nor 3.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mExpressType = bundle.getInt("expressType");
            mStatus = bundle.getInt("status");
        }
        // Must pair with the unregister in onDestroy, or the default bus keeps delivering events
        // to, and holding, a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onRecyclerViewItemClick(View view, JsonObject jData, int position) {
        Intent intent = new Intent(getContext(), ExpressDetailActivity.class);
        // The row is read from getData() by position rather than from jData, and only its decoded
        // id travels to the detail screen under "KEY_DATA".
        intent.putExtra("KEY_DATA", GsonUtil.jsonToBean((JsonElement) getData().get(position), UserExpressListDTO.class).getId());
        startActivity(intent);
    }

    public static final ExpressListFragment createNew(int expressType, int status) {
        ExpressListFragment viewPagerListInfoFragment = new ExpressListFragment();
        viewPagerListInfoFragment.setArguments(getListParams(expressType, status));
        return viewPagerListInfoFragment;
    }

    /**
     * The filter goes both into the request body and into separate ints, so onCreate can read it
     * without parsing JSON.
     */
    public static Bundle getListParams(int expressType, int status) {
        ListParams params = new ListParams();
        params.setrClass(R.id.class);
        params.setItemLayoutId(R.layout.item_my_express);
        params.setServiceUrl(Constant.EXPRESS_LIST);
        MyExpressListParams myExpressListParams = new MyExpressListParams();
        myExpressListParams.setStatus(status);
        myExpressListParams.setExpressType(expressType);
        // The filter travels as the JSON string of a MyExpressListParams holding status and
        // expressType.
        params.setDefaultVisitorParams(GsonUtil.getJsonStr(myExpressListParams));
        params.setPost(true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        bundle.putInt("expressType", expressType);
        bundle.putInt("status", status);
        return bundle;
    }

    @Override
    public void customRenderItem(BaseViewHolder helper, JsonObject item) {
        UserExpressListDTO dto = GsonUtil.jsonToBean(item, UserExpressListDTO.class);
        Button submit = (Button) helper.getView(R.id.submit_receive);
        Button log = (Button) helper.getView(R.id.check_logistics);
        helper.setText(R.id.content_tv, dto.getTitle())
                .setText(R.id.time_tv, dto.getSendTimeStr());
        // The bind-time position serves two uses: it hides the divider on the last row, and it is
        // captured for confirmReceipt to delete this row later.
        int position = helper.getLayoutPosition();
        // With 5 items, only position 4 hides its line; every other row shows it, which resets
        // recycled views.
        if (position == getData().size() - 1) {
            helper.getView(R.id.line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }
        // Type 1 hides the logistics button; any other type shows it.
        if (mExpressType == 1) {
            log.setVisibility(View.GONE);
        } else {
            log.setVisibility(View.VISIBLE);
        }
        // The confirm button is hidden for type 1 or status 3: type 2 with status 2 shows both
        // buttons, while type 2 with status 3 shows logistics only.
        if (mExpressType == 1 || mStatus == 3) {
            submit.setVisibility(View.GONE);
        } else {
            submit.setVisibility(View.VISIBLE);
        }
        helper.getView(R.id.check_logistics).setOnClickListener(v -> {
            toLogistics(dto.getId());
        });
        helper.getView(R.id.submit_receive).setOnClickListener(v -> {
            confirmReceipt(dto.getId(), position);
        });
    }

    /**
     * Sends a PUT to CONFIRM_RECEIPT with the id appended and an empty BaseParams body; the last
     * argument is the text shown while it runs.
     */
    private void confirmReceipt(String id, int position) {
        BaseParams params = new BaseParams();
        AppHttpUtils.putJson(getContext(), Constant.CONFIRM_RECEIPT + id, params, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object o, JsonObject jData) {
                ToastUtils.show(getContext(), "确认收货成功");
                // Deletes by the position captured when the row was bound, not by id.
                mListAdapter.deleteItem(position);
            }

            @Override
            public boolean onSysFail(JsonObject jError) {
                ToastUtils.show(getContext(), "确认收货失败");
                // Returns true after showing its own failure toast.
                return true;
            }
        }, "正在确认收货");
    }

    /**
     * The logistics screen gets the same id, under the same "KEY_DATA" key as the detail screen.
     */
    private void toLogistics(String id) {
        Intent intent = new Intent(getContext(), CheckExpressDetailActivity.class);
        intent.putExtra("KEY_DATA", id);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(AllListEvent event) {
        // Every live instance reloads on each AllListEvent, since each one registers on the bus
        // separately.
        reloadWithOutAnim();
    }
}
