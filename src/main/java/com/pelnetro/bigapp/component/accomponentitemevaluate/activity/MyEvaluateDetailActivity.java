/*
 * Shows the detail of one submitted evaluation, fetched from the server by id and drawn in one of
 * several layouts chosen by the template. startAction launches it with the id extra, and onCreate
 * binds every view field in initView before initData sends the request. The response handler reads
 * the first department entry and sorts its dimension tree into flat lists according to the
 * label-linkage flag and template type. It then picks which section is visible and fills the
 * shared content and time views. When the template allows revisions, the edit icon routes to the
 * edit page with the current answers serialized as JSON.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemevaluate.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemevaluate.R;
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.DepartmentEvalDTO;
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.EvalDimensionDTO;
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.EvalResultDTO;
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.MyEvalListDTO;
import com.pelnetro.bigapp.component.accomponentitemevaluate.view.LabelsView;
import com.pelnetro.bigapp.component.accomponentitemevaluate.view.StarRatingView;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.view.BanSlidingListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the tempType branches in the response handler change the visibility of the four section
 * containers, so a tempType outside 1 to 3 leaves them as the layout declares them.
 */
public class MyEvaluateDetailActivity extends CommonActivity {
    private TextView title;
    private View type4;//星级 多维度

    private View type1;  //评价 与标签
    private TextView type1SatisfyTv;//满意
    private LabelsView type1LabelsView;//标签

    private View type2;//普通 多维度
    private BanSlidingListView type2listview;

    private View type3;//星级 单维度
    private TextView type3StarText;
    private StarRatingView type3StarRatingView;
    private LabelsView type3LabelsView;

    private BanSlidingListView type4listview;//星级 多维度
    private LabelsView type4LabelsView;

    private TextView contentTv;
    private TextView timeTv;
    private ImageView editIv;


    /**
     * Stores the evaluation id under the "id" extra that initData reads back.
     */
    public static void startAction(Activity context, String id) {
        Intent intent = new Intent(context, MyEvaluateDetailActivity.class);
        intent.putExtra("id", id);
        // With FLAG_ACTIVITY_CLEAR_TOP, if this activity is already in the task, the activities
        // above it are removed and it is relaunched with the new intent instead of a second copy
        // being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before initView because findViewById only resolves ids in the
        // inflated layout; initData comes last because its callback writes into those views.
        setContentView(R.layout.activity_my_evaluate_detail);
        setCenterTitle("评价详情");
        initView();
        initData();
    }

    private void initView() {
        type1 = findViewById(R.id.snapshot_detail_evaluate_type1_view);
        // This is the same id that is bound to type2listview below, so showing or hiding type2
        // toggles that list directly.
        type2 = findViewById(R.id.snapshot_detail_evaluate_type2_listview);
        type3 = findViewById(R.id.snapshot_detail_evaluate_type_3_view);
        type4 = findViewById(R.id.snapshot_detail_evaluate_type_4_view);

        title = (TextView) findViewById(R.id.snapshot_detail_evaluate_show_title);
        type1SatisfyTv = (TextView) findViewById(R.id.snapshot_detail_evaluate_satisfy);
        type1LabelsView = (LabelsView) findViewById(R.id.snapshot_detail_evaluate_tags);
        type2listview = (BanSlidingListView) findViewById(R.id.snapshot_detail_evaluate_type2_listview);

        type3StarText = (TextView) findViewById(R.id.snapshot_detail_evaluate_ratingbar_text);
        type3StarRatingView = (StarRatingView) findViewById(R.id.snapshot_detail_evaluate_starrating);
        type3LabelsView = (LabelsView) findViewById(R.id.snapshot_detail_evaluate_star_tag_labelsview);
        type4listview = (BanSlidingListView) findViewById(R.id.snapshot_detail_evaluate_type_4_listview);
        type4LabelsView = (LabelsView) findViewById(R.id.snapshot_detail_evaluate_star_multi_tag_labelsview);


        contentTv = (TextView) findViewById(R.id.snapshot_detail_evaluate_content);
        timeTv = (TextView) findViewById(R.id.snapshot_detail_evaluate_time);
        editIv = (ImageView) findViewById(R.id.item_snapshot_detail_edit);
    }


