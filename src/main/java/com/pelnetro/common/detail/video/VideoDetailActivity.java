package com.pelnetro.common.detail.video;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnetro.common.R;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.detail.ArticleDTO;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;

/**
 * A video article: the player (the article's link is the video) above its title and summary.
 */
public class VideoDetailActivity extends CommonActivity {
    private static final String KEY_ID = "id";
    private static final String KEY_URL = "KEY_URL";
    private static final String KEY_RECOMMEND_ID = "RECOMMEND_ID";
    private static final String KEY_CATEGORY_ID = "CATEGORY_ID";
    private VideoUtils videoUtils;

    public static void startAction(Activity activity, String id, String url) {
        startAction(activity, id, url, "", "");
    }

    /** url is the article address with %1$s for the id. */
    public static void startAction(Activity activity, String id, String url, String recommendId, String categoryId) {
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_RECOMMEND_ID, recommendId);
        intent.putExtra(KEY_CATEGORY_ID, categoryId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        setCenterTitle(getString(R.string.video_detail_title));
        setResource(getIntent().getStringExtra(KEY_RECOMMEND_ID), 1, getIntent().getStringExtra(KEY_CATEGORY_ID));
        sendPageEvent(1);
        videoUtils = new VideoUtils(this);
        videoUtils.onCreate((LwVideoPlayer) findViewById(R.id.video_player));
        String url = String.format(getIntent().getStringExtra(KEY_URL), getIntent().getStringExtra(KEY_ID));
        AppHttpUtils.getJson(this, url, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject response) {
                if (data == null) {
                    return;
                }
                ArticleDTO article = GsonUtil.jsonToBean(data.toString(), ArticleDTO.class);
                ((TextView) findViewById(R.id.video_title)).setText(article.getTitle());
                if (article.getSummary() != null) {
                    ((TextView) findViewById(R.id.video_summary)).setText(Html.fromHtml(article.getSummary()));
                }
                videoUtils.init(article.getLinkUrl(), article.getTitle(), article.getCoverPicUrl());
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (videoUtils.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        videoUtils.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        videoUtils.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        videoUtils.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        videoUtils.onConfigurationChanged(newConfig);
    }
}
