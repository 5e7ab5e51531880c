/*
 * Drives the material-submission step of an online application: the user fills one entry per
 * required material and, when any material needs paper copies, picks a delivery method. initData
 * builds a SubmitFileFragment for each material in the item's json5 list and collects them in
 * fileFragmentList. Their callbacks keep an upload counter and decide whether the shared
 * PaperSubmitFileFragment is shown. getDeclareItemsParams gathers every fragment's answer into the
 * one DeclareItemsParams object, which saveCraft posts as a draft, nextStep hands to
 * OnlineAffairsGetWayActivity, and finish compares with its earlier JSON to decide what to return.
 * onActivityResult routes picker results back to the fragment they belong to.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemgovservice.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemgovservice.contacts.GovServiceConstants;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.DeclareItemsBaseInfoDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.DeclareMaterialsDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.DeclareMaterialsListDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.StepDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.fragment.PaperSubmitFileFragment;
import com.pelnetro.bigapp.component.accomponentitemgovservice.fragment.StepTopFragment;
import com.pelnetro.bigapp.component.accomponentitemgovservice.fragment.SubmitFileFragment;
import com.pelnetro.bigapp.component.accomponentitemgovservice.params.DeclareItemsParams;
import com.pelnetro.bigapp.component.accomponentitemgovservice.params.DeclareMaterialsParams;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.IdiUtils;
import com.pelnetro.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线办理
 */
public class OnlineAffairsReceivedFilesActivity extends CommonActivity {

    private FragmentManager mFragmentManager;
    private FragmentTransaction fTransaction;
    private StepTopFragment stepTopFragment;
    private PaperSubmitFileFragment paperSubmitFileFragment;
    private DeclareItemsBaseInfoDTO declareItemsDTO;
    private DeclareItemsParams declareItemsParams;
    /**
     * Filled from layout callbacks, one entry per material in the order those callbacks fire;
     * indexes that pickers send back in onActivityResult select from this list.
     */
    private ArrayList<SubmitFileFragment> fileFragmentList = new ArrayList<>();
    private int showPaperWayCount;
    /**
     * Keys are the fragment ids of material fragments that currently ask for paper delivery; its
     * size decides whether the paper-way fragment is visible.
     */
    private Map<Integer, Boolean> showPaperWayMap = new HashMap();
    private TextView countTV;
    private LinearLayout countLL;

    /**
     * Total expected uploads and uploads done so far, shown by setCount as "uploaded/total".
     */
    private int mAllCount;
    private int mUploadCount;
    /**
     * True only while finish rebuilds the params, so the missing-address dialog is not shown on a
     * closing screen.
     */
    private boolean mClosing;

