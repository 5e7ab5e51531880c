/*
 * Builds a dynamic extension-info form from a JSON list of field definitions, collects the entered
 * values, and passes them on with the reservation order. getData must run before the submit button
 * is wired, because it creates formRenderUtils and fills expendInfoFormList, and the click handler
 * uses both. On submit, each rendered field becomes an ExpendValue; the list is written as JSON
 * into the order params and the detail screen opens. When a later screen returns RESULT_OK for
 * request 10002, this screen also finishes with RESULT_OK.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accomponentitemreservation.R;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ExpendInfoForm;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ExpendInfoFormItem;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ExpendInfoFormValue;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ExpendValue;
import com.pelnetro.bigapp.component.accomponentitemreservation.params.ReservationOrderParams;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.form.BaseFormFragment;
import com.pelnetro.common.utils.form.DictTypeDTO;
import com.pelnetro.common.utils.form.FormRenderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 拓展信息填写
 */
public class ExpendInfoFormActivity extends CommonActivity {

    /**
     * Raw JSON array of field definitions from the "extJson" extra. getData parses it into
     * expendInfoFormList.
     */
    private String extJson;
    private String id;

    private LinearLayout rootView;
    private FormRenderUtils formRenderUtils;
    private FragmentManager mFragmentManager;
    private BaseFormFragment baseFormFragment;
    private FragmentTransaction fTransaction;
    /**
     * 用户的数据
     */
    public static final int KEY_FOR_USER_PERSONAL = 1332;
    /**
     * Order params read from the intent. The submit handler overwrites their extJson with the
     * collected values before passing them on.
     */
    private ReservationOrderParams reservationOrderParams;
    /**
     * The list starts empty, so the submit loop adds nothing when extJson is empty and no parsing
     * happens.
     */
    private List<ExpendInfoForm> expendInfoFormList = new ArrayList<>();

    /**
     * The params travel as a Serializable extra and are read back with getSerializableExtra in
     * onCreate.
     */
    public static void startAction(Activity activity, String extJson, ReservationOrderParams reservationOrderParams) {
        Intent intent = new Intent(activity, ExpendInfoFormActivity.class);
        intent.putExtra("extJson", extJson);
        intent.putExtra("reservationOrderParams", reservationOrderParams);
        activity.startActivityForResult(intent, 10002);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expend_info_form);
        setCenterTitle("拓展信息填写");
        extJson = getIntent().getStringExtra("extJson");
        reservationOrderParams = (ReservationOrderParams) getIntent().getSerializableExtra("reservationOrderParams");
        getData();
        findViewById(R.id.bottom_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ExpendValue> list = new ArrayList<>();
                for (ExpendInfoForm dto : expendInfoFormList) {
                    final ExpendInfoFormValue baseValueDTO = dto.getValue();
                    // A definition with no rendered view is left out of the result. This covers
                    // unsupported types and choice fields without items.
                    if (formRenderUtils.getView(baseValueDTO.getKey()) == null) continue;
                    Object obj = formRenderUtils.getViewValue(baseValueDTO.getKey(), formRenderUtils.getView(baseValueDTO.getKey()), R.id.item_base_form_view_value);
                    // A null field value stops the whole submit: the params are not updated and no
                    // screen opens.
                    if (obj == null) return;
                    ExpendValue expendValue = new ExpendValue();
                    expendValue.setNameCn(baseValueDTO.getTitle());
                    expendValue.setNameEn(baseValueDTO.getKey());
                    expendValue.setValue(obj.toString());
                    // The same view is read a second time for its value key. A null key also
                    // aborts the submit with nothing opened.
                    Object objKey = formRenderUtils.getViewValue(baseValueDTO.getKey(), formRenderUtils.getView(baseValueDTO.getKey()), R.id.item_base_form_view_key_value);
                    if (objKey != null) {
                        expendValue.setValueKey(objKey.toString());
                    } else {
                        return;
                    }
                    list.add(expendValue);
                }
                // The params get the list as JSON, and the list itself is also passed to the
                // detail screen.
                reservationOrderParams.setExtJson(GsonUtil.getJsonStr(list));
                ReservationDetailInfoActivity.startAction(mCommonActivity, reservationOrderParams, list);
            }

        });
    }

    private void getData() {
        rootView =  findViewById(R.id.base_info_root_view);
        // The container is cleared and a new renderer is bound to it, so only the fields built
        // from extJson appear in it.
        rootView.removeAllViews();
        formRenderUtils = new FormRenderUtils(mCommonActivity, rootView);
        if (!TextUtils.isEmpty(extJson)) {
            expendInfoFormList = GsonUtil.jsonToBean(extJson, new TypeToken<List<ExpendInfoForm>>() {
            }.getType());
            for (ExpendInfoForm dto : expendInfoFormList) {
                final ExpendInfoFormValue baseValueDTO = dto.getValue();
                // Only the "text", "radio" and "dropDown" types produce views. Any other type is
                // skipped without notice.
                switch (dto.getType()) {
                    case "text":
                        formRenderUtils.getAndAddEditView(baseValueDTO.getTitle(), "", baseValueDTO.getTip(), baseValueDTO.getKey(), "text", 0, true);
                        break;
                    case "radio":
                    // Radio and drop-down definitions both become the same bottom picker. Each
                    // item's name and value are copied into a DictTypeDTO's dictName and
                    // dictValue.
                    case "dropDown":
                        // A choice field with a null or empty item list renders nothing. Submit
                        // then skips that field at the getView check.
                        if (baseValueDTO.getItemList() != null && baseValueDTO.getItemList().size() > 0) {
                            List<DictTypeDTO> list = new ArrayList<>();
                            for (ExpendInfoFormItem formItem : baseValueDTO.getItemList()) {
                                DictTypeDTO typeDTO = new DictTypeDTO();
                                typeDTO.setDictName(formItem.getName());
                                typeDTO.setDictValue(formItem.getValue());
                                list.add(typeDTO);
                            }
                            formRenderUtils.getAndAddSingleBottomChooseView(baseValueDTO.getTitle(), "", baseValueDTO.getTip(), baseValueDTO.getKey(), "PICKER", list, 0, true);
                        }
                        break;

                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 10002 closes this screen, reporting RESULT_OK to the
        // activity that started it. Any other result leaves the screen open.
        if (requestCode == 10002) {
            if (resultCode == RESULT_OK) {
               setResult(RESULT_OK);
               finish();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
