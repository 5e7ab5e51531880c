/*
 * Shows a form for rating one or more departments against an evaluation template loaded from the
 * server, then sends the answers. startAction opens it in one of two modes. In create mode it
 * takes comma-joined department ids and names, and the answers are POSTed as a new evaluation. In
 * edit mode it takes one department plus an earlier MyEvalListDTO, and the answers are sent by PUT
 * with that evaluation's id. initView reads the intent extras, builds the department rows, wires
 * the submit button and fetches the template; on success EvaluateAdapter renders one row per
 * department in the layout the template type selects. On submit, getDepartmentEvalParams turns
 * each row's stored widget state into DepartmentEvalParams, and an OK result from the success
 * screen closes this activity with RESULT_OK.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemevaluate.R;
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.DepartEvalBaseInfoDTO;
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.EvalDimConfigDTO;
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.EvalDimensionDTO;
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.EvalLabelConfigDTO;
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.EvalStarLeavelConfigDTO;
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.EvalTemplateDTO;
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.MyEvalListDTO;
import com.pelnetro.bigapp.component.accomponentitemevaluate.params.DepartmentEvalParams;
import com.pelnetro.bigapp.component.accomponentitemevaluate.params.EvalDimensionParams;
import com.pelnetro.bigapp.component.accomponentitemevaluate.params.EvalParams;
import com.pelnetro.bigapp.component.accomponentitemevaluate.view.LabelsView;
import com.pelnetro.bigapp.component.accomponentitemevaluate.view.StarRatingView;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.LogUtils;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.view.BanSlidingGridView;
import com.pelnetro.common.view.BanSlidingListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评价提交
 */

public class EvaluateActivity extends CommonActivity {
    private RecyclerView recyclerView;
    private EvaluateAdapter evaluateAdapter;
    /**
     * Template id read from the "id" extra. It is appended to the template URL and, in create
     * mode, also sent as evalTempRelId.
     */
    private String evalTempId;
    /**
     * One entry per department row, rebuilt on every initView call. The same list object becomes
     * the adapter's data, so index i here matches adapter position i in all of the adapter's
     * per-row lists.
     */
    private List<DepartEvalBaseInfoDTO> departEvalBaseInfoDTOS = new ArrayList<>();
    private String itemObjectId;
    private Button submit;
    private String itemObjectName;
    /**
     * Template parsed from the server response. In edit mode editProperty overwrites its
     * isAnonymous and evalContent with the earlier evaluation's values before any row is bound.
     */
    private EvalTemplateDTO evalTemplateDTOAll;
    /**
     * Read from the intent on each initView call. It selects POST or PUT on submit and decides
     * whether convert preselects choices from myEvalListDTO.
     */
    private boolean isEditMode;
    private MyEvalListDTO myEvalListDTO;
    /**
     * Id of the earlier evaluation. In edit mode it is put on the single DepartmentEvalParams so
     * the PUT body carries it.
     */
    private String myEvalId;
    private String departmentId;
    private String departmentName;

    /**
     * Create-mode entry. initView splits departmentIds and departmentNames on commas and pairs
     * them by index, so "d1,d2" with "Sales,Support" gives two rows. The names need at least as
     * many entries as the ids, because entry i is read from both arrays. The caller receives
     * RESULT_OK under requestCodeForExample once the evaluation is accepted.
     */
    public static void startAction(Activity activity, String evalTempId, String departmentIds, String departmentNames, String itemObjectId, String itemObjectName, int requestCodeForExample) {
        Intent data = new Intent(activity, EvaluateActivity.class);
        data.putExtra("id", evalTempId);
        data.putExtra("departmentId", departmentIds);
        data.putExtra("departmentName", departmentNames);
        data.putExtra("itemObjectId", itemObjectId);
        data.putExtra("itemObjectName", itemObjectName);
        data.putExtra("isEditMode", false);
        activity.startActivityForResult(data, requestCodeForExample);
    }

    /**
     * Edit-mode entry for one department. departmentId and departmentName are kept whole, not
     * split. myEvalListDTO travels as a Serializable extra and initView reads it back with
     * getSerializableExtra to prefill the form.
     */
    public static void startAction(Activity activity, String evalTempId, String departmentId, String departmentName, String itemObjectId, String itemObjectName, MyEvalListDTO myEvalListDTO, int requestCodeForExample) {
        Intent data = new Intent(activity, EvaluateActivity.class);
        data.putExtra("id", evalTempId);
        data.putExtra("departmentId", departmentId);
        data.putExtra("departmentName", departmentName);
        data.putExtra("itemObjectId", itemObjectId);
        data.putExtra("itemObjectName", itemObjectName);
        data.putExtra("myEvalListDTO", myEvalListDTO);
        data.putExtra("isEditMode", true);
        activity.startActivityForResult(data, requestCodeForExample);
    }

    /**
     * The loading view shown here is hidden in the template request's onSuccess and replaced by
     * the error view on either failure callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        setCenterTitle("评价");
        showLoadingView();
        initView();
    }

    /**
     * Reruns the whole setup: the extras are reread, the department list is rebuilt and the
     * template is requested again.
     */
    @Override
    public void refresh() {
        initView();
    }

