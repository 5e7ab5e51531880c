/*
 * Lets the user check a licence by choosing an applicant kind with two toggle views, picking a
 * licence type on a separate screen, and typing a licence number plus, in the personal kind, a
 * name. The chosen type comes back as an EventBus event with code "publicity_type" and is kept in
 * publicType. Every text change and every type arrival reruns updateSearchButton, which enables
 * the search view only when isInputValid passes. Switching applicant kind clears the type and both
 * fields, so a type picked for one kind never carries over to the other. A search click passes the
 * type's code and data-source id, the typed text and applicantType to the presenter.
 */
package com.pelnetro.licence.ui.license.publicity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseFragment;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.PublicType;
import com.pelnetro.licence.entity.SetEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SetEventBus
public class InspectionFragment extends BaseFragment<InspectionPresenter> {

    public static InspectionFragment newInstance() {
        InspectionFragment inspectionFragment = new InspectionFragment();
        return inspectionFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.inspection_fragment;
    }

    @BindView(R.id.personalBtn)
    TextView personalBtn;

    @BindView(R.id.companyBtn)
    TextView companyBtn;

    @BindView(R.id.serch)
    TextView serch;

    @BindView(R.id.licenseNumEdi)
    EditText licenseNumEdi;

    @BindView(R.id.name)
    EditText name;

    @BindView(R.id.linceName)
    TextView linceName;

    @BindView(R.id.infoMsg)
    TextView infoMsg;

    @BindView(R.id.infoLayout)
    LinearLayout infoLayout;

    @BindView(R.id.chizhengLayout)
    LinearLayout chizhengLayout;

    /**
     * The licence type last received with isInspection set. It is null until one arrives and is
     * reset to null whenever the applicant kind changes, which keeps search disabled.
     */
    private PublicType publicType;

    /**
     * Holds "1" at start and after the personal button, and "0" after the company button.
     * isInputValid needs the name field only for "1", and the value goes to both the presenter and
     * the type picker.
     */
    private String applicantType;

    @Override
    protected void onViewCreated() {

        // Starts as "1", so until a button is tapped the name field counts toward validity.
        applicantType = "1";

        personalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dropping the chosen type forces a fresh pick after switching, since linceName()
                // passes the current applicantType to the picker.
                publicType = null;

                applicantType = "1";

                linceName.setText("");

                // chizhengLayout is visible only in the personal kind; the company handler hides
                // it.
                chizhengLayout.setVisibility(View.VISIBLE);

                // The two drawables swap between the buttons: the selected one gets
                // inspec_company_bg and c_1890ff text, the other gets inspec_per_bg and c_999999
                // text.
                personalBtn.setBackground(companyBtn.getResources().getDrawable(R.drawable.inspec_company_bg));
                companyBtn.setBackground(companyBtn.getResources().getDrawable(R.drawable.inspec_per_bg));
                personalBtn.setTextColor(personalBtn.getResources().getColor(R.color.c_1890ff));
                companyBtn.setTextColor(personalBtn.getResources().getColor(R.color.c_999999));
                infoLayout.setVisibility(View.GONE);

                // Clearing the fields fires the text watchers. They rerun updateSearchButton,
                // which disables search now that publicType is null.
                licenseNumEdi.setText("");
                name.setText("");

            }
        });

        companyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                publicType = null;

                applicantType = "0";

                linceName.setText("");

                infoLayout.setVisibility(View.GONE);

                chizhengLayout.setVisibility(View.GONE);

                personalBtn.setBackground(companyBtn.getResources().getDrawable(R.drawable.inspec_per_bg));
                companyBtn.setBackground(companyBtn.getResources().getDrawable(R.drawable.inspec_company_bg));
                personalBtn.setTextColor(personalBtn.getResources().getColor(R.color.c_999999));
                companyBtn.setTextColor(personalBtn.getResources().getColor(R.color.c_1890ff));

                licenseNumEdi.setText("");
                name.setText("");
            }
        });

        // Validity is rechecked on every keystroke in the licence number field, and the same is
        // done for the name field below.
        licenseNumEdi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                updateSearchButton();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                updateSearchButton();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        serch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a chosen type nothing is sent.
                if (publicType != null) {

                    // The text is sent as typed, untrimmed, while isInputValid judged the trimmed
                    // text.
                    presenter.loadLicenses(publicType.licenseTypeCode,
                            licenseNumEdi.getText().toString(),
                            publicType.datasourceId,
                            name.getText().toString(),
                            applicantType);

                }

            }
        });


    }


    /**
     * Runs on the main thread. Both fragments subscribe to the same "publicity_type" event, and
     * the isInspection flag decides which one keeps it; this one takes only types with the flag
     * set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeView(EventEntity<PublicType> eventEntity) {
        if (eventEntity.code.equals("publicity_type")) {
            if (eventEntity.data.isInspection) {
                publicType = eventEntity.data;
                linceName.setText(eventEntity.data.licenseName);
                // Wraps the type's scope in a fixed sentence, so a scope X shows as "仅限于X颁发。".
                infoMsg.setText("仅限于" + publicType.scope + "颁发。");
                infoLayout.setVisibility(View.VISIBLE);
                // Needed because picking a type can complete a form whose fields were already
                // filled in.
                updateSearchButton();
            }
        }
    }


    /**
     * Both the type label and the more view open the picker with the current applicantType and
     * true, where PublicityFragment passes "0" and false.
     */
    @OnClick({R.id.linceName, R.id.more})
    public void linceName() {
        SelectPublicTypeActivity.start(getHostActivity(), applicantType, true);
    }


    /*
    * 输入是否合法
    *
    * */
    public boolean isInputValid() {

        // The personal kind ("1") needs a type, a name and a licence number, each non-blank after
        // trimming; any other value needs only a type and a number. For example, "0" with a type
        // set, number " 12 " and an empty name gives true.
        if(applicantType.equals("1")){

            if ((publicType != null)  &&
                    (!TextUtils.isEmpty(name.getText().toString().trim())  && (!TextUtils.isEmpty(licenseNumEdi.getText().toString().trim())))) {
                return true;
            }

        }else{
            if ((publicType != null)  && (!TextUtils.isEmpty(licenseNumEdi.getText().toString().trim()))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Keeps the enabled state and the background in step. A disabled view delivers no clicks, so
     * the search listener fires only for valid input.
     */
    private void updateSearchButton() {
        if (isInputValid()) {
            serch.setEnabled(true);
            serch.setBackgroundResource(R.drawable.button_style);
        } else {
            serch.setEnabled(false);
            serch.setBackgroundResource(R.drawable.button_unclick_style);
        }
    }


    @Override
    protected void injectComponent() {
        getFragmentComponent().inject(this);
    }
}
