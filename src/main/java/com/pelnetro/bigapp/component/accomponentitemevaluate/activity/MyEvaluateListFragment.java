/*
 * Shows the signed-in user's own evaluations as a paged list loaded from the list-my-evals
 * endpoint, using the arguments built by getBundle. For each row, customRenderItem turns the row's
 * JSON into a MyEvalListDTO and hands it to renderViewData. renderViewData sorts the DTO's
 * dimension tree into label and star lists, then shows one of four containers based on the
 * template type. Reloads come from two sources: a MyEvaluateListEvent on the default EventBus,
 * which reloads after 500 ms, and a network-reconnect broadcast, which reloads at once. Both
 * listeners are registered in onCreateView; the receiver is released in onDestroyView and the bus
 * subscription in onDestroy.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemevaluate.R;
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.EvalDimensionDTO;
import com.pelnetro.bigapp.component.accomponentitemevaluate.dto.MyEvalListDTO;
import com.pelnetro.bigapp.component.accomponentitemevaluate.view.LabelsView;
import com.pelnetro.bigapp.component.accomponentitemevaluate.view.StarRatingView;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.pulllistview.ListParams;
import com.pelnetro.common.pulllistview.RecyclerViewFragment;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.view.BanSlidingListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功  能:我的评价列表fragment
 */
public class MyEvaluateListFragment extends RecyclerViewFragment {

    /**
     * Empty marker event: posting one on the default EventBus makes each registered instance of
     * this fragment refresh its list through onEventMainThread.
     */
    public static class MyEvaluateListEvent {
    }

