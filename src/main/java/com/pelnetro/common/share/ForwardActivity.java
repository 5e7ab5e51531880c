/*
 * Forwards a news article, a web page or a video meeting to chosen contacts or groups through
 * router calls to other components. Each start variant puts a numeric type (1 news, 2 web page, 3
 * video meeting) and the fields for that kind into the Intent, and onCreate reads them back.
 * Tapping a row opens a contact picker or a group picker with request code 10000 or 10001, and
 * onActivityResult takes the returned ids. share then dispatches on the type and builds a
 * shareNews, shareH5 or shareVideoMetting URI. Each of those callbacks shows a success toast and
 * closes the screen.
 */
package com.pelnetro.common.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.common.R;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.detail.ArticleDTO;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.ToastUtils;

import java.util.Arrays;

public class ForwardActivity extends CommonActivity {

    /**
     * Content kind from the Intent; when the extra is absent it stays 0 and share does nothing.
     */
    private int mType = 0;
    /**
     * Passed on to the news and web branches; 1 when the Intent has no newsType.
     */
    private int mNewsType = 1;
    private ArticleDTO articleListDTO;

    /**
     * The int argument is stored as newsType, while type is fixed at 1, so this always shares
     * news. The article travels as a Serializable extra.
     */
    public static void startAction(Context context, int  type, ArticleDTO model) {
        Intent intent = new Intent(context, ForwardActivity.class);
        intent.putExtra("KEY_DATA", model);
        intent.putExtra("type", 1);//新闻
        intent.putExtra("newsType", type);
        context.startActivity(intent);
    }

    /**
     * These strings are read back from the Intent only when shareH5 builds its URI.
     */
    public static void startAction(Activity activity,  String title, String content, String picUrl, String url, String h5Source) {
        Intent intent = new Intent(activity, ForwardActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", 2);//H5分享
        intent.putExtra("content", content);
        intent.putExtra("pic", picUrl);
        intent.putExtra("url", url);
        intent.putExtra("h5Source", h5Source);//h5分享的来源
        activity.startActivity(intent);
    }

    /**
     * 视频会议分享
     * @param activity
     * @param id
     * @param title
     * @param num
     * @param startTime
     * @param endTime
     */
    public static void startActionVideoMetting(Activity activity, String id,  String title, String num, String startTime, String endTime){
        // The meeting fields are read back from the Intent only when shareVideoMetting builds its
        // URI.
        Intent intent = new Intent(activity, ForwardActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", 3);//视频会议分享
        intent.putExtra("id", id);
        intent.putExtra("num", num);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward);
        setCenterTitle("选择");
        // Set only by the news variant. shareNews dereferences it, so type 1 requires it.
        articleListDTO = (ArticleDTO) getIntent().getSerializableExtra("KEY_DATA");
        mType = getIntent().getIntExtra("type", 0);
        mNewsType = getIntent().getIntExtra("newsType", 1);
        initView();
    }
    private void initView() {
        // The picker URI carries requestCode=10000, the value onActivityResult matches for the
        // contact branch.
        findViewById(R.id.phone_book_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ACRouter.getACRouter().getmClient().invoke(mCommonContext,
                        //构造uri进行组件跳转
                        new ACUri("ACComponentItemEntPhoneBook://activity/startEntSelectUsers?minCount=1&requestCode=10000"),
                        new RouterCallback<Boolean>() {
                            // The router result is ignored; the picked ids come back through
                            // onActivityResult.
                            @Override
                            public void callback(Result<Boolean> result) {

                            }
                        });
            }
        });
        // Group picker. Code 10001 selects the group branch and marks the share as a group share.
        findViewById(R.id.group_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ACRouter.getACRouter().getmClient().invoke(mCommonContext,
                        //构造uri进行组件跳转
                        new ACUri("ACComponentItemIM://activity/startSelectGroups?minCount=1&requestCode=10001"),
                        new RouterCallback<Boolean>() {
                            @Override
                            public void callback(Result<Boolean> result) {

                            }
                        });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Any returned Intent with these codes starts a share, and a
        // null Intent does nothing.
        switch (requestCode){
            case 10000:
                if(data != null){
                    // The contact picker returns its ids under newmembers; the group picker uses
                    // newGroups.
                    String [] members = data.getStringArrayExtra("newmembers");
                    share(members, mNewsType, false);
                }
                break;

            case 10001:
                if(data != null){
                    String [] groups = data.getStringArrayExtra("newGroups");
                    share(groups, mNewsType, true);
                }
                break;

        }
    }

