/*
 * Shows and edits how paper materials are handed over, either at a window or by post to an
 * address. `onCreateCustomView` finds the views and calls `initData`, which subclasses may
 * replace. It then hides the edit affordances in read mode, or else attaches the option picker.
 * The chosen option's value is kept in `valueKeyTV`. `getType` and the other getters read the
 * displayed texts back. Picking an address goes through the router, and the result arrives in
 * `onActivityResult`, which updates the shown contact and `getUserAddrId`.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.DeclarePaperGetTypeDTO;
import com.pelnetro.common.utils.form.DictTypeDTO;
import com.pelnetro.common.activity.CommonFragment;
import com.pelnetro.common.custom.PopItemsBottomDialog;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.innochina.entity.dto.user.address.UserAddressDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：收取方式、领取方式
 */

public class PaperSubmitFileFragment extends CommonFragment {

    protected View view;
    /**
     * Sent in the address page URI and matched in `onActivityResult` to recognise the returned
     * address.
     */
    public static final int REQUEST_CODE_SELECT_ADDRESS = 1002;
    private View windowWayLL;
    private View addressWayLL;
    private View addressChooseWayLL;
    private View addressChooseContentLL;
    protected TextView valueTV;
    /**
     * Holds the selected option's dict value; `getType` returns its text, so it is the panel's
     * record of the choice.
     */
    protected TextView valueKeyTV;
    private TextView windNumTV;
    private TextView timeTV;
    private DeclarePaperGetTypeDTO declarePaperGetTypeDTO;
    /**
     * Read only during view creation and in `renderChooseWayView`, so `setRead` must be called
     * before the view is built to affect the bindings.
     */
    private boolean read;
    private TextView titleTV;
    /**
     * Starts from the DTO and is replaced by the id of an address picked in `onActivityResult`.
     */
    protected String getUserAddrId;
    /**
     * Options offered by the picker dialog; when null, tapping the method row does nothing.
     */
    protected List<DictTypeDTO> getChooseList;

    public static PaperSubmitFileFragment newInstance(DeclarePaperGetTypeDTO declarePaperGetTypeDTO,
                                                      String title) {
        PaperSubmitFileFragment fragment = new PaperSubmitFileFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("KEY_DATA", declarePaperGetTypeDTO);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateCustomView(LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_paper_submit_file, container, false);
        mActivity = getActivity();
        valueTV = view.findViewById(R.id.item_base_form_view_value);
        valueKeyTV = view.findViewById(R.id.item_base_form_view_key_value);
        windNumTV = view.findViewById(R.id.fragment_paper_submit_file_wind_num_tv);
        timeTV = view.findViewById(R.id.fragment_paper_submit_file_time_tv);
        windowWayLL = view.findViewById(R.id.fragment_paper_submit_file_window_way_ll);
        titleTV = view.findViewById(R.id.fragment_paper_submit_file_title);
        titleTV.setText(getArguments().getString("title"));
        addressWayLL = view.findViewById(R.id.fragment_paper_submit_file_address_way_ll);
        addressChooseWayLL = view.findViewById(R.id.fragment_paper_submit_file_address_way_choose_ll);
        addressChooseContentLL = view.findViewById(R.id.fragment_paper_submit_file_address_way_choose_content_ll);

        // `initData` runs before the read branch, and its render call already uses `read` to
        // decide whether the address areas get click handlers.
        initData();
        // Read mode hides the edit indicators and skips `bindView`, so the method row cannot open
        // the picker.
        if (read) {
            view.findViewById(R.id.item_base_form_view_not_edit_value).setVisibility(View.GONE);
            view.findViewById(R.id.fragment_paper_submit_file_address_way_choose_more_view).setVisibility(View.GONE);
        } else {
            bindView();
        }
        return view;
    }