    /**
     * Opens this screen for a result with request code 1332; the item DTO and params travel as
     * Serializable extras and are read back under the same keys in onCreate.
     */
    public static void startAction(Activity activity, DeclareItemsBaseInfoDTO declareItemsDTO, DeclareItemsParams declareItemsParams, String modelType) {
        Intent intent = new Intent(activity, OnlineAffairsReceivedFilesActivity.class);
        intent.putExtra("KEY_DATA", declareItemsDTO);
        intent.putExtra(GovServiceConstants.MODE_TYPE, modelType);
        intent.putExtra("declareItemsParams", declareItemsParams);
        activity.startActivityForResult(intent, 1332);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_affairs_received_files);
        setCenterTitle("在线办理");
        declareItemsDTO = (DeclareItemsBaseInfoDTO) getIntent().getSerializableExtra("KEY_DATA");
        declareItemsParams = (DeclareItemsParams) getIntent().getSerializableExtra("declareItemsParams");
        initView();
        initData();
        bindView();
    }

    private void bindView() {
        findViewById(R.id.online_affairs_handle_info_close_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.online_affairs_handle_info_save_craft_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCraft();
            }
        });
        findViewById(R.id.online_affairs_handle_info_next_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextStep();
            }
        });
    }

    /**
     * Results from request code 1, keyed by the position the picker reported; nextStep reads them
     * in ascending key order.
     */
    private SparseArray<String> mSparseArray = new SparseArray<String>();

    private ArrayList<String> mFromList = new ArrayList<>();

    /**
     * SparseArray keeps its keys sorted, so mFromList lists results by ascending position: results
     * put at 3 and then at 1 come out as [result1, result3].
     */
    private void nextStep() {
        mFromList.clear();
        if (mSparseArray.size() > 0) {
            for (int i = 0; i < mSparseArray.size(); i++) {
                int key = mSparseArray.keyAt(i);
                // get the object by the key.
                String temp = mSparseArray.get(key);
                mFromList.add(temp);
            }
        }
        // check=true asks each fragment to validate; a null means a fragment or the address check
        // refused, and the next screen is not opened.
        DeclareItemsParams temp = getDeclareItemsParams(declareItemsParams, true);
        if (temp == null) {
            return;
        }
        // Handle state 0 here, against 7 for drafts in saveCraft; temp is declareItemsParams
        // itself, since getDeclareItemsParams returns its argument.
        temp.setHandleState(0);
        OnlineAffairsGetWayActivity.startAction(mCommonActivity, declareItemsDTO, temp, getIntent().getStringExtra(GovServiceConstants.MODE_TYPE), mFromList);
    }

    private void saveCraft() {
        // check=false lets a draft be saved with incomplete materials, though post delivery
        // without an address still blocks it.
        DeclareItemsParams temp = getDeclareItemsParams(declareItemsParams, false);
        if (temp == null) {
            return;
        }
        temp.setHandleState(7);
        AppHttpUtils.postJson(mCommonActivity, InnochinaServiceConfig.SAVE_CRAFT, temp, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object result, JsonObject resultJson) {
                // The reply's string form becomes the params id, so the next draft save or
                // nextStep sends the same object with this id set.
                declareItemsParams.setId(result.toString());
                ToastUtils.show(mCommonActivity, "已保存草稿");
            }
        }, "");
    }

    /**
     * Fills params in place and returns that same object, or null when any fragment returns null
     * for its materials or when post delivery has no address chosen.
     */
    private DeclareItemsParams getDeclareItemsParams(DeclareItemsParams params, boolean check) {
        List<DeclareMaterialsParams> list = new ArrayList<>();
        for (SubmitFileFragment fragment : fileFragmentList) {
            // Each fragment is asked twice, once to test and once to add; a null from any fragment
            // aborts before params' materials list is touched.
            if (fragment.getDeclareMaterialsParams(check) == null) {
                return null;
            } else {
                list.add(fragment.getDeclareMaterialsParams(check));
            }
        }
        // Replaced wholesale on each build, so the list follows fileFragmentList order.
        params.setMaterialsParamsList(list);
        // Without a paper-way fragment, the get type and address id keep whatever params already
        // held.
        if (paperSubmitFileFragment != null) {
            params.setGetType(paperSubmitFileFragment.getType());
            params.setGetUserAddrId(paperSubmitFileFragment.getGetUserAddrId());
            // Only the post type needs an address: post with an empty address id shows the dialog
            // and returns null, while any other type passes.
            if (params.getGetType().equals("post")) {
                if (TextUtils.isEmpty(params.getGetUserAddrId())) {
                    if (!mClosing)
                    new CustomDialog.Builder(mCommonActivity)
                            .setTitle("请选择材料提交快递寄件地址")
                            .setPositiveButton("去选择", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            paperSubmitFileFragment.openChooseAddrActivity();
                                        }
                                    }
                            )
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).create().show();

                    // Returned even when the dialog is suppressed during finish, so a closing
                    // screen with post and no address sends no 1002 result.
                    return null;
                }
            }
        }
        return params;
    }

    private void initView() {
        countTV = (TextView) findViewById(R.id.received_files_count_tv);
        countTV.setVisibility(View.GONE);
        countLL = (LinearLayout) findViewById(R.id.received_files_count_ll);
        countLL.setVisibility(View.GONE);
    }

    /**
     * Material callbacks call this with count 0 after adjusting mAllCount; allcount replaces the
     * total only when positive, and isAdd chooses whether count is added to or taken from
     * mUploadCount. Example: total 3, uploaded 1, setCount(1, 0, true) shows "2/3".
     */
    public void setCount(int count, int allcount, boolean isAdd) {
        // While the total is zero the counter is hidden and mUploadCount is left untouched.
        if (mAllCount > 0) {
            countTV.setVisibility(View.VISIBLE);
            countLL.setVisibility(View.VISIBLE);
            if (allcount > 0) {
                mAllCount = allcount;
            }
            if (isAdd) {
                mUploadCount = mUploadCount + count;
            } else {
                mUploadCount = mUploadCount - count;
            }
            countTV.setText(mUploadCount + "/" + mAllCount + "");
        } else {
            countTV.setVisibility(View.GONE);
            countLL.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the step header, then one container view per material; material fragments are committed
     * later from layout callbacks, so this returns before fileFragmentList is filled.
     */
    private void initData() {
        mFragmentManager = getSupportFragmentManager();
        fTransaction = mFragmentManager.beginTransaction();
        stepTopFragment = StepTopFragment.newInstance(getStepDTOList());
        fTransaction.show(stepTopFragment);
        fTransaction.add(R.id.id_top, stepTopFragment);
        DeclareMaterialsListDTO json5 = declareItemsDTO.getJson5();
        if (json5 == null) return;
        List<DeclareMaterialsDTO> materialsDTOList = json5.getList();
        if (materialsDTOList == null) return;
        LinearLayout linerlayout = (LinearLayout) findViewById(R.id.frameLayout_root);
        // Clears the layout's existing children so only the generated containers remain.
        linerlayout.removeAllViews();
        int i = 0;
        for (final DeclareMaterialsDTO declareMaterialsDTO : materialsDTOList) {
            final View view = View.inflate(mCommonActivity, R.layout.frame_layout_view, null);
            // The generated id gives each container a distinct target for its fragment, and it
            // becomes that fragment's getId(), used as the key in showPaperWayMap.
            final int fragmentViewID = IdiUtils.generateViewId();
            linerlayout.addView(view);
            view.setId(fragmentViewID);
            i++;
            // The 1-based material number, e.g. 1 for the first entry, passed to the fragment as a
            // string.
            final int finalI = i;
            // The fragment is added only after the container's first global layout, once the view
            // with the generated id is attached; the listener removes itself so this runs once per
            // container.
            view.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(
                                    this);
                            final SubmitFileFragment fragment = SubmitFileFragment.newInstance("" + finalI, declareMaterialsDTO);
                            fragment.setWayOnclickListener(new SubmitFileFragment.WayOnclickListener() {
                                @Override
                                public void onclick(boolean isShow, boolean isAdd, int number) {

                                    if (isShow) {
                                        // Each fragment has its own container id, so repeated show
                                        // reports from one fragment count once.
                                        showPaperWayMap.put(fragment.getId(), true);
                                    } else {
                                        showPaperWayMap.remove(fragment.getId());
                                    }
                                    showPaperWayCount = showPaperWayMap.size();
                                    if (isAdd) {
                                        // number is added to or taken from the total, clamped at
                                        // zero, and setCount(0, ...) then only refreshes the
                                        // display; e.g. total 2 minus 3 gives 0 and hides the
                                        // counter.
                                        mAllCount = mAllCount + number;
                                        setCount(0, mAllCount, true);
                                    } else {
                                        mAllCount = mAllCount - number;
                                        if (mAllCount < 0) {
                                            mAllCount = 0;
                                        }
                                        setCount(0, mAllCount, true);
                                    }
                                    // The paper-way fragment is created from json6 on the first
                                    // show request and afterwards only shown or hidden; a hide
                                    // request before it exists does nothing.
                                    if (paperSubmitFileFragment == null && isShow) {
                                        FragmentTransaction transaction = mFragmentManager.beginTransaction();
                                        paperSubmitFileFragment = PaperSubmitFileFragment.newInstance(declareItemsDTO.getJson6(), "纸质材料提交方式");
                                        transaction.add(R.id.frameLayout_way_root, paperSubmitFileFragment);
                                        transaction.commitAllowingStateLoss();
                                    } else if (showPaperWayCount > 0 && paperSubmitFileFragment != null) {
                                        FragmentTransaction transaction = mFragmentManager.beginTransaction();
                                        transaction.show(paperSubmitFileFragment);
                                        transaction.commitAllowingStateLoss();
                                    } else if (showPaperWayCount <= 0 && paperSubmitFileFragment != null) {
                                        FragmentTransaction transaction = mFragmentManager.beginTransaction();
                                        transaction.hide(paperSubmitFileFragment);
                                        transaction.commitAllowingStateLoss();
                                    }

                                }
                            });
                            FragmentTransaction transaction = mFragmentManager.beginTransaction();
                            transaction.add(fragmentViewID, fragment);
                            transaction.commitAllowingStateLoss();
                            // Added once its transaction is queued; list order follows callback
                            // order, which the indexes in onActivityResult rely on.
                            fileFragmentList.add(fragment);
                        }
                    });
        }
        // Commits the step header; commitAllowingStateLoss, used here and in the callbacks, does
        // not throw if state was already saved.
        fTransaction.commitAllowingStateLoss();
    }

    /**
     * Fixed four-step header: the first two steps complete, material submission current, delivery
     * method still ahead.
     */
    @NonNull
    private List<StepDTO> getStepDTOList() {
        List<StepDTO> stepDTOList = new ArrayList<>();
        StepDTO stepDTO1 = new StepDTO();
        stepDTO1.setCompleteFlag(true);
        stepDTO1.setName("基本信息");
        stepDTO1.setNode("1");
        stepDTOList.add(stepDTO1);

        StepDTO stepDTO2 = new StepDTO();
        stepDTO2.setCompleteFlag(true);
        stepDTO2.setName("办理信息");
        stepDTO2.setNode("2");
        stepDTOList.add(stepDTO2);

        StepDTO stepDTO3 = new StepDTO();
        stepDTO3.setCurrentFlag(true);
        stepDTO3.setName("材料提交");
        stepDTO3.setNode("3");
        stepDTOList.add(stepDTO3);

        StepDTO stepDTO4 = new StepDTO();
        stepDTO4.setName("领取方式");
        stepDTO4.setNode("4");
        stepDTOList.add(stepDTO4);
        return stepDTOList;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address picker results are handed to the paper-way fragment, whose
        // openChooseAddrActivity the address dialog calls.
        if (requestCode == PaperSubmitFileFragment.REQUEST_CODE_SELECT_ADDRESS) {
            paperSubmitFileFragment.onActivityResult(requestCode, resultCode, data);
        }else if (requestCode == 1332) {
            // OK from the next screen closes this one with OK too; 1002 brings back that screen's
            // updated params under KEY_DATA, the same code and key this activity sends from
            // finish.
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            } else if (resultCode == 1002) {
                declareItemsParams = (DeclareItemsParams) data.getSerializableExtra("KEY_DATA");
            }
        } else if (requestCode == SubmitFileFragment.REQUEST_CODE_MATERIAL_SELECT) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    String panDuan = data.getStringExtra("callBackExtraParam");
                    if (!TextUtils.isEmpty(panDuan)) {
                        // callBackExtraParam carries a 0-based index into fileFragmentList; a
                        // missing or non-numeric value or an out-of-range index ends in the empty
                        // catch.
                        fileFragmentList.get(Integer.valueOf(panDuan)).onActivityResult(requestCode, resultCode, data);
                    }
                } catch (Exception e) {
                }
            }
        } else if (requestCode == SubmitFileFragment.REQUEST_CODE_LICENCE_SELECT) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    String panDuan = data.getStringExtra("callBackExtraParam");
                    if (!TextUtils.isEmpty(panDuan)) {
                        fileFragmentList.get(Integer.valueOf(panDuan)).onActivityResult(requestCode, resultCode, data);
                    }
                }
            } catch (Exception e) {
            }
        } else if (requestCode == 22 || requestCode == 0) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    // These codes carry no index, so the fragment is picked by position, a 1-based
                    // string set through setPosition that defaults to "1", the first fragment.
                    fileFragmentList.get(Integer.valueOf(position) - 1).onActivityResult(requestCode, resultCode, data);
                }
            } catch (Exception e) {
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String result = data.getStringExtra("result");
                    String[] strings = data.getStringArrayExtra("position");
                    // Only the first element of the position array is used as the key; the result
                    // later feeds mFromList in nextStep.
                    int position = Integer.parseInt(strings[0]);
                    mSparseArray.put(position, result);
                }
            }
        }
    }


    @Override
    public void finish() {
        DeclareItemsParams olddeclareItemsParams = declareItemsParams;
        // Result 1002 with the current params is sent only when a fresh rebuild with check=false
        // succeeds and its JSON differs from the current params.
        String oldJson = GsonUtil.getJsonStr(olddeclareItemsParams);
        // mClosing brackets the rebuild so it cannot open the address dialog, and is reset before
        // super.finish.
        mClosing = true;
        // This mutates and returns declareItemsParams itself, which is why its JSON was captured
        // first.
        DeclareItemsParams newParams = getDeclareItemsParams(declareItemsParams, false);
        mClosing = false;
        if (newParams != null && !oldJson.equals(GsonUtil.getJsonStr(newParams))) {
            Intent intent = new Intent();
            intent.putExtra("KEY_DATA", newParams);
            setResult(1002, intent);
        }
        super.finish();
    }

    /**
     * 1-based material number used for request codes 22 and 0.
     */
    private String position = "1";

    public void setPosition(String position) {
        this.position = position;
    }
}
