/*
 * Lets a user report an article or a comment. onCreate reads the resource id, type and optional
 * name from the intent, then loads the list of report reasons from an endpoint chosen by that type
 * and shows it in the list. Tapping a reason stores its id and position, enables the submit
 * button, and shows the text box only for the last reason. Pressing the button checks the choice
 * (and the typed text for the last reason), posts ReportParams to the endpoint for that type,
 * shows a toast based on the reply and finishes. ReportTypeDTOlist, selectorPosition and
 * mReportType carry the choice from onItemClick to report().
 */
package com.pelnetro.common.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.common.R;
import com.pelnetro.common.ServiceConfig;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.view.BanSlidingRecyclerView;
import com.pelnetro.common.view.EditLimitTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryReportActivity extends CommonActivity implements View.OnClickListener,BaseQuickAdapter.OnItemClickListener {

    public static final int KEY_REQUEST_CODE = 11100;

    //举报对象为文章，即二级评论
    public static final int TYPE_ARTICLE=0;
    //举报评论，或者是互动评论
    public static final int TYPE_COMMENT=1;

    /**
     * Intent extra keys; both startAction overloads write them and onCreate reads them.
     */
    protected static final String KEY_RESOURCE_ID = "KEY_RESOURCE_ID";

    protected static final String KEY_RESOURCE_TYPE = "KEY_RESOURCE_TYPE";
  ArrayList<String> addType=new ArrayList<>();
    TextView mTitleTV;

    EditText mReasonET;
    View report_bt;
    ReportTypeAdapter mAdapter;
    /**
     * Reset to empty on each report() call, so a reason typed earlier is not resent after the user
     * picks another entry.
     */
    String mReasonStr="";
    /**
     * Null until getReportType succeeds; onItemClick and report() index into it, and the adapter
     * gets this same list, so adapter positions match list indexes.
     */
    List<ReportTypeDTO> ReportTypeDTOlist;
    /**
     * -1 means no reason is picked yet. The button stays disabled and report() refuses to send.
     */
    int selectorPosition=-1;
    /**
     * 资源id，根据业务不同资源ID可能代表评论id或文章id
     */
    private String mResourceId;

    /**
     * 举报类型
     */
    private int mReportType;

    /**
     * resourceType 若为0代表文章,1代表评论
     */
    private int mResourceType;

    private String mUserId;

    /**
     * 默认选中的type
     */
    private View mSelectView;
    private BanSlidingRecyclerView recyclerView;
    /**
     * onCreate overwrites this with getStringExtra, which returns null when the extra is absent,
     * so it is null when the screen is opened by the overload without a name.
     */
    private String resourceName="";

    //举报文章评论

    public static void startAction(Context context, String resourceId, int resourceType) {
        // Passes no resource name, so report() sends no name for articles opened this way.
        Intent intent = new Intent(context, DiscoveryReportActivity.class);
        intent.putExtra(KEY_RESOURCE_ID, resourceId);
        intent.putExtra(KEY_RESOURCE_TYPE, resourceType);
        context.startActivity(intent);

    }

    /**
     * Also passes a name under the key "resourceName". report() sends it only when the type is
     * TYPE_ARTICLE.
     */
    public static void startAction(Context context, String resourceId,String resourceName, int resourceType ) {
        Intent intent = new Intent(context, DiscoveryReportActivity.class);
        intent.putExtra(KEY_RESOURCE_ID, resourceId);
        intent.putExtra(KEY_RESOURCE_TYPE, resourceType);
        intent.putExtra("resourceName", resourceName);
        context.startActivity(intent);


    }


    /**
     * The button starts disabled and is enabled only after a reason is picked. The reason text is
     * limited to 140 by EditLimitTextWatcher, and the box stays hidden until the last reason is
     * chosen.
     */
    public void bindView() {

        mTitleTV = (TextView) findViewById(R.id.discovery_report_title);
        report_bt=(Button) findViewById(R.id.report_bt);
        report_bt.setEnabled(false);
        report_bt.setOnClickListener(this);
        mReasonET = (EditText) findViewById(R.id.reason_et);
        mReasonET.addTextChangedListener(new EditLimitTextWatcher( 140,mReasonET));
        recyclerView=   (BanSlidingRecyclerView) findViewById(R.id.listView);
        LinearLayoutManager manager = new LinearLayoutManager(mCommonActivity);
        recyclerView.setLayoutManager(manager);
        mAdapter=new ReportTypeAdapter();
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);

        //隐藏编辑键
        mReasonET.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discovery_report);
        //初始化数据操作,能够配置头部信息
        setCenterTitle(R.string.activity_discovery_report);
        // Runs before initView because the reason request's callback fills mAdapter, which
        // bindView creates. A missing type extra falls back to TYPE_COMMENT.
        bindView();
        mResourceId = getIntent().getStringExtra(KEY_RESOURCE_ID);
        mResourceType = getIntent().getIntExtra(KEY_RESOURCE_TYPE, TYPE_COMMENT);
        resourceName=getIntent().getStringExtra("resourceName");

        // Must come after the extras are read, since getReportType picks its URL from
        // mResourceType.
        initView();
    }

    private void initView() {
        showTitle();
        getReportType();
    }

    /**
     * Does nothing in this class; initView calls it before loading the reasons.
     */
    protected void showTitle() {

    }

    /**
     * In the code shown, only report_bt has this listener. After report() runs, the clicked view
     * is marked selected and the previously stored view is deselected.
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.report_bt){
            report();
        }
        if (mSelectView != null) {
            mSelectView.setSelected(false);
        }
        mSelectView = v;
        mSelectView.setSelected(true);

    }

    /**
     * TYPE_ARTICLE uses the article reason list, and any other type uses the general list. If the
     * reply is null the list stays empty, so no reason can be picked.
     */
    public   void getReportType() {
        final String url;
        if (mResourceType == TYPE_ARTICLE) {
            url = ServiceConfig.DISCOVERY_ARTICLE_REPORT_TYPE_LIST;
        } else {
            url = ServiceConfig.DISCOVERY_REPORT_TYPE_LIST;
        }
        AppHttpUtils.getJson(mCommonActivity, url, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject allData) {
                if(data==null){
                    return;
                }
                // Replaces the list and the adapter data together so that positions stay in step.
                ReportTypeDTOlist = GsonUtil.jsonToBean(data.toString(),new TypeToken<List<ReportTypeDTO>>() {}.getType());
                mAdapter.setNewData(ReportTypeDTOlist);
            }


        });
    }
    public  void report() {
        if(selectorPosition==-1){
            ToastUtils.show(mCommonActivity,"请选择举报原因");
            return;
        }

        // Only the last entry reads the typed reason. For any other entry mReasonStr is sent
        // empty.
        mReasonStr = "";
        if(selectorPosition==ReportTypeDTOlist.size()-1){
            mReasonStr = mReasonET.getText().toString().trim();
            // Text that is only spaces trims to empty and blocks the report.
            if (TextUtils.isEmpty(mReasonStr)) {
                ToastUtils.show(mCommonActivity,"请填写举报理由");
            return;
            }
        }

        ReportParams params = new ReportParams();
        params.setResourceId(mResourceId);
        params.setReason(mReasonStr);
        params.setReportType(mReportType);

        // TYPE_ARTICLE posts to the article endpoint and adds resourceName; every other type posts
        // to the general endpoint without a name.
        String url="";
        if (mResourceType == TYPE_ARTICLE) {
            url= ServiceConfig.DISCOVERY_ARTICLE_POST_REPORT;
            params.setResourceName(resourceName);
        } else {
            url= ServiceConfig.DISCOVERY_POST_REPORT;
        }

        AppHttpUtils.postJson(mCommonActivity, url, params, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject allData) {
                // A null reply is shown as a duplicate report.
                if (data == null) {
                    ToastUtils.show((Context) mCommonContext, "请勿重复举报");
                } else {
                    // A non-null reply first fires the statistics event URI through the router,
                    // with a callback that ignores the result.
                    ACUri acUrl = new ACUri("ACComponentItemStatistics://method/setEvent?eventId=SERVER_REPORT&extraParamsJsonStr=");
                    ACRouter.getACRouter().getmClient().invoke(mCommonContext, acUrl, new RouterCallback() {
                        @Override
                        public void callback(RouterCallback.Result result) {

                        }
                    });
                    // Only "true", in any letter case, counts as accepted; any other value, such
                    // as "false", shows the duplicate message.
                    if(data.toString().equalsIgnoreCase("true")){
                        ToastUtils.show((Context) mCommonContext, "已举报，受理中");
                    }else{
                        ToastUtils.show((Context) mCommonContext, "请勿重复举报");
                    }

                }

                // Runs after either toast, so every successful reply closes the screen.
                finish();
            }

        },"");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Example: with 5 reasons, tapping position 4 shows the text box and tapping positions 0
        // to 3 hides it, and report() then sends an empty reason for those. The adapter highlights
        // the chosen row through changeState.
        mReportType=ReportTypeDTOlist.get(position).getId();
        selectorPosition=position;
        setBtnStatus();
        mAdapter.changeState(selectorPosition);

        if(position==ReportTypeDTOlist.size()-1){
            //展示编辑框

            mReasonET.setVisibility(View.VISIBLE);
        }else{
            mReasonET.setVisibility(View.GONE);
        }



    }


    /**
     * Derives the enabled state only from selectorPosition, so it turns true once any row has been
     * tapped.
     */
    private void setBtnStatus() {

        if(selectorPosition!=-1){
            report_bt.setEnabled(true);
        }else{
            report_bt.setEnabled(false);
        }
    }




}