    protected void initData() {
        ((TextView) view.findViewById(R.id.fragment_paper_submit_file_title_tv)).setText("收取方式");
        declarePaperGetTypeDTO = (DeclarePaperGetTypeDTO) getArguments().getSerializable("KEY_DATA");
        getChooseList = declarePaperGetTypeDTO.getGetType();
        getUserAddrId = declarePaperGetTypeDTO.getGetUserAddrId();
        // Both value and name must be non-empty to render the stored choice; otherwise the option
        // list decides.
        if (!TextUtils.isEmpty(declarePaperGetTypeDTO.getGetTypeValue()) &&
                !TextUtils.isEmpty(declarePaperGetTypeDTO.getGetTypeName())) {
            DictTypeDTO dictTypeDTO = new DictTypeDTO();
            dictTypeDTO.setDictValue(declarePaperGetTypeDTO.getGetTypeValue());
            dictTypeDTO.setDictName(declarePaperGetTypeDTO.getGetTypeName());
            renderChooseWayView(dictTypeDTO);
        } else {
            renderChooseWayView(getChooseList);
        }
    }

    /**
     * Renders the first option with `selected == 1`; if none is marked, or the list is null or
     * empty, nothing is rendered and the sections keep their layout visibility.
     */
    protected void renderChooseWayView(List<DictTypeDTO> list) {
        if (list == null || list.size() <= 0)
            return;

        for (DictTypeDTO dto : list) {
            if (dto.getSelected() == 1) {
                renderChooseWayView(dto);
                break;
            }
        }
    }