    /**
     * Creates a fragment whose arguments come from getBundle, so the endpoint and row layout are
     * fixed before the fragment is attached.
     */
    public static final MyEvaluateListFragment createNew() {
        MyEvaluateListFragment fragment = new MyEvaluateListFragment();
        final Bundle bundle = getBundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores a ListParams (the id class, the row layout and the endpoint under the configured
     * service base URL) under "params", plus "isSavaCache" set to true. The keys are string
     * literals, so renaming them breaks whatever reads these arguments.
     */
    public static Bundle getBundle() {
        ListParams params = new ListParams();
        params.setrClass(R.id.class);
        params.setItemLayoutId(R.layout.item_my_evaluate_list);
        //url地址
        params.setServiceUrl(CommonConfig.getServiceUrl() + "/tongplatform/common/social/v1/evals/list-my-evals");
        final Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        bundle.putBoolean("isSavaCache", true);
        return bundle;
    }

    @Override
    public void onRecyclerViewItemClick(View view, JsonObject jsonObject, int position) {
        MyEvalListDTO myEvalListDTO = GsonUtil.jsonToBean(jsonObject, MyEvalListDTO.class);
    }

    @Override
    public String getEmptyTip() {
        return "";
    }

    /**
     * Clears mErrorLL and mBlankLL before calling reload, so an earlier error or empty state is
     * not left on screen while the list is fetched again.
     */
    private BroadcastReceiver netReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            mErrorLL.setVisibility(View.GONE);
            mBlankLL.setVisibility(View.GONE);
            reload();
        }
    };

    @Override
    public void customRenderItem(BaseViewHolder baseViewHolder, JsonObject jsonObject) {
        // Mapping to MyEvalListDTO happens per bind. renderViewData is public and static and
        // receives the activity explicitly, so it depends on no fragment state.
        MyEvalListDTO myEvalListDTO = GsonUtil.jsonToBean(jsonObject, MyEvalListDTO.class);
        renderViewData(mActivity, baseViewHolder.getConvertView(), myEvalListDTO);
    }

    /*
    * 构造三种类型的评价视图
    * */
    public static void renderViewData(Activity mActivity, View convertView, MyEvalListDTO myEvalListDTO) {
        //我的评价列表项，标题
        ((TextView) convertView.findViewById(R.id.my_evaluate_list_show_title)).setText(myEvalListDTO.getDepartmentName());
        ((TextView) convertView.findViewById(R.id.my_evaluate_list_show_itemobjectname)).setText(myEvalListDTO.getItemObjectName());

        //文本框
        TextView content = (TextView) convertView.findViewById(R.id.my_evaluate_list_content);
        // Empty text hides the view instead of leaving it blank. Both branches set visibility
        // explicitly because a recycled row keeps whatever state the previous item left on it.
        if (StringUtil.isEmpty(myEvalListDTO.getEvalContent())) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(myEvalListDTO.getEvalContent());
        }

        //评价时间
        TextView time = (TextView) convertView.findViewById(R.id.my_evaluate_list_time);
        if (StringUtil.isEmpty(myEvalListDTO.getShowTime())) {
            time.setVisibility(View.GONE);
        } else {
            time.setVisibility(View.VISIBLE);
            time.setText(myEvalListDTO.getShowTime());
        }

        //评价编辑
        ImageView edtiButton = (ImageView) convertView.findViewById(R.id.my_evaluate_list_show_edit);
        // The edit icon is visible only when tempIsEvalRevisable equals 1. The listener is
        // attached in every case, but a GONE view gets no taps. A tap opens EvaluateActivity with
        // the template relation id, department, item object, the whole DTO and request code 11112.
        edtiButton.setVisibility(1 == myEvalListDTO.getTempIsEvalRevisable() ? View.VISIBLE : View.GONE);
        edtiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvaluateActivity.startAction(mActivity, myEvalListDTO.getEvalTempRelId(),myEvalListDTO.getDepartmentId(), myEvalListDTO.getDepartmentName(), myEvalListDTO.getItemObjectId(), myEvalListDTO.getItemObjectName(),myEvalListDTO, 11112);
            }
        });
        //星级1、2type
        View ratingBarShowTag1Layout = null, labelsListViewTag1Layout = null,
                ratingBarShowTag3Layout = null;

        // Four containers: type1 view for tempType 1 with singleOrAllSelect 1, type2 list for
        // other tempType 1 rows, type 3 view for tempType 2, and type 4 view for tempType 3.
        ratingBarShowTag1Layout = convertView.findViewById(R.id.my_evaluate_list_type1_view);
        labelsListViewTag1Layout = convertView.findViewById(R.id.my_evaluate_list_type2_listview);
        ratingBarShowTag3Layout = convertView.findViewById(R.id.my_evaluate_list_type_3_view);

        View ratingBarShowTag4Layout = convertView.findViewById(R.id.my_evaluate_list_type_4_view);

        List<EvalDimensionDTO> starCommonDimensionDTOs = myEvalListDTO.getEvalDimensionDTOList();
        // Buckets filled below: starCommonOnlyLevelContainList holds star dimensions,
        // labelsListViewContainList holds second-level entries, labelsCommonListViewContainList
        // holds tags, and star1LabelsListContainList holds one tag list per star dimension,
        // matched by index.
        List<EvalDimensionDTO> starCommonOnlyLevelContainList = new ArrayList<>(); //一级维度集合
        List<EvalDimensionDTO> labelsListViewContainList = new ArrayList<>();
        List<EvalDimensionDTO> labelsCommonListViewContainList = new ArrayList<>(); //标签集合
        List<List<EvalDimensionDTO>> star1LabelsListContainList = new ArrayList<>(); //每个一级维度对应的标签集合


        // A null dimension list returns here: title, content, time and edit icon are already
        // drawn, but no type container's visibility has been set.
        if (starCommonDimensionDTOs == null) return;
        // If the linkage flag is null, every bucket stays empty and only the visibility switch
        // further down runs.
        if (null != myEvalListDTO.getTempIsLabelLinkage()) {
            // Non-linkage example: A(type 1, children a1, a2), B(type 2), C(type 3) gives stars
            // [A], labelsListView [a1, a2, C] and tags [B]. Dimensions of any other type are
            // dropped.
            if (myEvalListDTO.getTempIsLabelLinkage() == 0) {  //0、非联动
                for (int i = 0; i < starCommonDimensionDTOs.size(); i++) {
                    if (starCommonDimensionDTOs.get(i).getDimensionType() == 1) {
                        starCommonOnlyLevelContainList.add(starCommonDimensionDTOs.get(i));
                        if (null != starCommonDimensionDTOs.get(i).getChildren())
                            labelsListViewContainList.addAll(starCommonDimensionDTOs.get(i).getChildren());
                    } else if (starCommonDimensionDTOs.get(i).getDimensionType() == 2) {
                        labelsCommonListViewContainList.add(starCommonDimensionDTOs.get(i));
                    } else if (starCommonDimensionDTOs.get(i).getDimensionType() == 3) {
                        labelsListViewContainList.add(starCommonDimensionDTOs.get(i));
                    }

                }
            } else {
                // Linkage, tempType 1: A{x(type 2), y(type 1)} and B{no children} give stars [A,
                // B] and per-star tags [[x], []]. Only type-2 children count as tags.
                if (myEvalListDTO.getTempType() == 1) {

                    starCommonOnlyLevelContainList.addAll(starCommonDimensionDTOs);

                    for (int i = 0; i < starCommonDimensionDTOs.size(); i++) {//二级
                        // A new list is made for each dimension. After the loop,
                        // labelsCommonListViewContainList therefore holds only the last
                        // dimension's tags, or stays the initial empty list when there are no
                        // dimensions.
                        labelsCommonListViewContainList = new ArrayList<>();
                        if (null != starCommonDimensionDTOs.get(i).getChildren()) {
                            for (int k = 0; k < starCommonDimensionDTOs.get(i).getChildren().size(); k++) {//标签
                                if (starCommonDimensionDTOs.get(i).getChildren().get(k).getDimensionType() == 2) {
                                    labelsCommonListViewContainList.add(starCommonDimensionDTOs.get(i).getChildren().get(k));
                                }
                            }
                        }
                        star1LabelsListContainList.add(labelsCommonListViewContainList);
                    }

                } else if (myEvalListDTO.getTempType() == 2) {
                    // For tempType 2, the top-level dimensions go into labelsListViewContainList;
                    // the star display reads its first entry. Per-dimension tag lists are built
                    // the same way as for type 1.
                    labelsListViewContainList.addAll(starCommonDimensionDTOs);
                    for (int i = 0; i < starCommonDimensionDTOs.size(); i++) {//二级
                        labelsCommonListViewContainList = new ArrayList<>();
                        if (null != starCommonDimensionDTOs.get(i).getChildren()) {
                            for (int k = 0; k < starCommonDimensionDTOs.get(i).getChildren().size(); k++) {//标签
                                if (starCommonDimensionDTOs.get(i).getChildren().get(k).getDimensionType() == 2) {
                                    labelsCommonListViewContainList.add(starCommonDimensionDTOs.get(i).getChildren().get(k));
                                }
                            }
                        }
                        star1LabelsListContainList.add(labelsCommonListViewContainList);
                    }

                } else {
                    // Any other tempType uses only the first child of each dimension that has
                    // children. That child's type-2 children all go into one shared tag list.
                    // Example: A{c1{t(type 2)}, c2} and B{c3{u(type 2)}} give labelsListView [c1,
                    // c3] and tags [t, u].
                    starCommonOnlyLevelContainList.addAll(starCommonDimensionDTOs);
                    for (int i = 0; i < starCommonDimensionDTOs.size(); i++) {//二级
                        if (null != starCommonDimensionDTOs.get(i).getChildren() && !starCommonDimensionDTOs.get(i).getChildren().isEmpty()) {
                            EvalDimensionDTO labelsLeve3List = starCommonDimensionDTOs.get(i).getChildren().get(0);
                            labelsListViewContainList.add(labelsLeve3List);
                            if (null != labelsLeve3List.getChildren()) {
                                for (int k = 0; k < labelsLeve3List.getChildren().size(); k++) {//标签
                                    if (labelsLeve3List.getChildren().get(k).getDimensionType() == 2) {
                                        labelsCommonListViewContainList.add(labelsLeve3List.getChildren().get(k));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


        if (myEvalListDTO.getTempType() == 1) {
            ratingBarShowTag3Layout.setVisibility(View.GONE);
            ratingBarShowTag4Layout.setVisibility(View.GONE);

            // Single-select shows the first star dimension's name as the caption and the current
            // tag list as selected labels. An empty star list leaves the caption and labels as
            // they were before.
            if (myEvalListDTO.getSingleOrAllSelect() == 1) {//单选显示1
                ratingBarShowTag1Layout.setVisibility(View.VISIBLE);
                labelsListViewTag1Layout.setVisibility(View.GONE);
                if (starCommonOnlyLevelContainList.size() > 0) {
                    String queryWord = starCommonOnlyLevelContainList.get(0).getDimensionName();
                    ((TextView) convertView.findViewById(R.id.my_evaluate_list_satisfy)).setText(queryWord);
                    ((LabelsView) convertView.findViewById(R.id.my_evaluate_list_tags)).setLabels(labelsCommonListViewContainList, new LabelsView.LabelTextProvider<EvalDimensionDTO>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, EvalDimensionDTO data) {
                            label.setSelected(true);
                            return data.getDimensionName();
                        }
                    });
                }
            } else {//单选显示2
                ratingBarShowTag1Layout.setVisibility(View.GONE);
                labelsListViewTag1Layout.setVisibility(View.VISIBLE);
                BanSlidingListView banSlidingListView = (BanSlidingListView) convertView.findViewById(R.id.my_evaluate_list_type2_listview);
                // The adapter pairs star dimension i with star1LabelsListContainList entry i. That
                // list is filled only in linkage mode, so in non-linkage mode the adapter gets an
                // empty tag list.
                banSlidingListView.setAdapter(new CommonNewResultAdapter(mActivity, starCommonOnlyLevelContainList, star1LabelsListContainList));
            }
        } else if (myEvalListDTO.getTempType() == 2) {
            ratingBarShowTag1Layout.setVisibility(View.GONE);
            labelsListViewTag1Layout.setVisibility(View.GONE);
            ratingBarShowTag3Layout.setVisibility(View.VISIBLE);
            ratingBarShowTag4Layout.setVisibility(View.GONE);
            // The first entry's dimensionName is the star count: "4" gives 4, a non-numeric value
            // gives 0 through the catch. Its dimensionValue is the caption. With an empty bucket,
            // starNum stays 0 and the caption is set to null.
            int starNum = 0;
            String queryWord = null;
            if (!labelsListViewContainList.isEmpty()) {
                try {
                    starNum = Integer.parseInt(labelsListViewContainList.get(0).getDimensionName());
                } catch (NumberFormatException e) {
                    starNum = 0;
                }
                queryWord = labelsListViewContainList.get(0).getDimensionValue();
            }
            ((TextView) convertView.findViewById(R.id.my_evaluate_list_ratingbar_text)).setText(queryWord);
            StarRatingView star = (StarRatingView) convertView.findViewById(R.id.my_evaluate_list_starrating);
            // The star total comes from the template; the filled amount comes from starNum parsed
            // above.
            star.setStarCount(myEvalListDTO.getTempStarCount());
            star.initView();
            star.setRate(starNum);

            ((LabelsView) convertView.findViewById(R.id.my_evaluate_list_star_tag_labelsview)).setLabels(labelsCommonListViewContainList, new LabelsView.LabelTextProvider<EvalDimensionDTO>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, EvalDimensionDTO data) {
                    label.setSelected(true);
                    return data.getDimensionName();
                }
            });
        } else if (myEvalListDTO.getTempType() == 3) { //TYPE 4.
            // tempType 3 passes all three flat buckets and the DTO to the multi-dimension adapter,
            // and also shows the shared tag list below it. Any other tempType leaves all four
            // containers as they were.
            ratingBarShowTag1Layout.setVisibility(View.GONE);
            labelsListViewTag1Layout.setVisibility(View.GONE);
            ratingBarShowTag3Layout.setVisibility(View.GONE);
            ratingBarShowTag4Layout.setVisibility(View.VISIBLE);

            BanSlidingListView banSlidingListViewType4 = (BanSlidingListView) convertView.findViewById(R.id.my_evaluate_list_type_4_listview);
            EvaluateStarMultiDimensionListAdapter starCommonListAdapter = new EvaluateStarMultiDimensionListAdapter(mActivity, starCommonOnlyLevelContainList, labelsListViewContainList, labelsCommonListViewContainList, myEvalListDTO);
            banSlidingListViewType4.setAdapter(starCommonListAdapter);
            ((LabelsView) convertView.findViewById(R.id.my_evaluate_list_star_multi_tag_labelsview)).setLabels(labelsCommonListViewContainList, new LabelsView.LabelTextProvider<EvalDimensionDTO>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, EvalDimensionDTO data) {
                    label.setSelected(true);
                    return data.getDimensionName();
                }
            });
        }
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread. View.postDelayed then
     * runs the reload on the UI thread 500 ms later.
     */
    @Subscribe
    public void onEventMainThread(MyEvaluateListEvent myEvaluateListEvent) {
        mActivity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                reloadWithOutAnim();
            }
        }, 500);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run more than once for the same instance while unregistering happens
        // only in onDestroy. The check avoids a second register call, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Registered here and unregistered in onDestroyView, giving one registration per view
        // lifetime. unregisterReceiver throws if the receiver is not registered, so the two calls
        // must stay paired.
        mContext.registerReceiver(netReceiver, new IntentFilter("com.pelnetro.bigapp.net.reconnect"));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mContext.unregisterReceiver(netReceiver);//注销广播
    }

    @Override
    public void onDestroy() {
        // Unregistering here, not in onDestroyView, keeps the event subscription alive while the
        // view is torn down and recreated.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