    /**
     * The same id array goes out whatever kind is shared; isgroup tells the receiver whether the
     * ids are users or groups.
     */
    private void share(String[] userIds, int newsType, boolean isgroup){
        switch (mType){
            case 1://新闻
                shareNews(articleListDTO, userIds, newsType, isgroup);
                break;

            case 2://H5
                shareH5(userIds, newsType, isgroup);
                break;

            case 3://视频会议
                shareVideoMetting(userIds, isgroup);
                break;
        }
    }

    /**
     * 视频会议分享
     * @param userIds
     * @param isgroup
     */
    private void shareVideoMetting(String[] userIds, boolean isgroup) {
        // Arrays.toString writes {"u1","u2"} as [u1, u2]. Only the title goes through Uri.encode
        // here; num, the times and id are appended as read.
        String url = "ACComponentItemIMHuanxin://method/shareVideoMetting?" +
                "userIds=" + Arrays.toString(userIds) +
                "&isGroup=" + isgroup +
                "&title=" + Uri.encode(getIntent().getStringExtra("title")) +
                "&num=" + getIntent().getStringExtra("num") +
                "&startTime=" + getIntent().getStringExtra("startTime") +
                "&endTime=" + getIntent().getStringExtra("endTime")+
                "&id=" + getIntent().getStringExtra("id");

        ACRouter.getACRouter().getmClient().invoke(mCommonContext,
                new ACUri(url),
                new RouterCallback<Boolean>() {
                    @Override
                    public void callback(Result<Boolean> result) {
                        // The Result is not inspected, so the toast and finish follow any
                        // callback.
                        ToastUtils.show(mCommonActivity, "转发成功");
                        finish();
                    }
                });
    }

    private void shareH5(String[] userIds, int newsType, boolean isgroup){
        // Every string field goes through Uri.encode, so spaces, & or = inside titles or links
        // cannot split the query.
        String url = "ACComponentItemIMHuanxin://method/shareH5?" +
                "userIds=" + Arrays.toString(userIds) +
                "&isGroup=" + isgroup +
                "&title=" + Uri.encode(getIntent().getStringExtra("title")) +
                "&content=" + Uri.encode(getIntent().getStringExtra("content")) +
                "&h5Source=" + Uri.encode(getIntent().getStringExtra("h5Source")) +
                "&pic=" + Uri.encode(getIntent().getStringExtra("pic"))+
                "&url=" + Uri.encode(getIntent().getStringExtra("url"));

        ACRouter.getACRouter().getmClient().invoke(mCommonContext,
                new ACUri(url),
                new RouterCallback<Boolean>() {
                    @Override
                    public void callback(Result<Boolean> result) {
                        ToastUtils.show(mCommonActivity, "转发成功");
                        finish();
                    }
                });
    }

    private void shareNews(ArticleDTO articleListDTO, String [] userIds, int newsType, boolean isgroup){
        // Replaces the HTML summary with its plain text on the DTO itself, before the DTO is
        // serialized.
        articleListDTO.setSummary(Html.fromHtml(articleListDTO.getSummary()).toString());
        // The whole article is sent as URI-encoded Gson JSON, with its title also sent on its own;
        // type carries the newsType from the Intent.
        String url = "ACComponentItemIMHuanxin://method/shareNews?" +
                "userIds=" + Arrays.toString(userIds) + "&" +
                "title=" + Uri.encode(articleListDTO.getTitle()) + "&" +
                "articleListDTO=" + Uri.encode(GsonUtil.getJsonStr(articleListDTO)) + "&" +
                "type=" + newsType +
                "&isGroup="+isgroup;

        ACRouter.getACRouter().getmClient().invoke(mCommonContext,
                new ACUri(url),
                new RouterCallback<Boolean>() {
                    @Override
                    public void callback(Result<Boolean> result) {
                        ToastUtils.show(mCommonActivity, "转发成功");
                        finish();
                    }
                });
    }

}
