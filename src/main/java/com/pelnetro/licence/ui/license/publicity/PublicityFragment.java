/*
 * Searches licence publicity by company name. The user picks a licence type in
 * SelectPublicTypeActivity, receives it as an EventBus event, types a company name and taps
 * search, which passes the type code, the trimmed name and the data-source id to the presenter.
 * The search view is enabled only when a type is set and the name is non-blank, rechecked on each
 * keystroke and on each type arrival. The presenter's history list is shown as up to three
 * tappable rows each time the fragment resumes. Tapping a row fills the name field, and its delete
 * icon removes that name and saves the list through the presenter's cache utility.
 */
package com.pelnetro.licence.ui.license.publicity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseFragment;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.PublicType;
import com.pelnetro.licence.entity.SetEventBus;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SetEventBus
public class PublicityFragment extends BaseFragment<PublicityFragmentPresenter> {

    public static PublicityFragment newInstance() {
        PublicityFragment publicityFragment = new PublicityFragment();
        return publicityFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.publicity_fragment;
    }


    @BindView(R.id.companyEdi)
    EditText companyEdi;

    @BindView(R.id.companyName1)
    TextView companyName1;

    @BindView(R.id.companyName2)
    TextView companyName2;

    @BindView(R.id.companyName3)
    TextView companyName3;

    @BindView(R.id.serch)
    TextView serch;

    @BindView(R.id.linceName)
    TextView linceName;

    @BindView(R.id.infoMsg)
    TextView infoMsg;

    @BindView(R.id.infoLayout)
    LinearLayout infoLayout;

    @BindView(R.id.historyLog)
    LinearLayout historyLog;

    @BindView(R.id.companyLayout1)
    RelativeLayout companyLayout1;

    @BindView(R.id.companyLayout2)
    RelativeLayout companyLayout2;

    @BindView(R.id.companyLayout3)
    RelativeLayout companyLayout3;

    @BindView(R.id.delImg1)
    ImageView delImg1;

    @BindView(R.id.delImg2)
    ImageView delImg2;

    @BindView(R.id.delImg3)
    ImageView delImg3;

    /**
     * The last type received with isInspection false; it stays null until one arrives.
     */
    private PublicType publicType;


    @Override
    protected void onViewCreated() {


        // Rechecks validity on each keystroke in the company name field.
        companyEdi.addTextChangedListener(new TextWatcher() {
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


    }

    /**
     * History is rebuilt on each resume, so the rows reflect the presenter's list at that moment.
     */
    @Override
    public void onResume() {
        super.onResume();
        showHistory();
    }


    public void showHistory() {

        // The history header is visible whenever the list is non-empty.
        if (presenter.getHistory().size() > 0) {
            historyLog.setVisibility(View.VISIBLE);
        } else {
            historyLog.setVisibility(View.GONE);
        }

        // All three rows are hidden first, so a shorter list leaves its unused rows hidden; for
        // example, two names show rows 1 and 2 and keep row 3 hidden.
        companyLayout1.setVisibility(View.GONE);
        companyLayout2.setVisibility(View.GONE);
        companyLayout3.setVisibility(View.GONE);

        // Only the first three names get a row; index 3 and above match no branch and are skipped.
        for (int i = 0; i < presenter.getHistory().size(); i++) {
            if (i == 0) {
                bindHistoryItem(companyLayout1, companyName1, i, delImg1);
            } else if (i == 1) {
                bindHistoryItem(companyLayout2, companyName2, i, delImg2);
            } else if (i == 2) {
                bindHistoryItem(companyLayout3, companyName3, i, delImg3);
            }
        }

    }

    /**
     * Fills one row from history index i and attaches its listeners. The name is captured once, so
     * later list changes do not alter what this row fills in or deletes.
     */
    public void bindHistoryItem(RelativeLayout relativeLayout, TextView companyName, int i, ImageView delImg1) {

        final String companyNameC = presenter.getHistory().get(i);

        companyName.setText(companyNameC);

        relativeLayout.setVisibility(View.VISIBLE);

        companyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                companyEdi.setText(companyNameC);

            }
        });

        delImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Edits the list returned by getHistory and writes it back with setPublictyData.
                // The row is hidden directly instead of rebuilding all rows.
                List<String> data = presenter.getHistory();
                // indices shift after an earlier delete, so remove by value
                data.remove(companyNameC);

                presenter.getCacheUtil().setPublictyData(data);

                relativeLayout.setVisibility(View.GONE);

                // The header hides once the last name is gone.
                if (presenter.getHistory().size() <= 0) {
                   historyLog.setVisibility(View.GONE);
                }


            }
        });

    }


    /**
     * Both views open the type picker with applicant type "0" and false, where InspectionFragment
     * passes its current kind and true.
     */
    @OnClick({R.id.linceName, R.id.more})
    public void linceName() {
        SelectPublicTypeActivity.start(getHostActivity(), "0", false);
    }


    /**
     * Relies on publicType being set: updateSearchButton keeps the search view disabled until a
     * type has arrived, and a disabled view delivers no clicks.
     */
    @OnClick(R.id.serch)
    public void serch() {
        presenter.loadLicenses(publicType.licenseTypeCode, companyEdi.getText().toString().trim(), publicType.datasourceId);
    }


    /**
     * Shares the "publicity_type" event with InspectionFragment and keeps only types whose
     * isInspection is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeView(EventEntity<PublicType> eventEntity) {
        if (eventEntity.code.equals("publicity_type")) {
            if (!eventEntity.data.isInspection) {
                publicType = eventEntity.data;
                linceName.setText(eventEntity.data.licenseName);
                infoMsg.setText("仅限于" + publicType.scope + "颁发。");
                infoLayout.setVisibility(View.VISIBLE);
                updateSearchButton();
            }
        }
    }


    /*
    * 输入是否合法
    *
    * */
    public boolean isInputValid() {

        // For example, a set type with name "  " gives false after trimming, and a set type with
        // "abc" gives true.
        if ((publicType != null) && (!TextUtils.isEmpty(companyEdi.getText().toString().trim()))) {
            return true;
        }

        return false;
    }

    /**
     * Enabled state and background change together, so the look always matches whether a tap can
     * start a search.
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