    /**
     * Order matters: the department rows must exist before the template response builds
     * EvaluateAdapter from them, and the submit listener reads fields that this method sets.
     */
    private void initView() {
        isEditMode = getIntent().getBooleanExtra("isEditMode", false);
        evalTempId = getIntent().getStringExtra("id");
        departmentId = getIntent().getStringExtra("departmentId");
        departmentName = getIntent().getStringExtra("departmentName");
        itemObjectId = getIntent().getStringExtra("itemObjectId");
        itemObjectName = getIntent().getStringExtra("itemObjectName");
        // A fresh list on each call keeps a refresh from appending a second copy of every
        // department row.
        departEvalBaseInfoDTOS = new ArrayList<>();
        if (!isEditMode) {
            // String.split drops trailing empty strings, so "a,b," gives two ids and a
            // departmentId of just "," gives no entries at all.
            String[] split = departmentId.split(",");
            String[] split1 = departmentName.split(",");
            for (int i = 0; i < split.length; i++) {
                DepartEvalBaseInfoDTO departEvalBaseInfoDTO = new DepartEvalBaseInfoDTO();
                departEvalBaseInfoDTO.setDepartmentId(split[i]);
                departEvalBaseInfoDTO.setDepartmentName(split1[i]);
                departEvalBaseInfoDTOS.add(departEvalBaseInfoDTO);
            }
        } else {
            // In edit mode there is always exactly one row, so the placeholder check below never
            // applies here.
            DepartEvalBaseInfoDTO departEvalBaseInfoDTO = new DepartEvalBaseInfoDTO();
            departEvalBaseInfoDTO.setDepartmentId(departmentId);
            departEvalBaseInfoDTO.setDepartmentName(departmentName);
            departEvalBaseInfoDTOS.add(departEvalBaseInfoDTO);

            // Without an earlier evaluation, the method returns before the views are wired or the
            // template is requested, so the loading view from onCreate stays up.
            myEvalListDTO = (MyEvalListDTO) getIntent().getSerializableExtra("myEvalListDTO");
            if (myEvalListDTO == null) {
                return;
            }
            myEvalId = myEvalListDTO.getId();

        }
        // Reached only in create mode when the id string splits to nothing, for example ",". One
        // row with empty id and name keeps the adapter from being built with zero rows.
        if (departEvalBaseInfoDTOS.size() == 0) {
            DepartEvalBaseInfoDTO departEvalBaseInfoDTO = new DepartEvalBaseInfoDTO();
            departEvalBaseInfoDTO.setDepartmentId("");
            departEvalBaseInfoDTO.setDepartmentName("");
            departEvalBaseInfoDTOS.add(departEvalBaseInfoDTO);
        }


        recyclerView = (RecyclerView) findViewById(R.id.activity_evaluate_recyclerview);
        submit = (Button) findViewById(R.id.activity_evaluate_submit);
        // Clicks do nothing until the template has loaded and evaluateAdapter exists.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (evaluateAdapter != null) {
                    // Builds one DepartmentEvalParams per row, in row order.
                    // getDepartmentEvalParams returns null after showing its own toast, and the
                    // first null aborts the whole submission, so nothing is sent unless every
                    // department is complete.
                    if (!isEditMode) {
                        EvalParams evalParams = new EvalParams();
                        evalParams.setItemObjectId(itemObjectId);
                        evalParams.setItemObjectName(itemObjectName);
                        evalParams.setEvalTempRelId(evalTempId);
                        List<DepartmentEvalParams> departmentEvalParamsList = new ArrayList<>();
                        for (int i = 0; i < departEvalBaseInfoDTOS.size(); i++) {
                            DepartmentEvalParams departmentEvalParams = evaluateAdapter.getDepartmentEvalParams(i);
                            if (departmentEvalParams == null) {
                                return;
                            } else {
                                departmentEvalParamsList.add(departmentEvalParams);
                            }
                        }
                        evalParams.setDepartmentEvalParamsList(departmentEvalParamsList);
                        submit(evalParams);
                    } else {

                        // Edit mode has a single row, so only position 0 is read. The earlier
                        // evaluation's id is set on it before the PUT.
                        DepartmentEvalParams departmentEvalParams = evaluateAdapter.getDepartmentEvalParams(0);
                        if (departmentEvalParams == null) {
                            return;
                        }
                        departmentEvalParams.setId(myEvalId);
                        submit(departmentEvalParams);
                    }

                }
            }
        });

        // Fetches the template whose id came from the "id" extra. The result is the template body
        // that is parsed into EvalTemplateDTO below.
        AppHttpUtils.getJson(this, CommonConfig.getServiceUrl() + "/tongplatform/common/social/v1/eval-template/" + evalTempId, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object result, JsonObject topResultObject) {
                super.onSuccess(result, topResultObject);
                hideLoadingView();
                // On a null result or an unparseable body this returns with the loading view
                // already hidden and no adapter attached, so the list stays empty and submit stays
                // inert.
                if (result == null) {
                    return;
                }
                evalTemplateDTOAll = GsonUtil.jsonToBean(result.toString(), EvalTemplateDTO.class);

                if (evalTemplateDTOAll == null) {
                    return;
                } else if (departEvalBaseInfoDTOS == null || departEvalBaseInfoDTOS.size() == 0) {

                    return;
                } else {
                    // editProperty runs after the adapter is constructed but before setAdapter.
                    // The adapter holds the same template object, and convert only runs once rows
                    // bind, so each row sees the copied anonymity and content.
                    evaluateAdapter = new EvaluateAdapter(evalTemplateDTOAll, departEvalBaseInfoDTOS);
                    if (isEditMode) {
                        editProperty(evalTemplateDTOAll);
                    }
                }
                // canScrollVertically returning false stops this RecyclerView from scrolling its
                // own rows.
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(EvaluateActivity.this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                recyclerView.setLayoutManager(mLayoutManager);
                DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(EvaluateActivity.this,
                        DividerItemDecoration.VERTICAL);
                // Draws a divider between department rows using the given drawable.
                mDividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_lighest_grey_ver));
                recyclerView.addItemDecoration(mDividerItemDecoration);
                recyclerView.setAdapter(evaluateAdapter);
            }

            // Switches to the error view before the base handler processes the business failure.
            @Override
            public boolean onFail(JsonObject topResultObject) {
                showErrorView();
                return super.onFail(topResultObject);
            }

            // System-level failures show the same error view as business failures.
            @Override
            public boolean onSysFail(JsonObject topResultObject) {
                showErrorView();
                return super.onSysFail(topResultObject);
            }
        });
    }


    /**
     * One row per department. Ten parallel lists are sized to the department count in the
     * constructor. convert overwrites their entries at the row's position, and
     * getDepartmentEvalParams reads them back by the same position. An entry keeps its constructor
     * placeholder until that row is bound.
     */
    private class EvaluateAdapter extends BaseQuickAdapter<DepartEvalBaseInfoDTO, BaseViewHolder> {
        private EvalTemplateDTO evalTemplateDTO;
        private List<DepartEvalBaseInfoDTO> dtoList = new ArrayList<>();
        /**
         * Free text per row. It is "" until the user types, or the earlier content in edit mode,
         * and it is copied into evalContent at submit.
         */
        private List<String> contentList = new ArrayList<>();
        private List<EvaluateSmileAdapter> evaluateSmileAdapterList = new ArrayList<>();
        private List<LabelsView> evaluateTagLabelsList = new ArrayList<>();
        private List<EvaluateMultiDimensionAdapter> evaluateMultiDimensionAdapterList = new ArrayList<>();
        /**
         * Current star-level dimension for each row of a type 2 template. It is replaced whenever
         * the rating changes or a default is applied.
         */
        private List<EvalDimensionParams> starRatingViewList = new ArrayList<>();
        private List<LabelsView> evaluateStarTagLabelsList = new ArrayList<>();
        private List<EvaluateStarMultiDimensionAdapter> evaluateStarMultiDimensionAdapterList = new ArrayList<>();
        private List<LabelsView> evaluateStarMultiTagLabelsList = new ArrayList<>();
        /**
         * Anonymous switch per row; its checked state becomes isAnonymous at submit.
         */
        private List<Switch> anonymousSwitchList = new ArrayList<>();

        /**
         * Every list gets one placeholder per department, so the set(position, …) calls in convert
         * and the get(position) calls at submit stay in range. For example, two departments give
         * each list two entries.
         */
        public EvaluateAdapter(EvalTemplateDTO evalTemplateDTO, List<DepartEvalBaseInfoDTO> departEvalBaseInfoDTOS) {
            super(R.layout.item_evaluate, departEvalBaseInfoDTOS);
            this.dtoList = departEvalBaseInfoDTOS;
            this.evalTemplateDTO = evalTemplateDTO;

            for (int i = 0; i < departEvalBaseInfoDTOS.size(); i++) {
                contentList.add("");
                evaluateSmileAdapterList.add(new EvaluateSmileAdapter(mCommonActivity, new ArrayList<>()));
                evaluateTagLabelsList.add(new LabelsView(mCommonActivity));
                evaluateMultiDimensionAdapterList.add(new EvaluateMultiDimensionAdapter(mCommonActivity, new ArrayList<>(), evalTemplateDTO, true));
                starRatingViewList.add(new EvalDimensionParams());
                evaluateStarTagLabelsList.add(new LabelsView(mCommonActivity));
                evaluateStarMultiDimensionAdapterList.add(new EvaluateStarMultiDimensionAdapter(mCommonActivity, new ArrayList<>(), evalTemplateDTO, false));
                evaluateStarMultiTagLabelsList.add(new LabelsView(mCommonActivity));
                anonymousSwitchList.add(new Switch(mCommonActivity));


            }
        }

        /**
         * Runs for each bound row. It shows one of four content views, chosen by template type and
         * singleOrAllSelect, and stores the widgets or adapters it creates at
         * baseViewHolder.getPosition() so submit can read the row's choices.
         */
        @Override
        protected void convert(final BaseViewHolder baseViewHolder, DepartEvalBaseInfoDTO departEvalBaseInfoDTO) {
            baseViewHolder.setText(R.id.item_evaluate_title, departEvalBaseInfoDTO.getDepartmentName());
            final View viewType1 = baseViewHolder.getView(R.id.item_evaluate_content_type_1);
            final View viewType2 = baseViewHolder.getView(R.id.item_evaluate_content_type_2);
            final View viewType3 = baseViewHolder.getView(R.id.item_evaluate_content_type_3);
            final View viewType4 = baseViewHolder.getView(R.id.item_evaluate_content_type_4);

            if (evalTemplateDTO != null) {
                // These lists come from the shared template, so all department rows read and
                // change the same config objects, including their selected flags.
                final List<EvalDimConfigDTO> evalDimConfigDTOS = evalTemplateDTO.getEvalDimConfigDTOList();
                final List<EvalStarLeavelConfigDTO> evalStarDimConfigDTOS = evalTemplateDTO.getEvalStarLeavelConfigDTOList();
                final List<EvalLabelConfigDTO> evalLabelConfigDTOS = evalTemplateDTO.getEvalLabelConfigDTOList();
                // In edit mode with label linkage off, the earlier label choices are marked on the
                // global label list before any label view is filled.
                if (evalTemplateDTO.getLabelLinkage() == 0 && isEditMode) {
                    setSelectLabel(evalLabelConfigDTOS);
                }
                // Type 1: smile rating with labels. singleOrAllSelect 1 shows a single smile grid
                // (content view 1); any other value shows a list of smile dimensions (content view
                // 4).
                if (evalTemplateDTO.getType() == 1) {//1.笑脸评级 + 标签
                    viewType2.setVisibility(View.GONE);
                    viewType3.setVisibility(View.GONE);
                    if (evalTemplateDTO.getSingleOrAllSelect() == 1) {
                        viewType1.setVisibility(View.VISIBLE);
                        viewType4.setVisibility(View.GONE);
                        //--------------------1.1 笑脸评级
                        int selectPosition = 0;
                        // selectPosition stays 0 in create mode. In edit mode it becomes the index
                        // of the earlier chosen smile dimension. With linkage on, that dimension
                        // is found by name from the earlier evaluation's first entry. Otherwise it
                        // is found from entries of dimension type 1.
                        if (isEditMode) {
                            if (evalTemplateDTO.getLabelLinkage() == 1) {
                                //同一个父维度
                                selectPosition = setSelectLabelCustomEvaluateSingleDimension(evalDimConfigDTOS);

                            } else {
                                //只有维度
                                selectPosition = setSelectLabelCustomEvaluateSingleDimensionOnlyDimension(evalDimConfigDTOS);
                            }
                        }
                        //笑脸
                        final EvaluateSmileAdapter evaluateSmileAdapter = new EvaluateSmileAdapter(mCommonActivity, evalDimConfigDTOS);
                        BanSlidingGridView gridView = baseViewHolder.getView(R.id.item_evaluate_smile_gridview);
                        gridView.setAdapter(evaluateSmileAdapter);
                        evaluateSmileAdapter.setData(evalDimConfigDTOS);
                        // The row's smile adapter is kept so getDepartmentEvalParams can read the
                        // selected id and name.
                        evaluateSmileAdapterList.set(baseViewHolder.getPosition(), evaluateSmileAdapter);

                        //--------------------1.2标签勾选
                        final LabelsView labelsView = baseViewHolder.getView(R.id.item_evaluate_tag_gridview);
                        // Label selection type: 1 is single and irrevocable, 2 is multiple. Any
                        // other value leaves the LabelsView's own default.
                        if (evalTemplateDTO.getLabelSingleOrAllSelect() == 1) {
                            labelsView.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
                        } else if (evalTemplateDTO.getLabelSingleOrAllSelect() == 2) {
                            labelsView.setSelectType(LabelsView.SelectType.MULTI);
                        }
                        // When a smile is tapped, the label set is rebuilt. With linkage off it
                        // uses the global label list; with linkage on it uses the labels of the
                        // tapped dimension. For example, tapping smile 2 shows
                        // evalDimConfigDTOS[2]'s labels.
                        evaluateSmileAdapter.setOnItemViewClickListener(new EvaluateSmileAdapter.OnItemViewClickListener() {
                            @Override
                            public void onItemViewClick(int position) {
                                if (evalTemplateDTO.getLabelLinkage() == 0) {
                                    labelsView.setLabels(evalLabelConfigDTOS, new LabelsView.LabelTextProvider<EvalLabelConfigDTO>() {
                                        @Override
                                        public CharSequence getLabelText(TextView label, int position, EvalLabelConfigDTO data) {
                                            return data.getName();
                                        }
                                    });
                                } else {
                                    labelsView.setLabels(evalDimConfigDTOS.get(position).getEvalLabelConfigDTOList(), new LabelsView.LabelTextProvider<EvalLabelConfigDTO>() {
                                        @Override
                                        public CharSequence getLabelText(TextView label, int position, EvalLabelConfigDTO data) {
                                            return data.getName();
                                        }
                                    });
                                }

                                evaluateTagLabelsList.set(baseViewHolder.getPosition(), labelsView);
                            }
                        });
                        // Initial label set. With linkage on it shows the first dimension's
                        // labels, so a linked template needs at least one dimension here.
                        if (evalTemplateDTO.getLabelLinkage() == 0) {
                            labelsView.setLabels(evalLabelConfigDTOS, new LabelsView.LabelTextProvider<EvalLabelConfigDTO>() {
                                @Override
                                public CharSequence getLabelText(TextView label, int position, EvalLabelConfigDTO data) {
                                    return data.getName();
                                }
                            });
                        } else {
                            labelsView.setLabels(evalDimConfigDTOS.get(0).getEvalLabelConfigDTOList(), new LabelsView.LabelTextProvider<EvalLabelConfigDTO>() {
                                @Override
                                public CharSequence getLabelText(TextView label, int position, EvalLabelConfigDTO data) {
                                    return data.getName();
                                }
                            });
                        }


                        evaluateTagLabelsList.set(baseViewHolder.getPosition(), labelsView);
                        labelsView.setSelects(0);

                        // Edit mode reloads the labels for the recovered dimension. The text
                        // provider marks each label whose selected flag was set by the
                        // setSelectLabel helpers, so the earlier choices appear checked.
                        if (isEditMode) {
                            evaluateSmileAdapter.setSelectPosition(selectPosition);
                            if (evalTemplateDTO.getLabelLinkage() == 0) {
                                labelsView.setLabels(evalLabelConfigDTOS, new LabelsView.LabelTextProvider<EvalLabelConfigDTO>() {
                                    @Override
                                    public CharSequence getLabelText(TextView label, int position, EvalLabelConfigDTO data) {
                                        if (data.isSelected()) {
                                            labelsView.setLabelSelect(label, true);
                                        }
                                        return data.getName();
                                    }
                                });
                            } else {
                                labelsView.setLabels(evalDimConfigDTOS.get(selectPosition).getEvalLabelConfigDTOList(), new LabelsView.LabelTextProvider<EvalLabelConfigDTO>() {
                                    @Override
                                    public CharSequence getLabelText(TextView label, int position, EvalLabelConfigDTO data) {
                                        if (data.isSelected()) {
                                            labelsView.setLabelSelect(label, true);
                                        }
                                        return data.getName();
                                    }
                                });
                            }
                            evaluateTagLabelsList.set(baseViewHolder.getPosition(), labelsView);
                        }
                    } else {
                        // Smile dimensions shown as a list, one line per dimension.
                        viewType1.setVisibility(View.GONE);
                        viewType4.setVisibility(View.VISIBLE);

                        //--------------------1.3笑脸多维度
                        BanSlidingListView listView = baseViewHolder.getView(R.id.item_evaluate_content_type_4);
                        EvaluateMultiDimensionAdapter evaluateMultiDimensionAdapter;
                        // With linkage off, the adapter gets false and the shared global label
                        // list through setmNotLinkeList. With linkage on, edit mode first marks
                        // each dimension's earlier labels, then the adapter is built with true.
                        if (evalTemplateDTO.getLabelLinkage() == 0) {
                            evaluateMultiDimensionAdapter = new EvaluateMultiDimensionAdapter(mCommonActivity, evalDimConfigDTOS, evalTemplateDTO, false);
                            evaluateMultiDimensionAdapter.setmNotLinkeList(evalLabelConfigDTOS);
                        } else {
                            if (isEditMode) {
                                setSelectLabelCustomEvaluateMultiDimension(evalDimConfigDTOS);
                            }
                            evaluateMultiDimensionAdapter = new EvaluateMultiDimensionAdapter(mCommonActivity, evalDimConfigDTOS, evalTemplateDTO, true);

                        }
                        // Kept per row; submit reads its getSelectTags result.
                        listView.setAdapter(evaluateMultiDimensionAdapter);
                        evaluateMultiDimensionAdapter.setData(evalDimConfigDTOS);
                        evaluateMultiDimensionAdapterList.set(baseViewHolder.getPosition(), evaluateMultiDimensionAdapter);
                    }

                } else if (evalTemplateDTO.getType() == 2) {//2.五星评分+标签
                    // Type 2: a single star rating plus labels (content view 2).
                    viewType1.setVisibility(View.GONE);
                    viewType2.setVisibility(View.VISIBLE);
                    viewType3.setVisibility(View.GONE);
                    viewType4.setVisibility(View.GONE);
                    EvalDimensionParams evalDimensionParams;
                    //--------------------2.5 星级评分
                    final TextView textView = baseViewHolder.getView(R.id.item_evaluate_ratingbar_text);
                    StarRatingView starRatingView = baseViewHolder.getView(R.id.item_evaluate_starrating);
                    starRatingView.setStarCount(evalTemplateDTO.getStarCount());
                    starRatingView.initView();
                    //--------------------2.6标签勾选
                    final LabelsView labelsView = baseViewHolder.getView(R.id.item_evaluate_star_tag_labelsview);
                    if (evalTemplateDTO.getLabelSingleOrAllSelect() == 1) {
                        labelsView.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
                    } else if (evalTemplateDTO.getLabelSingleOrAllSelect() == 2) {
                        labelsView.setSelectType(LabelsView.SelectType.MULTI);
                    }
                    // A rating of k stars maps to star level k-1, so 4 stars uses
                    // evalStarDimConfigDTOS[3]. A rating of 0 is ignored. The level's value
                    // becomes the caption, the matching labels are shown, and then their selected
                    // flags are cleared.
                    starRatingView.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
                        @Override
                        public void onRateChange(int RateStar) {
                            if (RateStar == 0) {
                                return;
                            }
                            textView.setText(evalStarDimConfigDTOS.get(RateStar - 1).getValue());
                            if (evalTemplateDTO.getLabelLinkage() == 0) {
                                labelsView.setLabels(evalLabelConfigDTOS, new LabelsView.LabelTextProvider<EvalLabelConfigDTO>() {
                                    @Override
                                    public CharSequence getLabelText(TextView label, int position, EvalLabelConfigDTO data) {
                                        if (data.isSelected()) {
                                            labelsView.setLabelSelect(label, true);
                                        }
                                        return data.getName();
                                    }
                                });
                                // Clearing the flags after filling the view means a later rating
                                // change starts with no label marked from an earlier pass.
                                for (int j = 0; j < evalLabelConfigDTOS.size(); j++) {
                                    evalLabelConfigDTOS.get(j).setSelected(false);

                                }
                            } else {
                                labelsView.setLabels(evalStarDimConfigDTOS.get(RateStar - 1).getEvalLabelConfigDTOList(), new LabelsView.LabelTextProvider<EvalLabelConfigDTO>() {
                                    @Override
                                    public CharSequence getLabelText(TextView label, int position, EvalLabelConfigDTO data) {
                                        if (data.isSelected()) {
                                            labelsView.setLabelSelect(label, true);
                                        }
                                        return data.getName();
                                    }
                                });
                                for (int j = 0; j < evalStarDimConfigDTOS.get(RateStar - 1).getEvalLabelConfigDTOList().size(); j++) {
                                    evalStarDimConfigDTOS.get(RateStar - 1).getEvalLabelConfigDTOList().get(j).setSelected(false);
                                }
                            }
                            evaluateStarTagLabelsList.set(baseViewHolder.getPosition(), labelsView);

                            // Builds the row's star dimension from the chosen level: dimension
                            // type 3 and an empty parent id. It replaces the row's previous star
                            // entry.
                            EvalStarLeavelConfigDTO evalStarLeavelConfigDTO = evalStarDimConfigDTOS.get(RateStar - 1);
                            EvalDimensionParams evalDimensionParams = new EvalDimensionParams();
                            evalDimensionParams.setDimensionId(evalStarLeavelConfigDTO.getId());
                            evalDimensionParams.setDimensionName(evalStarLeavelConfigDTO.getName());
                            evalDimensionParams.setDimensionValue(evalStarLeavelConfigDTO.getValue());
                            evalDimensionParams.setDimensionType(3);
                            evalDimensionParams.setParentId("");
                            starRatingViewList.set(baseViewHolder.getPosition(), evalDimensionParams);


                        }
                    });
                    // This listener only reads and logs the current selection. Nothing is stored,
                    // because submit reads the label view's selection again.
                    labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                        @Override
                        public void onLabelClick(TextView label, Object data, int position) {
                            List<EvalLabelConfigDTO> evalLabelConfigDTOList = labelsView.getSelectLabelDatas();

                            LogUtils.i("sdf", "dsf");
                        }
                    });
                    // In create mode, starLevelDefaultShowStatus 1 means show and select the top
                    // score: the view is set to full stars and the last star level is prefilled.
                    // With five levels, that is index 4. Any other status leaves 0 stars and shows
                    // the template's default caption.
                    int selectPosition = 0;
                    if (!isEditMode) {
                        if (evalTemplateDTO.getStarLevelDefaultShowStatus() == 1) { //星级评分默认显示状态   0 不显示不选中   1显示并选中最高分
                            //设置星数
                            starRatingView.setRate(starRatingView.getStarCount());

                            //赋值五星 固定
                            EvalStarLeavelConfigDTO evalStarLeavelConfigDTO = evalStarDimConfigDTOS.get(evalStarDimConfigDTOS.size() - 1);
                            // Same shape as the params built on a rating change, so a row the user
                            // never touches still submits the default level.
                            evalDimensionParams = new EvalDimensionParams();
                            evalDimensionParams.setDimensionId(evalStarLeavelConfigDTO.getId());
                            evalDimensionParams.setDimensionName(evalStarLeavelConfigDTO.getName());
                            evalDimensionParams.setDimensionValue(evalStarLeavelConfigDTO.getValue());
                            evalDimensionParams.setDimensionType(3);
                            evalDimensionParams.setParentId("");
                            if (evalTemplateDTO.getLabelLinkage() == 0) {
                                labelsView.setLabels(evalLabelConfigDTOS, new LabelsView.LabelTextProvider<EvalLabelConfigDTO>() {
                                    @Override
                                    public CharSequence getLabelText(TextView label, int position, EvalLabelConfigDTO data) {
                                        return data.getName();
                                    }
                                });
                            } else {
                                labelsView.setLabels(evalStarDimConfigDTOS.get(evalStarDimConfigDTOS.size() - 1).getEvalLabelConfigDTOList(), new LabelsView.LabelTextProvider<EvalLabelConfigDTO>() {
                                    @Override
                                    public CharSequence getLabelText(TextView label, int position, EvalLabelConfigDTO data) {
                                        return data.getName();
                                    }
                                });
                            }
                            evaluateStarTagLabelsList.set(baseViewHolder.getPosition(), labelsView);
                        } else {
                            // Without a default, an empty EvalDimensionParams is stored until the
                            // user picks a rating.
                            evalDimensionParams = new EvalDimensionParams();
                            //设置星数
                            starRatingView.setRate(0);
                            textView.setText(evalTemplateDTO.getStarLevelDefaultShowContent());
                        }
                        // Whichever params were chosen above become this row's star entry.
                        starRatingViewList.set(baseViewHolder.getPosition(), evalDimensionParams);

                    } else {
                        // In edit mode the earlier star level is recovered by name and stored as
                        // the row's star entry. With linkage on, the helper also marks the level's
                        // earlier labels.
                        if (evalTemplateDTO.getLabelLinkage() == 1) {
                            //同一个父维度
                            selectPosition = setSelectLabelStarEvaluateSingleDimension(evalStarDimConfigDTOS);

                        } else {
                            //只有维度
                            selectPosition = setSelectLabelStarEvaluateSingleDimensionOnlyDimension(evalStarDimConfigDTOS);
                        }
                        EvalStarLeavelConfigDTO evalStarLeavelConfigDTO = evalStarDimConfigDTOS.get(selectPosition);
                        EvalDimensionParams starRatingViewEvalDimensionParams = new EvalDimensionParams();
                        starRatingViewEvalDimensionParams.setDimensionId(evalStarLeavelConfigDTO.getId());
                        starRatingViewEvalDimensionParams.setDimensionName(evalStarLeavelConfigDTO.getName());
                        starRatingViewEvalDimensionParams.setDimensionValue(evalStarLeavelConfigDTO.getValue());
                        starRatingViewEvalDimensionParams.setDimensionType(3);
                        starRatingViewEvalDimensionParams.setParentId("");

                        starRatingViewList.set(baseViewHolder.getPosition(), starRatingViewEvalDimensionParams);
                    }
                    if (isEditMode) {
                        // Indexes are 0-based and ratings are 1-based, so a recovered index of 2
                        // shows 3 stars.
                        starRatingView.setRate(selectPosition + 1);
                    }


                } else if (evalTemplateDTO.getType() == 3) {
                    // Type 3: several dimensions, each with its own star rating, sharing one label
                    // view (content view 3).
                    viewType1.setVisibility(View.GONE);
                    viewType2.setVisibility(View.GONE);
                    viewType3.setVisibility(View.VISIBLE);
                    viewType4.setVisibility(View.GONE);
                    final LabelsView labelsView = baseViewHolder.getView(R.id.item_evaluate_star_multi_tag_labelsview);
                    if (evalTemplateDTO.getLabelSingleOrAllSelect() == 1) {
                        labelsView.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
                    } else if (evalTemplateDTO.getLabelSingleOrAllSelect() == 2) {
                        labelsView.setSelectType(LabelsView.SelectType.MULTI);
                    }
                    BanSlidingListView listView = baseViewHolder.getView(R.id.item_evaluate_content_type_3_listview);
                    List<EvalLabelConfigDTO> selectLabelConfigDTOs = new ArrayList<EvalLabelConfigDTO>();
                    // In edit mode the earlier choices are restored first. With linkage on, the
                    // helper also fills selectDuoXing, which is handed to the adapter below. With
                    // linkage off, the global labels are marked and shared across all star levels.
                    if (isEditMode) {
                        if (evalTemplateDTO.getLabelLinkage() == 1) {
                            //同一个父维度
                            selectLabelConfigDTOs = setSelectLabelStarEvaluateMultiDimension(evalDimConfigDTOS);

                        } else {
                            //只有维度
                            selectLabelConfigDTOs = setSelectLabelStarEvaluateMultiDimensionOnlyDimension(evalDimConfigDTOS, evalLabelConfigDTOS);

                        }
                    }
                    final EvaluateStarMultiDimensionAdapter evaluateStarMultiDimensionAdapter = new EvaluateStarMultiDimensionAdapter(mCommonActivity, evalDimConfigDTOS, evalTemplateDTO, isEditMode);
                    // With linkage on, each star change reloads the shared label view from the
                    // adapter's current getLabels, so the labels follow the ratings.
                    evaluateStarMultiDimensionAdapter.setOnStarRatingClickListener(new EvaluateStarMultiDimensionAdapter.OnStarRatingClickListener() {
                        @Override
                        public void change(int position) {
                            if (evalTemplateDTO.getLabelLinkage() == 1) {
                                labelsView.setLabels(evaluateStarMultiDimensionAdapter.getLabels(), new LabelsView.LabelTextProvider<EvalLabelConfigDTO>() {
                                    @Override
                                    public CharSequence getLabelText(TextView label, int position, EvalLabelConfigDTO data) {
                                        return data.getName();
                                    }
                                });
                                evaluateStarMultiTagLabelsList.set(baseViewHolder.getPosition(), labelsView);
                            }
                        }
                    });
                    evaluateStarMultiDimensionAdapter.setData(evalDimConfigDTOS);
                    listView.setAdapter(evaluateStarMultiDimensionAdapter);
                    // Must come after the helper call above, since that call is what fills
                    // selectDuoXing.
                    if (isEditMode) {
                        if (evalTemplateDTO.getLabelLinkage() == 1) {
                            //同一个父维度
                            evaluateStarMultiDimensionAdapter.setLabels(selectDuoXing);
                        }
                    }
                    // Create-mode default for each dimension: take its last star level, tag that
                    // level's labels with the level id as parentId, and record the labels under
                    // the dimension index. Preset the star params with the dimension id as parent.
                    // Three dimensions with five levels each use index 4 of each.
                    if (evalTemplateDTO.getStarLevelDefaultShowStatus() == 1 && !isEditMode) { //星级评分默认显示状态   0 不显示不选中   1显示并选中最高分
                        //赋值五星 固定

                        Map<Integer, List<EvalLabelConfigDTO>> Labels = new HashMap<>();
                        for (int i = 0; i < evalDimConfigDTOS.size(); i++) {
                            List<EvalLabelConfigDTO> evalLabelConfigDTOList = evalDimConfigDTOS.get(i).getEvalStarLeavelConfigDTOList().get(evalDimConfigDTOS.get(i).getEvalStarLeavelConfigDTOList().size() - 1).getEvalLabelConfigDTOList();
                            if (evalLabelConfigDTOList != null) {
                                for (EvalLabelConfigDTO evalLabelConfigDTO : evalLabelConfigDTOList) {
                                    // This parentId is what getDepartmentEvalParams sends for a
                                    // linked label, tying each label to its star level.
                                    evalLabelConfigDTO.setParentId(evalDimConfigDTOS.get(i).getEvalStarLeavelConfigDTOList().get(evalDimConfigDTOS.get(i).getEvalStarLeavelConfigDTOList().size() - 1).getId());
                                }
                            }
                            Labels.put(i, evalLabelConfigDTOList);

                            EvalStarLeavelConfigDTO evalStarLeavelConfigDTO = evalDimConfigDTOS.get(i).getEvalStarLeavelConfigDTOList().get(evalDimConfigDTOS.get(i).getEvalStarLeavelConfigDTOList().size() - 1);
                            EvalDimensionParams evalDimensionParams = new EvalDimensionParams();
                            evalDimensionParams.setDimensionId(evalStarLeavelConfigDTO.getId());
                            evalDimensionParams.setDimensionName(evalStarLeavelConfigDTO.getName());
                            evalDimensionParams.setDimensionValue(evalStarLeavelConfigDTO.getValue());
                            evalDimensionParams.setDimensionType(3);
                            evalDimensionParams.setParentId(evalDimConfigDTOS.get(i).getId());
                            // List.set only replaces, so the adapter's star params list must
                            // already hold an entry for each dimension index.
                            evaluateStarMultiDimensionAdapter.getStarRatingViewParams().set(i, evalDimensionParams);
                        }

                        evaluateStarMultiDimensionAdapter.setLabels(Labels);

                    }

                    // Edit mode shows the labels recovered by the helper with their earlier
                    // selections marked. Create mode shows whatever labels the adapter currently
                    // holds.
                    if (isEditMode) {
                        labelsView.setLabels(selectLabelConfigDTOs, new LabelsView.LabelTextProvider<EvalLabelConfigDTO>() {
                            @Override
                            public CharSequence getLabelText(TextView label, int position, EvalLabelConfigDTO data) {
                                if (data.isSelected()) {
                                    labelsView.setLabelSelect(label, true);
                                }
                                return data.getName();
                            }
                        });
                    } else {
                        labelsView.setLabels(evaluateStarMultiDimensionAdapter.getLabels(), new LabelsView.LabelTextProvider<EvalLabelConfigDTO>() {
                            @Override
                            public CharSequence getLabelText(TextView label, int position, EvalLabelConfigDTO data) {
                                if (data.isSelected()) {
                                    labelsView.setLabelSelect(label, true);
                                }
                                return data.getName();
                            }
                        });
                    }
                    // Both the adapter and the shared label view are kept per row for submit.
                    evaluateStarMultiDimensionAdapterList.set(baseViewHolder.getPosition(), evaluateStarMultiDimensionAdapter);
                    evaluateStarMultiTagLabelsList.set(baseViewHolder.getPosition(), labelsView);
                }


                //--------------------其他 匿名
                final View anonymousView = baseViewHolder.getView(R.id.dialog_evaluate_anonymous_view);
                // The anonymous option is hidden when allowAnonymous is null or 0 and shown for
                // any other value.
                if (evalTemplateDTO.getAllowAnonymous() == null) {
                    anonymousView.setVisibility(View.GONE);
                } else {
                    anonymousView.setVisibility(evalTemplateDTO.getAllowAnonymous() == 0 ? View.GONE : View.VISIBLE);
                }
                final Switch anonymousSwitch = (Switch) baseViewHolder.getView(R.id.dialog_evaluate_anonymous_switch);
                // In edit mode the switch follows the isAnonymous value copied from the earlier
                // evaluation: 1 turns it on, and null or any other value leaves it off.
                if (isEditMode) {
                    if (evalTemplateDTO.getIsAnonymous() == null) {
                        anonymousSwitch.setChecked(false);
                    } else {
                        anonymousSwitch.setChecked(evalTemplateDTO.getIsAnonymous() == 1 ? true : false);

                    }
                } else {
                    // In create mode the switch starts on.
                    anonymousSwitch.setChecked(true);

                }
                anonymousSwitchList.set(baseViewHolder.getPosition(), anonymousSwitch);

                //--------------------3填写建议
                EditText editText = (EditText) baseViewHolder.getView(R.id.dialog_evaluate_content);
                // The text box is shown only when allowContent is 1. In edit mode it is prefilled
                // with the earlier content through the template.
                if (evalTemplateDTO.getAllowContent() == 1) {
                    editText.setVisibility(View.VISIBLE);
                } else {
                    editText.setVisibility(View.GONE);
                }
                editText.setText(evalTemplateDTO.getEvalContent());

                // Edit mode seeds contentList directly, because setText above runs before this
                // bind attaches its watcher.
                if (isEditMode) {
                    contentList.set(baseViewHolder.getPosition(), evalTemplateDTO.getEvalContent());
                }
            }
            // Attached for every row, even when the template is null. Each edit writes the full
            // text into contentList at the row's position.
            EditText editText = (EditText) baseViewHolder.getView(R.id.dialog_evaluate_content);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    contentList.set(baseViewHolder.getPosition(), s.toString());

                }
            });
        }


        //单维度的被评价任务，再次进入时给与标签的选择
        private void setSelectLabel(List<EvalLabelConfigDTO> evalLabelConfigDTOS) {
            // Marks a global label as selected when an earlier entry has the same name and
            // dimension type 2, which is the label type used at submit. Matching is by name, not
            // id. Missing inputs leave all flags unchanged.
            if (evalLabelConfigDTOS == null) {
                return;
            }
            if (myEvalListDTO == null) {
                return;
            }
            if (myEvalListDTO.getEvalDimensionDTOList() == null) {
                return;
            }
            // Every label is checked against every earlier entry, so duplicate names all get
            // marked.
            for (int i = 0; i < evalLabelConfigDTOS.size(); i++) {
                EvalLabelConfigDTO label = evalLabelConfigDTOS.get(i);
                for (int j = 0; j < myEvalListDTO.getEvalDimensionDTOList().size(); j++) {
                    EvalDimensionDTO evalDimensionDTO = myEvalListDTO.getEvalDimensionDTOList().get(j);
                    if (evalDimensionDTO.getDimensionName().equals(label.getName()) && evalDimensionDTO.getDimensionType() == 2) {
                        label.setSelected(true);
                    }
                }
            }
        }

        //多维度（组件内部根据同一个维度联动各自的标签），再次进入时给与标签的选择
        private void setSelectLabelCustomEvaluateMultiDimension(List<EvalDimConfigDTO> evalDimConfigDTOS) {
            // For each dimension's labels, it scans the children of every earlier top-level entry
            // and marks the labels whose name matches a type 2 child. Any exception is caught and
            // printed, which can leave only some flags set.
            try {
                if (evalDimConfigDTOS == null) {
                    return;
                }
                if (myEvalListDTO == null) {
                    return;
                }
                if (myEvalListDTO.getEvalDimensionDTOList() == null) {
                    return;
                }
                for (int i = 0; i < evalDimConfigDTOS.size(); i++) {
                    List<EvalLabelConfigDTO> evalLabelConfigDTOList = evalDimConfigDTOS.get(i).getEvalLabelConfigDTOList();
                    for (int j = 0; j < evalLabelConfigDTOList.size(); j++) {
                        EvalLabelConfigDTO label = evalLabelConfigDTOList.get(j);
                        for (int m = 0; m < myEvalListDTO.getEvalDimensionDTOList().size(); m++) {
                            EvalDimensionDTO myEvalDimensionDTO = myEvalListDTO.getEvalDimensionDTOList().get(m);
                            List<EvalDimensionDTO> evalDimensionDTOList = myEvalDimensionDTO.getChildren();
                            if (evalDimensionDTOList != null) {
                                for (int k = 0; k < evalDimensionDTOList.size(); k++) {

                                    if (evalDimensionDTOList.get(k).getDimensionName().equals(label.getName()) && evalDimensionDTOList.get(k).getDimensionType() == 2) {
                                        label.setSelected(true);
                                    }
                                }

                            }

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //多维度（组件内部根据同一个维度联动各自的标签），再次进入时给与维度的选择
        private int setSelectLabelCustomEvaluateSingleDimension(List<EvalDimConfigDTO> evalDimConfigDTOS) {
            // Takes the earlier evaluation's first entry as the chosen dimension. It finds the
            // configured dimension with the same name, marks it and those of its labels whose
            // names match that entry's children, and returns the index. The last match wins.
            try {
                int position = 0;
                if (evalDimConfigDTOS == null) {
                    return position;
                }
                if (myEvalListDTO == null) {
                    return position;
                }
                if (myEvalListDTO.getEvalDimensionDTOList() == null) {
                    return position;
                }
                for (int i = 0; i < evalDimConfigDTOS.size(); i++) {
                    List<EvalLabelConfigDTO> evalLabelConfigDTOList = evalDimConfigDTOS.get(i).getEvalLabelConfigDTOList();
                    //已选维度 为一个
                    EvalDimensionDTO m = myEvalListDTO.getEvalDimensionDTOList().get(0);
                    //已选标签
                    List<EvalDimensionDTO> evalDimensionDTOList = m.getChildren();
                    // An empty earlier list makes get(0) throw. The exception is caught and
                    // position 0 is returned.
                    for (int j = 0; j < evalDimConfigDTOS.size(); j++) {
                        EvalDimConfigDTO evalDimConfigDTO = evalDimConfigDTOS.get(j);
                        if (evalDimConfigDTO.getName().equals(m.getDimensionName())) {
                            evalDimConfigDTO.setSelected(true);
                            List<EvalLabelConfigDTO> evalLabelConfigDTOList1 = evalDimConfigDTO.getEvalLabelConfigDTOList();
                            for (int k = 0; k < evalLabelConfigDTOList1.size(); k++) {
                                EvalLabelConfigDTO evalLabelConfigDTO = evalLabelConfigDTOList1.get(k);
                                for (int l = 0; l < evalDimensionDTOList.size(); l++) {
                                    if (evalLabelConfigDTO.getName().equals(evalDimensionDTOList.get(l).getDimensionName())) {
                                        evalLabelConfigDTO.setSelected(true);
                                    }
                                }
                            }
                            position = j;


                        }
                    }

                }
                return position;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        //单维度（组件内部不需要联动），再次进入时给与维度的选择
        private int setSelectLabelCustomEvaluateSingleDimensionOnlyDimension(List<EvalDimConfigDTO> evalDimConfigDTOS) {
            // Returns the index of the configured dimension whose name matches an earlier entry of
            // type 1, the smile-dimension type. For configs [A, B, C] with an earlier type 1 entry
            // B, it returns 1 and marks B. Returns 0 when nothing matches.
            try {
                int position = 0;
                if (evalDimConfigDTOS == null) {
                    return position;
                }
                if (myEvalListDTO == null) {
                    return position;
                }
                if (myEvalListDTO.getEvalDimensionDTOList() == null) {
                    return position;
                }
                for (int i = 0; i < evalDimConfigDTOS.size(); i++) {
                    EvalDimConfigDTO evalDimConfigDTO = evalDimConfigDTOS.get(i);
                    for (int j = 0; j < myEvalListDTO.getEvalDimensionDTOList().size(); j++) {
                        EvalDimensionDTO evalDimensionDTO = myEvalListDTO.getEvalDimensionDTOList().get(j);
                        // When several configs match, the last one's index is returned, and all of
                        // them stay marked.
                        if (evalDimensionDTO.getDimensionName().equals(evalDimConfigDTO.getName()) && evalDimensionDTO.getDimensionType() == 1) {
                            position = i;
                            evalDimConfigDTO.setSelected(true);

                        }
                    }

                }
                return position;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }


        //多维度（组件内部根据同一个维度联动各自的标签），再次进入时给与维度的选择
        private int setSelectLabelStarEvaluateSingleDimension(List<EvalStarLeavelConfigDTO> evalStarDimConfigDTOS) {
            // Finds the star level whose name equals the earlier evaluation's first entry, marks
            // it and returns its index. It also marks every level's labels that match a type 2
            // child of any earlier entry. Exceptions return 0.
            try {
                int position = 0;
                if (evalStarDimConfigDTOS == null) {
                    return position;
                }
                if (myEvalListDTO == null) {
                    return position;
                }
                if (myEvalListDTO.getEvalDimensionDTOList() == null) {
                    return position;
                }
                for (int i = 0; i < evalStarDimConfigDTOS.size(); i++) {
                    EvalStarLeavelConfigDTO evalStarLeavelConfigDTO = evalStarDimConfigDTOS.get(i);
                    if (evalStarLeavelConfigDTO.getName().equals(myEvalListDTO.getEvalDimensionDTOList().get(0).getDimensionName())) {
                        position = i;
                        evalStarLeavelConfigDTO.setSelected(true);
                    }
                    List<EvalLabelConfigDTO> evalLabelConfigDTOList = evalStarDimConfigDTOS.get(i).getEvalLabelConfigDTOList();
                    for (int j = 0; j < evalLabelConfigDTOList.size(); j++) {
                        EvalLabelConfigDTO label = evalLabelConfigDTOList.get(j);
                        for (int m = 0; m < myEvalListDTO.getEvalDimensionDTOList().size(); m++) {
                            EvalDimensionDTO myEvalDimensionDTO = myEvalListDTO.getEvalDimensionDTOList().get(m);
                            List<EvalDimensionDTO> evalDimensionDTOList = myEvalDimensionDTO.getChildren();
                            if (evalDimensionDTOList != null) {
                                for (int k = 0; k < evalDimensionDTOList.size(); k++) {

                                    if (evalDimensionDTOList.get(k).getDimensionName().equals(label.getName()) && evalDimensionDTOList.get(k).getDimensionType() == 2) {
                                        label.setSelected(true);
                                    }
                                }

                            }

                        }
                    }

                }
                return position;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }


        //单维度（组件内部不需要联动），再次进入时给与维度的选择
        private int setSelectLabelStarEvaluateSingleDimensionOnlyDimension(List<EvalStarLeavelConfigDTO> evalStarDimConfigDTOS) {

            // Unlike the other helpers this has no try/catch, so an exception here, such as a null
            // dimension name, propagates into convert.
            int position = 0;
            if (evalStarDimConfigDTOS == null) {
                return position;
            }
            if (myEvalListDTO == null) {
                return position;
            }
            if (myEvalListDTO.getEvalDimensionDTOList() == null) {
                return position;
            }
            for (int i = 0; i < evalStarDimConfigDTOS.size(); i++) {
                EvalStarLeavelConfigDTO evalStarLeavelConfig = evalStarDimConfigDTOS.get(i);
                for (int j = 0; j < myEvalListDTO.getEvalDimensionDTOList().size(); j++) {
                    EvalDimensionDTO evalDimensionDTO = myEvalListDTO.getEvalDimensionDTOList().get(j);
                    // Only earlier entries of type 3, the star-level type, are matched, by name.
                    // The last matching level's index is returned.
                    if (evalDimensionDTO.getDimensionName().equals(evalStarLeavelConfig.getName()) && evalDimensionDTO.getDimensionType() == 3) {
                        position = i;
                        evalStarLeavelConfig.setSelected(true);

                    }
                }

            }
            return position;

        }

        //多维度（已同一维度关联，组件内部不需要联动），再次进入时给与维度的选择
        Map<Integer, List<EvalLabelConfigDTO>> selectDuoXing = new HashMap<>();

        /**
         * Pass one pairs earlier entry i with configured dimension i. That entry's first child
         * names the chosen star level. The level is marked, and its name is parsed as the star
         * count, so a level named "4" gives selectStarCount 4. Pass two marks that level's labels
         * and records them in selectDuoXing under i.
         */
        private List<EvalLabelConfigDTO> setSelectLabelStarEvaluateMultiDimension(List<EvalDimConfigDTO> evalDimConfigDTOS) {
            try {
                if (evalDimConfigDTOS == null) {
                    return new ArrayList<>();
                }
                if (myEvalListDTO == null) {
                    return new ArrayList<>();
                }
                if (myEvalListDTO.getEvalDimensionDTOList() == null) {
                    return new ArrayList<>();
                }
                // Replaced on each call, so labels from a previous bind never carry over.
                selectDuoXing = new HashMap<>();
                List<EvalLabelConfigDTO> selectNotLinkageLabels = new ArrayList<EvalLabelConfigDTO>();
                // Holds the chosen level index per dimension, in dimension order.
                List<Integer> listInt = new ArrayList<Integer>(); //记录标准维度选择的位置
                //第一部分，解析出需要赋值的数据
                for (int i = 0; i < evalDimConfigDTOS.size(); i++) {
                    //赋值有多维度星级的数据
                    EvalDimensionDTO myEvalDimensionDTO = myEvalListDTO.getEvalDimensionDTOList().get(i); //已选的基准维度
                    EvalDimConfigDTO evalDimConfigDTO = evalDimConfigDTOS.get(i); //全部所有的基准维度
                    List<EvalStarLeavelConfigDTO> evalStarDimConfigDTOList = evalDimConfigDTO.getEvalStarLeavelConfigDTOList(); //所有基准维度的星级
                    for (int k = 0; k < evalStarDimConfigDTOList.size(); k++) {

                        if (myEvalDimensionDTO.getChildren().get(0).getDimensionName().equals(evalStarDimConfigDTOList.get(k).getName())) {
                            evalStarDimConfigDTOList.get(k).setSelected(true);
                            // Integer.parseInt throws on a non-numeric level name. The catch below
                            // then returns an empty list.
                            evalDimConfigDTO.setSelectStarCount(Integer.parseInt(myEvalDimensionDTO.getChildren().get(0).getDimensionName()));
                            evalDimConfigDTO.setSelectStarText(myEvalDimensionDTO.getChildren().get(0).getDimensionValue());
                            listInt.add(k);
                        }
                    }
                }
                //第二部分，正式赋值
                for (int i = 0; i < evalDimConfigDTOS.size(); i++) {
                    List<EvalStarLeavelConfigDTO> evalDimConfigDTOList = evalDimConfigDTOS.get(i).getEvalStarLeavelConfigDTOList();
                    // Read by dimension index, so it relies on pass one having recorded exactly
                    // one level per dimension.
                    int k = listInt.get(i);
                    for (int j = 0; j < evalDimConfigDTOList.size(); j++) {
                        if (k == j) {
                            EvalStarLeavelConfigDTO evalStarLeavelConfigDTO = evalDimConfigDTOList.get(j);
                            List<EvalLabelConfigDTO> evalLabelConfigDTOList = evalStarLeavelConfigDTO.getEvalLabelConfigDTOList();


                            for (int m = 0; m < evalLabelConfigDTOList.size(); m++) {
                                EvalLabelConfigDTO evalLabelConfigDTO = evalLabelConfigDTOList.get(m);
                                for (int p = 0; p < myEvalListDTO.getEvalDimensionDTOList().size(); p++) {

                                    // Labels are compared with the grandchildren of every earlier
                                    // entry, under its first child, and only type 2 entries count.
                                    List<EvalDimensionDTO> evalDimensionDTOList = myEvalListDTO.getEvalDimensionDTOList().get(p).getChildren().get(0).getChildren();
                                    for (int q = 0; q < evalDimensionDTOList.size(); q++) {
                                        if (evalLabelConfigDTO.getName().equals(evalDimensionDTOList.get(q).getDimensionName()) && evalDimensionDTOList.get(q).getDimensionType() == 2) {
                                            evalLabelConfigDTO.setSelected(true);
                                        }

                                    }
                                }


                            }
                            // selectDuoXing keeps the labels per dimension for the adapter. The
                            // flat list collects all of them for the shared label view.
                            selectDuoXing.put(i, evalStarLeavelConfigDTO.getEvalLabelConfigDTOList());
                            selectNotLinkageLabels.addAll(evalStarLeavelConfigDTO.getEvalLabelConfigDTOList());
                        }
                    }
                }
                return selectNotLinkageLabels;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }


        //多维度（只有维度），再次进入时给与维度和标签的选择
        private List<EvalLabelConfigDTO> setSelectLabelStarEvaluateMultiDimensionOnlyDimension(List<EvalDimConfigDTO> evalDimConfigDTOS, List<EvalLabelConfigDTO> evalLabelConfigDTOS) {
            // There are no null checks. Any exception, including a missing earlier evaluation, is
            // caught, and an empty list is returned.
            try {
                List<EvalDimensionDTO> evalDimensionDTOSOne = new ArrayList<>();
                List<EvalDimensionDTO> evalDimensionDTOSTwo = new ArrayList<>();
                //拆解已选维度数据的参数
                for (int i = 0; i < myEvalListDTO.getEvalDimensionDTOList().size(); i++) {
                    // Earlier entries are sorted by type: 1 is the per-dimension entries, 2 is the
                    // labels. Entries of any other type are ignored.
                    EvalDimensionDTO evalDimensionDTO = myEvalListDTO.getEvalDimensionDTOList().get(i);
                    if (evalDimensionDTO.getDimensionType() == 1) {
                        evalDimensionDTOSOne.add(evalDimensionDTO);
                    }
                    if (evalDimensionDTO.getDimensionType() == 2) {
                        evalDimensionDTOSTwo.add(evalDimensionDTO);
                    }

                }
                //多维度标签匹配赋值
                for (int j = 0; j < evalDimensionDTOSTwo.size(); j++) {
                    // Marks each global label whose name matches an earlier type 2 entry.
                    EvalDimensionDTO evalDimensionDTO = evalDimensionDTOSTwo.get(j);
                    for (int m = 0; m < evalLabelConfigDTOS.size(); m++) {
                        EvalLabelConfigDTO evalLabelConfigDTO = evalLabelConfigDTOS.get(m);

                        if (evalDimensionDTO.getDimensionName().equals(evalLabelConfigDTO.getName()) && evalDimensionDTO.getDimensionType() == 2) {
                            evalLabelConfigDTO.setSelected(true);
                        }
                    }
                }

                //单维度星级赋值
                for (int k = 0; k < evalDimConfigDTOS.size(); k++) {
                    EvalDimConfigDTO evalDimConfigDTO = evalDimConfigDTOS.get(k);


                    // The k-th type 1 entry belongs to the k-th configured dimension. Its first
                    // child's name is parsed as the star count and its value becomes the caption
                    // text.
                    evalDimConfigDTO.setSelectStarCount(Integer.parseInt(evalDimensionDTOSOne.get(k).getChildren().get(0).getDimensionName()));
                    evalDimConfigDTO.setSelectStarText(evalDimensionDTOSOne.get(k).getChildren().get(0).getDimensionValue());

                    //给每个星级赋值标签
                    for (int p = 0; p < evalDimConfigDTO.getEvalStarLeavelConfigDTOList().size(); p++) {
                        EvalStarLeavelConfigDTO evalStarLeavelConfigDTO = evalDimConfigDTO.getEvalStarLeavelConfigDTOList().get(p);
                        // Every star level of every dimension is given the same global label list,
                        // so all of them share one set of labels and one set of selected flags.
                        evalStarLeavelConfigDTO.setEvalLabelConfigDTOList(evalLabelConfigDTOS);
                    }
                }

                return evalLabelConfigDTOS;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new ArrayList<>();

        }


        /**
         * Converts a row's stored state into DepartmentEvalParams. It returns null after a toast
         * when the row is incomplete. Entry types are 1 for a smile, 2 for a label and 3 for a
         * star level. The row's content and, when allowed, its anonymity are attached at the end.
         */
        private DepartmentEvalParams getDepartmentEvalParams(int position) {
            int evalTemplateType = evalTemplateDTO.getType();
            DepartmentEvalParams departmentEvalParams = new DepartmentEvalParams();
            departmentEvalParams.setDepartmentId(dtoList.get(position).getDepartmentId());
            departmentEvalParams.setDepartmentName(dtoList.get(position).getDepartmentName());
            List<EvalDimensionParams> evalDimensionParamsList = new ArrayList<>();
            if (evalTemplateType == 1) {
                // Single smile: the selected smile is sent as a type 1 entry. Then at least one
                // label is needed; each becomes a type 2 entry. A smile with two labels gives
                // three entries.
                if (evalTemplateDTO.getSingleOrAllSelect() == 1) {
                    //1.1 笑脸评级
                    EvalDimensionParams dimensionParams = new EvalDimensionParams();
                    // The smile's name is sent as both dimension name and value.
                    dimensionParams.setDimensionId(evaluateSmileAdapterList.get(position).getSelectId());
                    dimensionParams.setDimensionName(evaluateSmileAdapterList.get(position).getSelectName());
                    dimensionParams.setDimensionValue(evaluateSmileAdapterList.get(position).getSelectName());
                    dimensionParams.setDimensionType(1);
                    dimensionParams.setParentId("");
                    evalDimensionParamsList.add(dimensionParams);

                    // An empty selected id means no smile was chosen. Returning null discards the
                    // entry already added to the list.
                    if (TextUtils.isEmpty(dimensionParams.getDimensionId())) {
                        ToastUtils.show(EvaluateActivity.this, "请对" + departmentEvalParams.getDepartmentName() + "进行评价");
                        return null;
                    }
                    //1.2 笑脸可以对应多个标签时
                    List<EvalLabelConfigDTO> evalLabelConfigDTOS = evaluateTagLabelsList.get(position).getSelectLabelDatas();
                    // A chosen smile with no label still counts as incomplete.
                    if (evalLabelConfigDTOS.size() == 0) {
                        ToastUtils.show(EvaluateActivity.this, "请对" + departmentEvalParams.getDepartmentName() + "进行评价");
                        return null;
                    } else {
                        for (int i = 0; i < evalLabelConfigDTOS.size(); i++) {
                            EvalDimensionParams dimensionParams1 = new EvalDimensionParams();
                            dimensionParams1.setDimensionId(evalLabelConfigDTOS.get(i).getId());
                            dimensionParams1.setDimensionName(evalLabelConfigDTOS.get(i).getName());
                            dimensionParams1.setDimensionValue(evalLabelConfigDTOS.get(i).getValue());
                            dimensionParams1.setDimensionType(2);
                            // With linkage on, each label's parent is the selected smile's id.
                            // With linkage off, the parent is empty.
                            if (evalTemplateDTO.getLabelLinkage() == 0) {
                                dimensionParams1.setParentId("");
                            } else {
                                dimensionParams1.setParentId(evaluateSmileAdapterList.get(position).getSelectId());

                            }
                            evalDimensionParamsList.add(dimensionParams1);
                        }

                    }
                } else {
                    //1.3笑脸有多维度时
                    List<EvalLabelConfigDTO> labelSelectList = evaluateMultiDimensionAdapterList.get(position).getSelectTags();
                    // Multiple smile dimensions: only the selected tags are sent, and each one
                    // carries the parentId the adapter gave it.
                    if (labelSelectList.size() == 0) {
                        ToastUtils.show(EvaluateActivity.this, "请对" + departmentEvalParams.getDepartmentName() + "进行评价");
                        return null;
                    } else {
                        for (int i = 0; i < labelSelectList.size(); i++) {
                            EvalDimensionParams dimensionParams1 = new EvalDimensionParams();
                            dimensionParams1.setDimensionId(labelSelectList.get(i).getId());
                            dimensionParams1.setDimensionName(labelSelectList.get(i).getName());
                            dimensionParams1.setDimensionValue(labelSelectList.get(i).getValue());
                            dimensionParams1.setDimensionType(2);
                            dimensionParams1.setParentId(labelSelectList.get(i).getParentId());
                            evalDimensionParamsList.add(dimensionParams1);
                        }
                    }
                }
            } else if (evalTemplateType == 2) {
                //2.五星评分+标签
                //2.1五星评分(单维度时)
                evalDimensionParamsList.add(starRatingViewList.get(position));
                if (evalDimensionParamsList.size() == 0) {
                    ToastUtils.show(EvaluateActivity.this, "请对" + departmentEvalParams.getDepartmentName() + "进行评价");
                    return null;
                }
                //2.2 标签勾选（单维度时）
                List<EvalLabelConfigDTO> evalLabelConfigDTOS = evaluateStarTagLabelsList.get(position).getSelectLabelDatas();
                if (evalLabelConfigDTOS.size() == 0) {
                    ToastUtils.show(EvaluateActivity.this, "请对" + departmentEvalParams.getDepartmentName() + "进行评价");
                    return null;
                } else {
                    for (int i = 0; i < evalLabelConfigDTOS.size(); i++) {
                        EvalDimensionParams dimensionParams1 = new EvalDimensionParams();
                        dimensionParams1.setDimensionId(evalLabelConfigDTOS.get(i).getId());
                        dimensionParams1.setDimensionName(evalLabelConfigDTOS.get(i).getName());
                        dimensionParams1.setDimensionValue(evalLabelConfigDTOS.get(i).getValue());
                        dimensionParams1.setDimensionType(2);
                        if (evalTemplateDTO.getLabelLinkage() == 0) {
                            dimensionParams1.setParentId("");
                        } else {
                            // With linkage on, each label's parent is the stored star level's id.
                            // This is empty if no level was ever set.
                            dimensionParams1.setParentId(starRatingViewList.get(position).getDimensionId());
                        }
                        evalDimensionParamsList.add(dimensionParams1);
                    }
                }

            } else if (evalTemplateType == 3) {
                //3.星级评分+标签(多维度)
                //3.1 笑脸+多维度时
                if (evalTemplateDTO.getSingleOrAllSelect() == 1) {
                    // With singleOrAllSelect 1, the adapter's dimension entries are sent ahead of
                    // the star entries.
                    List<EvalDimensionParams> dimensionViewList = evaluateStarMultiDimensionAdapterList.get(position).getDimensionViewList();
                    evalDimensionParamsList.addAll(dimensionViewList);
                }
                //3.2 星级评分时(多维度)
                List<EvalDimensionParams> starRatingList = evaluateStarMultiDimensionAdapterList.get(position).getStarRatingViewParams();
                evalDimensionParamsList.addAll(starRatingList);
                // Any entry with a null dimension name marks the row incomplete, which covers a
                // dimension left unrated. With three dimensions and one unrated, the row toasts
                // and returns null.
                boolean isAllGo = true;
                for (int i = 0; i < evalDimensionParamsList.size(); i++) {

                    if (evalDimensionParamsList.get(i).getDimensionName() == null) {
                        isAllGo = false;
                        break;
                    }
                }
                if (!isAllGo) {
                    ToastUtils.show(EvaluateActivity.this, "请对" + departmentEvalParams.getDepartmentName() + "进行评价");
                    return null;
                }
                //3.3 标签共同勾选多维度
                List<EvalLabelConfigDTO> evalLabelConfigDTOS = evaluateStarMultiTagLabelsList.get(position).getSelectLabelDatas();
                // The shared label view must have at least one selection.
                if (evalLabelConfigDTOS.size() == 0) {
                    ToastUtils.show(EvaluateActivity.this, "请对" + departmentEvalParams.getDepartmentName() + "进行评价");
                    return null;
                } else {
                    for (int i = 0; i < evalLabelConfigDTOS.size(); i++) {
                        EvalDimensionParams dimensionParams1 = new EvalDimensionParams();
                        dimensionParams1.setDimensionId(evalLabelConfigDTOS.get(i).getId());
                        dimensionParams1.setDimensionName(evalLabelConfigDTOS.get(i).getName());
                        dimensionParams1.setDimensionValue(evalLabelConfigDTOS.get(i).getValue());
                        dimensionParams1.setDimensionType(2);
                        if (evalTemplateDTO.getLabelLinkage() == 0) {
                            dimensionParams1.setParentId("");
                        } else {
                            // With linkage on, the label's own parentId is sent, which is the star
                            // level id set on the default path or by the adapter.
                            dimensionParams1.setParentId(evalLabelConfigDTOS.get(i).getParentId());
                        }
                        evalDimensionParamsList.add(dimensionParams1);
                    }
                }

            }
            // Content is always sent, even when the text box is hidden, in which case it is "" or
            // the earlier text.
            departmentEvalParams.setEvalContent(contentList.get(position));
            // isAnonymous is set only when the template allows anonymity with 1. Otherwise it is
            // left unset.
            if (evalTemplateDTO.getAllowAnonymous() != null && evalTemplateDTO.getAllowAnonymous() == 1) {
                departmentEvalParams.setIsAnonymous(anonymousSwitchList.get(position).isChecked() ? 1 : 0);
            }
            departmentEvalParams.setEvalDimensionParamsList(evalDimensionParamsList);
            return departmentEvalParams;
        }


    }


    /**
     * Copies the earlier evaluation's anonymity and content onto the template so convert can
     * prefill the switch and text box. Called only in edit mode, after initView has returned early
     * if myEvalListDTO was null.
     */
    private void editProperty(EvalTemplateDTO evalTemplateDTO) {
        evalTemplateDTO.setIsAnonymous(myEvalListDTO.getIsAnonymous());
        evalTemplateDTO.setEvalContent(myEvalListDTO.getEvalContent());
    }

    /**
     * Create mode: POSTs all departments' answers in one request, showing the loading string
     * resource while it runs.
     */
    private void submit(EvalParams evalParams) {
        AppHttpUtils.postJson(EvaluateActivity.this, CommonConfig.getServiceUrl() + "/tongplatform/common/social/v1/evals/",
                evalParams, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object result, JsonObject topResultObject) {
                super.onSuccess(result, topResultObject);
                // A null result is treated as no success: the success screen is not opened and
                // this screen stays.
                if (result == null) {
                    return;
                }
                Intent data = new Intent(EvaluateActivity.this, EvaluateSuccessActivity.class);
                // Opened with KEY_REQUEST_SUCCESS, so onActivityResult can pass its result back.
                startActivityForResult(data, EvaluateSuccessActivity.KEY_REQUEST_SUCCESS);
            }

            @Override
            public boolean onFail(JsonObject topResultObject) {
                return super.onFail(topResultObject);
            }

            @Override
            public boolean onSysFail(JsonObject topResultObject) {
                return super.onSysFail(topResultObject);
            }

        }, R.string.loading);
    }


    /**
     * Edit mode: PUTs the single updated department, including the earlier evaluation's id, to the
     * same path.
     */
    private void submit(DepartmentEvalParams departmentEvalParams) {
        AppHttpUtils.putJson(EvaluateActivity.this, CommonConfig.getServiceUrl() + "/tongplatform/common/social/v1/evals/",
                departmentEvalParams, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object result, JsonObject topResultObject) {
                super.onSuccess(result, topResultObject);
                if (result == null) {
                    return;
                }
                // Same success flow as the POST, so onActivityResult handles both.
                Intent data = new Intent(EvaluateActivity.this, EvaluateSuccessActivity.class);
                startActivityForResult(data, EvaluateSuccessActivity.KEY_REQUEST_SUCCESS);
            }

            @Override
            public boolean onFail(JsonObject topResultObject) {
                return super.onFail(topResultObject);
            }

            @Override
            public boolean onSysFail(JsonObject topResultObject) {
                return super.onSysFail(topResultObject);
            }

        }, "正在加载...");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // KEY_REQUEST_SUCCESS opens EvaluateSuccessActivity from both submit methods. Only
        // an OK result from that screen passes RESULT_OK back to whoever called startAction and
        // closes this one. Any other result leaves this screen open.
        if (requestCode == EvaluateSuccessActivity.KEY_REQUEST_SUCCESS && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
