/*
 * Fragment showing the headline strip, built from the config DTO held by BaseFragment. Creating
 * the view wires item clicks, takes the title from config options, loads data and registers a
 * reconnect broadcast receiver that reloads; onDestroyView unregisters it, so the two must stay
 * paired. getData hides the strip and requests the list through AppHeadlineAPI. On success, the
 * first pinned item becomes a single top line and the other items feed the scrolling bulletin; the
 * section title is split across two lines when both parts show. Because the API may report cache
 * and then network results, each success rebuilds the display.
 */
package com.pelnetro.bigapp.component.accommponentitemheadline.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accommponentitemheadline.AppHeadlineAPI;
import com.pelnetro.bigapp.component.accommponentitemheadline.R;
import com.pelnetro.bigapp.component.accommponentitemheadline.adapter.HeadlineViewAdapter;
import com.pelnetro.bigapp.component.accommponentitemheadline.dto.HeadLineBriefDTO;
import com.pelnetro.bigapp.component.accommponentitemheadline.dto.HeadlineDTO;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.html.LinkUtils;
import com.pelnetro.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.library.view.BulletinView;

public class HeadlineViewFragment extends BaseFragment<HeadlineDTO> {

    private BulletinView mBulletinView;
    private LinearLayout ly_headline;
    /**
     * Holds the carousel items now shown; the click listener indexes into it, so each success
     * replaces it with the list given to the new adapter.
     */
    private List<HeadLineBriefDTO> mHeadLineBriefDTOList = new ArrayList<>();
    /**
     * Default section title, replaced only by a non-empty title in the config options.
     */
    private String title = "权威资讯";

    @Nullable
    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View headerView = inflater.inflate(R.layout.layout_headline, container, false);
        mBulletinView = headerView.findViewById(R.id.bulletin_view);
        ly_headline = headerView.findViewById(R.id.ly_headline);
        mBulletinView.setOnBulletinItemClickListener(new BulletinView.OnBulletinItemClickListener() {
            @Override
            public void onBulletinItemClick(int position) {
                // Clicks on positions outside the current list, or on items without a URL, are
                // ignored.
                if (mHeadLineBriefDTOList != null && mHeadLineBriefDTOList.size() > position && !TextUtils.isEmpty(mHeadLineBriefDTOList.get(position).getUrl())) {
                    LinkUtils.handleAdLinks(getActivity(), mHeadLineBriefDTOList.get(position).getUrl(), mHeadLineBriefDTOList.get(position).getTitle());
                }
            }
        });
        // The config must already be set when the view is created, or the default title stays and
        // getData sends no request.
        if(getConfigDto()!=null && getConfigDto().getOptions()!=null){
            String newsTitle = getConfigDto().getOptions().getTitle();
            if(!StringUtil.isEmpty(newsTitle)){
                title = newsTitle;
            }
        }
        getData();
        // Each reconnect broadcast reruns getData, refreshing from cache and network.
        mContext.registerReceiver(netReceiver, new IntentFilter("com.pelnetro.bigapp.net.reconnect"));
        return headerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateCustomView, so each created view registers exactly
        // once.
        mContext.unregisterReceiver(netReceiver);
    }

    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getData();
        }
    };

    private void getData() {
        // Hidden until a successful result arrives; it stays hidden when config is missing.
        ly_headline.setVisibility(View.GONE);
        String serviceUrl = CommonConfig.getServiceUrl();
        if (getConfigDto() == null || getConfigDto().getOptions() == null) {
            return;
        }
        AppHeadlineAPI.getInstance(serviceUrl).getBriefList(mContext, getConfigDto().getOptions().getPositionId(), getConfigDto().getInstanceId(),new AppHeadlineAPI.AppResultHandler<List<HeadLineBriefDTO>>() {
            @Override
            public void onSuccess( List<HeadLineBriefDTO> headLineBriefDTOList) {
                // A missing view or an empty or null list leaves the strip hidden.
                if(mBulletinView==null
                        ||headLineBriefDTOList==null
                        ||headLineBriefDTOList.size()==0 ) {
                    ly_headline.setVisibility(View.GONE);
                    return;
                }
                if(headLineBriefDTOList.size()<=0){
                    ly_headline.setVisibility(View.GONE);
                    return;
                }
                ly_headline.setVisibility(View.VISIBLE);
                TextView tv=(TextView)ly_headline.findViewById(R.id.bulletin_headLine_tv);
                HeadLineBriefDTO finalTopDto = null ;
                mHeadLineBriefDTOList= new ArrayList<>();
                // Only the first pinned item is taken out; later pinned items go to the carousel.
                // For [A, B(top), C(top)] the top line is B and the carousel is [A, C].
                for (HeadLineBriefDTO item : headLineBriefDTOList) {
                    if (finalTopDto == null) {
                        if (item.isHasSetTop()) {
                            finalTopDto=item;
                        } else {
                            mHeadLineBriefDTOList.add(item);
                        }
                    }else {
                        mHeadLineBriefDTOList.add(item);
                    }
                }

                if(finalTopDto!=null){
                    ly_headline.findViewById(R.id.bulletin_view_ll).setVisibility(View.VISIBLE);
                    tv.setText(finalTopDto.getTitle());
                    // Copied into a variable that is never reassigned so the anonymous click
                    // listener can capture it.
                    HeadLineBriefDTO finalTopDto1 = finalTopDto;
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LinkUtils.handleAdLinks(getActivity(), finalTopDto1.getUrl(), finalTopDto1.getTitle());
                        }
                    });
                }else{
                    ly_headline.findViewById(R.id.bulletin_view_ll).setVisibility(View.GONE);
                }
                //显示顶部广告
                mBulletinView.setVisibility(View.GONE);
                // Clears the previous carousel, since onSuccess may run twice for one request
                // (cache, then network).
                mBulletinView.removeAllViews();
                if(mHeadLineBriefDTOList.size()>0) {
                    mBulletinView.setVisibility(View.VISIBLE);
                    mBulletinView.setAdapter(new HeadlineViewAdapter(mContext, mHeadLineBriefDTOList));
                }


                // Counts the visible parts: 2 when both the top line and the carousel show.
                int newsSize=0;
                if(finalTopDto!=null){
                    newsSize++;
                }

                if(mHeadLineBriefDTOList!=null && mHeadLineBriefDTOList.size()>0 ){
                    newsSize++;
                }
                // With both parts showing, the title is split at half its length: a 4-character
                // title becomes 2 + 2 characters, a 5-character one 2 + 3.
                if(newsSize>1 && title.length()>2 ){
                    String title1=title.substring(0,title.length()/2);
                    String title2=title.substring(title.length()/2);
                    ((TextView)ly_headline.findViewById(R.id.news_title_tv)).setText(title1 +"\n"+title2);
                }else{
                    ((TextView)ly_headline.findViewById(R.id.news_title_tv)).setText(title);
                }
            }

            @Override
            public void onFail() {
                // Hides the strip even if a cached result was shown earlier by the same request.
                ly_headline.setVisibility(View.GONE);
                super.onFail();
            }
        });
    }

    /**
     * Public reload hook used by ImplementMethod.updateData; it works only once the view exists,
     * since getData touches its views.
     */
    public void updateData() {
        getData();
    }

}