    /**
     * Shows the loader, then fetches the detail asynchronously; the success path and both failure
     * callbacks hide the loader again.
     */
    private void initData() {
        showLoadingView();
        // The id extra from startAction is appended unchanged to the detail endpoint.
        String url = InnochinaServiceConfig.GET_DETAIL + getIntent().getStringExtra("id");
        AppHttpUtils.getJson(mCommonContext, url, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object o, JsonObject jsonObject) {
                hideLoadingView();
                // The result object is turned back into a JSON string and parsed into
                // EvalResultDTO with Gson.
                EvalResultDTO evalResultDTO = GsonUtil.jsonToBean(o.toString(), EvalResultDTO.class);
                // Only the first department entry is read; its content, id and dimension tree feed
                // the rest of the handler and the edit action.
                DepartmentEvalDTO dto = evalResultDTO.getDepartmentEvalDTOList().get(0);
                //对象名称
                title.setText(evalResultDTO.getDepartmentEvalDTOList().get(0).getDepartmentName());
                //各维度
                List<EvalDimensionDTO> evalDimensionDTOList = dto.getEvalDimensionDTOList();
                // The meaning of these buckets depends on the branch below. For example, with
                // label linkage off, type1Top holds the type-1 dimensions and type2Top the type-2
                // ones, while type2Bottom holds the type-3 ones plus the children of the type-1
                // ones. type4Top is filled only when linkage is on and tempType is 1 or 2.
                List<EvalDimensionDTO> type1Top = new ArrayList<>();
                List<EvalDimensionDTO> type2Bottom = new ArrayList<>();
                List<EvalDimensionDTO> type2Top = new ArrayList<>();
                List<List<EvalDimensionDTO>> type4Top = new ArrayList<>();
                // A null dimension list ends the handler here: the title is already set, but
                // visibility, content, time and the edit icon are not touched.
                if (evalDimensionDTOList == null) {
                    return;
                }
                // With label linkage off, each top-level dimension is routed by its own
                // dimensionType; types other than 1, 2 and 3 are dropped.
                if (evalResultDTO.getTempIsLabelLinkage() == 0) {
                    for (int i = 0; i < evalDimensionDTOList.size(); i++) {
                        if (evalDimensionDTOList.get(i).getDimensionType() == 1) {
                            type1Top.add(evalDimensionDTOList.get(i));
                            if (evalDimensionDTOList.get(i).getChildren() != null) {
                                type2Bottom.addAll(evalDimensionDTOList.get(i).getChildren());
                            }
                        } else if (evalDimensionDTOList.get(i).getDimensionType() == 2) {
                            type2Top.add(evalDimensionDTOList.get(i));
                        } else if (evalDimensionDTOList.get(i).getDimensionType() == 3) {
                            type2Bottom.add(evalDimensionDTOList.get(i));
                        }
                    }
                }
                else {
                    //评价与标签
                    if (evalResultDTO.getTempType() == 1) {
                        // With linkage on and tempType 1, every top-level dimension becomes a row,
                        // and type4Top gets one list per row holding that row's type-2 children,
                        // in row order. Example: row A with children x (type 2) and y (type 1),
                        // and row B with no children, give type4Top [[x], []].
                        type1Top.addAll(evalDimensionDTOList);
                        for (int i = 0; i < evalDimensionDTOList.size(); i++) {
                            // type2Top is replaced by a fresh list for each row. After the loop it
                            // points to the last row's list, or to the initial empty list if there
                            // are no rows, and that list is what the single-select labels below
                            // show.
                            type2Top = new ArrayList<>();
                            if (evalDimensionDTOList.get(i).getChildren() != null) {
                                for (int j = 0; j < evalDimensionDTOList.get(i).getChildren().size(); j++) {
                                    if (evalDimensionDTOList.get(i).getChildren().get(j).getDimensionType() == 2) {
                                        type2Top.add(evalDimensionDTOList.get(i).getChildren().get(j));
                                    }
                                }

                            }
                            type4Top.add(type2Top);

                        }
                    }
                    else if (evalResultDTO.getTempType() == 2) {
                        // The rows are grouped per row as in tempType 1, but they go into
                        // type2Bottom instead of type1Top, so type1Top stays empty in this branch.
                        type2Bottom.addAll(evalDimensionDTOList);
                        for (int i = 0; i < evalDimensionDTOList.size(); i++) {
                            type2Top = new ArrayList<>();
                            if (evalDimensionDTOList.get(i).getChildren() != null) {
                                for (int j = 0; j < evalDimensionDTOList.get(i).getChildren().size(); j++) {
                                    if (evalDimensionDTOList.get(i).getChildren().get(j).getDimensionType() == 2) {
                                        type2Top.add(evalDimensionDTOList.get(i).getChildren().get(j));
                                    }
                                }
                            }
                            type4Top.add(type2Top);

                        }
                    }
                    //星级形式
                    else {
                        // For any other tempType, every top-level dimension goes to type1Top. For
                        // each one that has children, only its first child is taken into
                        // type2Bottom as the selected star level. The type-2 children of that
                        // level accumulate in one type2Top that is shared across rows.
                        type1Top.addAll(evalDimensionDTOList);
                        for (int i = 0; i < evalDimensionDTOList.size(); i++) {
                            if (evalDimensionDTOList.get(i).getChildren() != null) {
                                // A non-null children list must have at least one entry here,
                                // because get(0) on an empty list throws
                                // IndexOutOfBoundsException.
                                EvalDimensionDTO starTop = evalDimensionDTOList.get(i).getChildren().get(0);
                                type2Bottom.add(starTop);
                                if (starTop.getChildren() != null) {
                                    for (int j = 0; j < starTop.getChildren().size(); j++) {
                                        if (starTop.getChildren().get(j).getDimensionType() == 2) {
                                            type2Top.add(starTop.getChildren().get(j));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                //普通
                if (evalResultDTO.getTempType() == 1) {
                    type3.setVisibility(View.GONE);
                    type4.setVisibility(View.GONE);
                    // A singleOrAllSelect of 1 shows the single-answer view; any other value shows
                    // the list, whose adapter pairs type1Top with type4Top.
                    if (evalResultDTO.getSingleOrAllSelect() == 1) {
                        //type1单选

                        type1.setVisibility(View.VISIBLE);
                        type2.setVisibility(View.GONE);
                        // With no type1Top entry, the satisfaction text and the labels keep their
                        // layout defaults.
                        if (type1Top.size() > 0) {
                            String name = type1Top.get(0).getDimensionName();
                            type1SatisfyTv.setText(name);
                            // Each label is marked selected as its text is supplied, so every
                            // listed tag renders in the chosen state; the two star sections below
                            // use the same provider.
                            type1LabelsView.setLabels(type2Top, new LabelsView.LabelTextProvider<EvalDimensionDTO>() {
                                @Override
                                public CharSequence getLabelText(TextView label, int position, EvalDimensionDTO data) {
                                    label.setSelected(true);
                                    return data.getDimensionName();
                                }
                            });
                        }

                    } else {
                        //type1多选

                        type1.setVisibility(View.GONE);
                        type2.setVisibility(View.VISIBLE);
                        CommonNewResultEvalAdapter adapter = new CommonNewResultEvalAdapter(mCommonActivity, type1Top, type4Top);
                        type2listview.setAdapter(adapter);
                    }
                }
                //星级
                else if (evalResultDTO.getTempType() == 2) {

                    type1.setVisibility(View.GONE);
                    type2.setVisibility(View.GONE);
                    type3.setVisibility(View.VISIBLE);
                    type4.setVisibility(View.GONE);
                    // The first type2Bottom entry carries the selected star level. Its name is
                    // parsed as the number of filled stars, and its value is the caption; for
                    // example, a name of "4" gives a rate of 4. The entry must exist and its name
                    // must be numeric, or get or parseInt throws.
                    int starInitCount = Integer.parseInt(type2Bottom.get(0).getDimensionName());
                    String labelSatify = type2Bottom.get(0).getDimensionValue();
                    type3StarText.setText(labelSatify);
                    // The steps run in a fixed order: first the template's star count, then
                    // initView, and only then the rate, so the rate is applied after the view has
                    // been initialised with that count.
                    type3StarRatingView.setStarCount(evalResultDTO.getTempStarCount());
                    type3StarRatingView.initView();
                    type3StarRatingView.setRate(starInitCount);
                    type3LabelsView.setLabels(type2Top, new LabelsView.LabelTextProvider<EvalDimensionDTO>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, EvalDimensionDTO data) {
                            label.setSelected(true);
                            return data.getDimensionName();

                        }
                    });
                }
                //星级带标签
                else if (evalResultDTO.getTempType() == 3) {

                    type1.setVisibility(View.GONE);
                    type2.setVisibility(View.GONE);
                    type3.setVisibility(View.GONE);
                    type4.setVisibility(View.VISIBLE);
                    // The adapter gets the rows, their selected levels, the shared tags and the
                    // whole result; the same shared tags are shown once more under the list.
                    EvaluateStarMultiDimensionEvalAdapter adapter = new EvaluateStarMultiDimensionEvalAdapter(mCommonActivity,
                            type1Top, type2Bottom, type2Top, evalResultDTO);
                    type4listview.setAdapter(adapter);
                    type4LabelsView.setLabels(type2Top, new LabelsView.LabelTextProvider<EvalDimensionDTO>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, EvalDimensionDTO data) {
                            label.setSelected(true);
                            return data.getDimensionName();
                        }
                    });
                }


                // The content view is hidden when the text is empty, but setText still runs
                // afterwards in both cases.
                if (StringUtil.isEmpty(dto.getEvalContent())) {
                    contentTv.setVisibility(View.GONE);
                } else {
                    contentTv.setVisibility(View.VISIBLE);
                }

                contentTv.setText(dto.getEvalContent());
                timeTv.setText(evalResultDTO.getShowTime());
                // The edit icon appears only when tempIsEvalRevisable is 1, but the listener is
                // attached either way.
                editIv.setVisibility(1 == evalResultDTO.getTempIsEvalRevisable() ? View.VISIBLE : View.GONE);
                editIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The edit payload copies the id, the anonymity flag, the text and the
                        // full dimension tree of the department entry, and it travels as JSON in
                        // the editDtoStr query parameter.
                        MyEvalListDTO editDto = new MyEvalListDTO();
                        editDto.setId(dto.getId());
                        editDto.setIsAnonymous(dto.getIsAnonymous());
                        editDto.setEvalContent(dto.getEvalContent());
                        editDto.setEvalDimensionDTOList(dto.getEvalDimensionDTOList());
                        String editDtoStr = GsonUtil.getJsonStr(editDto);
                        // The names and the JSON are passed through Uri.encode, so reserved
                        // characters in them cannot break the query string; the ids and
                        // requestCode 11112 are appended without encoding.
                        String url = "ACComponentItemEvaluate://method/startEditPage?evalTempId=" + evalResultDTO.getEvalTempRelId() + "&departmentId=" +
                                dto.getDepartmentId() + "&departmentName=" + Uri.encode(dto.getDepartmentName()) + "&itemObjectId=" + evalResultDTO.getItemObjectId()
                                + "&itemObjectName=" + Uri.encode(evalResultDTO.getItemObjectName()) + "&editDtoStr=" + Uri.encode(editDtoStr) + "&requestCode=11112";
                        // Nothing is done with the router result here.
                        ACRouter.getACRouter().getmClient().invoke(MyEvaluateDetailActivity.this, new ACUri(url), new RouterCallback() {
                            @Override
                            public void callback(RouterCallback.Result result) {

                            }
                        });
                    }
                });

            }

            // onSysFail hides the loader and returns the base handler's result, so the default
            // system-failure handling still decides the outcome.
            @Override
            public boolean onSysFail(JsonObject jsonObject) {
                hideLoadingView();
                return super.onSysFail(jsonObject);
            }

            @Override
            public void onFail(String m) {
                // The base failure handling runs first, and the loader is hidden after it, the
                // reverse of the order in onSysFail.
                super.onFail(m);
                hideLoadingView();
            }
        });
    }
}