    private void bindView() {
        view.findViewById(R.id.fragment_paper_submit_file_way_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds one dialog entry per option; tapping an entry re-renders the panel with
                // that option.
                if (getChooseList != null) {
                    List<PopItemsBottomDialog.DialogBean> dialogList = new ArrayList<>();
                    for (DictTypeDTO dictTypeDTO : getChooseList) {
                        PopItemsBottomDialog.DialogBean dialogBean = new PopItemsBottomDialog.DialogBean();
                        dialogBean.setText(dictTypeDTO.getDictName());
                        dialogBean.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                renderChooseWayView(dictTypeDTO);
                            }
                        });
                        dialogList.add(dialogBean);
                    }
                    new PopItemsBottomDialog(mActivity, dialogList).show();
                }
            }
        });
    }

    /**
     * Sets both the visible name and the hidden value, then shows the matching section. "win"
     * shows the window details, "post" shows the address with picking allowed unless read. Any
     * other value shows the empty address section without filling it.
     */
    protected void renderChooseWayView(DictTypeDTO dictTypeDTO) {
        valueTV.setText(dictTypeDTO.getDictName());
        valueKeyTV.setText(dictTypeDTO.getDictValue());
        switch (dictTypeDTO.getDictValue()) {
            case "win":
                renderWindowView(declarePaperGetTypeDTO.getAcceptAddrDesc(),
                        declarePaperGetTypeDTO.getAcceptTimeDesc());
                break;
            case "post":
                renderPostView(declarePaperGetTypeDTO.getGetUserName(),
                        declarePaperGetTypeDTO.getGetMobilePhone(),
                        declarePaperGetTypeDTO.getGetAddress(), !read);
                break;
            default:
                windowWayLL.setVisibility(View.GONE);
                addressWayLL.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * An empty user name means no address is known, so the choose prompt is shown; otherwise the
     * contact details are filled in. Click handlers to open the address picker are attached only
     * when `showChoose` is true.
     */
    protected void renderPostView(String userName, String phone, String address, boolean showChoose) {
        windowWayLL.setVisibility(View.GONE);
        addressWayLL.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(userName)) {//选择地址
            addressChooseContentLL.setVisibility(View.GONE);
            addressChooseWayLL.setVisibility(View.VISIBLE);
            if (showChoose) {
                addressChooseWayLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openChooseAddrActivity();
                    }
                });
            }
        } else {
            addressChooseWayLL.setVisibility(View.GONE);

            ((TextView) view.findViewById(R.id.name_tv)).setText(userName);
            ((TextView) view.findViewById(R.id.phone_tv)).setText(phone);
            ((TextView) view.findViewById(R.id.address_tv)).setText(address);

            addressChooseContentLL.setVisibility(View.VISIBLE);
            if (showChoose) {
                addressChooseContentLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openChooseAddrActivity();
                    }
                });
            }

            // Without picking, the more indicator is hidden so the filled address does not look
            // tappable.
            if (!showChoose) {
                view.findViewById(R.id.fragment_paper_submit_file_address_way_choose_more_view).setVisibility(View.GONE);
            }
        }
    }

    protected void renderWindowView(String acceptAddrDesc, String acceptTimeDesc) {
        windowWayLL.setVisibility(View.VISIBLE);
        addressWayLL.setVisibility(View.GONE);
        // Empty descriptions leave the layout's existing text in place.
        if (!TextUtils.isEmpty(acceptAddrDesc))
            windNumTV.setText(acceptAddrDesc);
        if (!TextUtils.isEmpty(acceptTimeDesc))
            timeTV.setText(acceptTimeDesc);
    }

    protected void renderHideView() {
        windowWayLL.setVisibility(View.GONE);
        addressWayLL.setVisibility(View.GONE);
    }

    public void openChooseAddrActivity() {
        // The request code travels in the query so the returned result can be matched in
        // `onActivityResult`.
        String uri = "ACComponentItemAddress://activity/startPage?KEY_TYPE=1&requestCode=" + REQUEST_CODE_SELECT_ADDRESS;
        ACRouter.getACRouter().getmClient()
                .invoke(mActivity
                        , new ACUri(uri)
                        , new RouterCallback() {
                    @Override
                    public void callback(RouterCallback.Result result) {
                        Object object = result.getData();
                        object.equals("");
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the address request is handled; the content view replaces the
        // prompt and is made tappable so the user can pick again.
        if (requestCode == REQUEST_CODE_SELECT_ADDRESS && resultCode == Activity.RESULT_OK) {
            addressChooseWayLL.setVisibility(View.GONE);
            addressChooseContentLL.setVisibility(View.VISIBLE);
            addressChooseContentLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openChooseAddrActivity();
                }
            });

            // The picked address arrives as JSON in the "KEY_USER_ADDRESS_DTO" extra and is parsed
            // with `GsonUtil`.
            UserAddressDTO userAddressDTO
                    = GsonUtil.jsonToBean(data.getStringExtra("KEY_USER_ADDRESS_DTO"), UserAddressDTO.class);
            getUserAddrId = userAddressDTO.getId();
            ((TextView) view.findViewById(R.id.name_tv)).setText(userAddressDTO.getUserName());
            ((TextView) view.findViewById(R.id.phone_tv)).setText(userAddressDTO.getPhone());

            ((TextView) view.findViewById(R.id.address_tv)).setText(userAddressDTO.getProvince()
                    + userAddressDTO.getCity()
                    + userAddressDTO.getCounty()
                    + userAddressDTO.getDetailAddress());
        }
    }

    /**
     * Returns the hidden dict value, or an empty string if no option has been rendered.
     */
    public String getType() {
        return valueKeyTV.getText().toString();
    }

    /**
     * The name, phone and address getters read the displayed text, which comes either from the DTO
     * or from the last picked address.
     */
    public String getUserName() {
        return ((TextView) view.findViewById(R.id.name_tv)).getText().toString();
    }

    public String getPhone() {
        return ((TextView) view.findViewById(R.id.phone_tv)).getText().toString();
    }

    public String getAddress() {
        return ((TextView) view.findViewById(R.id.address_tv)).getText().toString();
    }

    public String getGetUserAddrId() {
        return getUserAddrId;
    }

    /**
     * There is no way to clear read mode; calls made after the view exists only affect later
     * `renderChooseWayView` calls.
     */
    public void setRead() {
        read = true;
    }

}
