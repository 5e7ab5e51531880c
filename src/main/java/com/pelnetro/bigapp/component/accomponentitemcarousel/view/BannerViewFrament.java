/*
 * Shows an image carousel for one configured position and opens the linked content when a page is
 * tapped. The config DTO from BaseFragment drives everything: getData asks AppCarouselAPI for
 * entries, keeps those with a picture URL and passes them to netWork. netWork installs the pages,
 * picks loop and indicator behaviour by page count, and sizes the container from the screen width.
 * A reconnect broadcast, registered while the view exists, and updateData both repeat getData.
 * Taps go through openActivity, which may require a login before openLinks runs.
 */
package com.pelnetro.bigapp.component.accomponentitemcarousel.view;

import android.app.Activity;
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
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.melverio.component.accomponentitemcarousel.R;
import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.pelnetro.bigapp.component.accomponentitemcarousel.AppCarouselAPI;
import com.pelnetro.bigapp.component.accomponentitemcarousel.AppResultHandler;
import com.pelnetro.bigapp.component.accomponentitemcarousel.dto.CarouselDTO;
import com.pelnetro.bigapp.component.accomponentitemcarousel.dto.CarouselDetailDTO;
import com.pelnetro.bigapp.component.accomponentitemcarousel.dto.CarouselOptionsDTO;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.html.LinkUtils;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.ServiceUtils;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerViewFrament extends BaseFragment<CarouselDTO> implements OnItemClickListener {
    private ConvenientBanner convenientBanner;
    private List<String> networkImages;
    private ArrayList<Integer> localImages = new ArrayList<>();
    /**
     * The filtered list last shown; onItemClick indexes into it, and it is replaced only when a
     * non-empty list arrives.
     */
    private List<CarouselDetailDTO> mCarouselDetailDTOList;
    /**
     * Set from getActivity when the view is created; onItemClick casts it to Activity and the
     * receiver is registered and unregistered on it.
     */
    private Context context = null;
    private View accomponentitemcarouselView;
    private int mDefaultBgImg;

    /**
     * Each reconnect broadcast triggers a fresh fetch; it is registered in onCreateCustomView and
     * unregistered in onDestroyView, so it lives only as long as the view.
     */
    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getData();
        }
    };

    @Nullable
    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view;
        context = getActivity();
        view = inflater.inflate(R.layout.accomponentitemcarousel, container, false);
        convenientBanner = (ConvenientBanner) view.findViewById(R.id.home_banner);
        String instanceId = getArguments().getString("KEY_ID");
        bannerInit(context, convenientBanner, view);
        context.registerReceiver(netReceiver, new IntentFilter("com.pelnetro.bigapp.net.reconnect"));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        context.unregisterReceiver(netReceiver);
    }

    private static final String KEY_ID = "KEY_ID";

    private void bannerInit(Context context, ConvenientBanner convenientBanner, View view) {
        this.context = context;
        this.convenientBanner = convenientBanner;
        this.accomponentitemcarouselView = view;
        // An empty page set is applied first so the banner has an adapter and its size is set
        // before data arrives. Without config it waits, as getData does.
        if (getConfigDto() != null) {
            netWork(new ArrayList<CarouselDetailDTO>());
        }
        getData();
    }

    private void getData() {
        // Without config there is no position id to request, so nothing is fetched until config is
        // present and updateData or a reconnect broadcast arrives.
        if (getConfigDto() == null) {
            return;
        }
        AppCarouselAPI.getInstance(CommonConfig.getServiceUrl()).getData(context, getConfigDto().getOptions().getPositionId(), getConfigDto().getInstanceId(), new AppResultHandler<List<CarouselDetailDTO>>() {
            @Override
            public void onSuccess(List<CarouselDetailDTO> datas) {
                // Entries without a picture URL are dropped; three entries with one empty URL
                // leave two pages, which loop. If none remain, only the default background is set
                // and the previous pages and stored list stay as they were.
                List<CarouselDetailDTO> carouselDetailDTOList = new ArrayList<>();
                for (CarouselDetailDTO carouselDetailDTO : datas) {
                    if (!TextUtils.isEmpty(carouselDetailDTO.getPicUrl())) {
                        carouselDetailDTOList.add(carouselDetailDTO);
                    }
                }
                if (carouselDetailDTOList.size() > 0) {
                    mCarouselDetailDTOList = carouselDetailDTOList;
                    netWork(carouselDetailDTOList);
                } else {
                    accomponentitemcarouselView.findViewById(R.id.layout_homebanner_fl).setBackgroundResource(R.drawable.img_default_banner);
                }
            }
        });
    }

    private void netWork(List<CarouselDetailDTO> carouselDetailDTOList) {
        CarouselOptionsDTO options = getConfigDto().getOptions();
        // A new holder creator is supplied on every call; each holder gets the configured corner
        // radius, and this fragment receives the taps.
        convenientBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public NetworkImageHolderView createHolder(View itemView) {
                        return new NetworkImageHolderView(itemView, getContext(), options.getRadius());
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.accomponentitemcarousel_holder;
                    }
                }, carouselDetailDTOList).setOnItemClickListener(this);

        // For an empty list the default background and hidden indicator apply only when
        // otherPosition is false; the otherPosition case set by getViewByPosition leaves the
        // background unchanged.
        if (carouselDetailDTOList.size() == 0) {
            if (!options.isOtherPosition()) {
                accomponentitemcarouselView.findViewById(R.id.layout_homebanner_fl).setBackgroundResource(R.drawable.img_default_banner);
                convenientBanner.setPointViewVisible(false);
            }
        } else if (carouselDetailDTOList.size() == 1) {
            // A single page neither loops nor shows indicator dots.
            convenientBanner.setCanLoop(false);
            convenientBanner.setPointViewVisible(false);
        } else {
            convenientBanner.setCanLoop(true);
            convenientBanner.setPageIndicator(new int[]{R.drawable.ic_banner_indicator, R.drawable.ic_banner_indicator_focused});
            // Alignment comes from a string resource naming a PageIndicatorAlign constant; a name
            // matching no constant makes valueOf throw, which is swallowed, leaving the alignment
            // unchanged.
            String algnType = getString(R.string.banner_algin_type);
            if (!StringUtil.isEmpty(algnType)) {
                try {
                    convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.valueOf(algnType));
                } catch (Exception e) {

                }

            }

            convenientBanner.setPointViewVisible(true);
            if (options != null) {
                // The interval is in seconds: 3 gives startTurning(3000); zero or a negative value
                // falls back to 5000 ms.
                if (options.getInterval() > 0) {
                    convenientBanner.startTurning(options.getInterval() * 1000);
                } else {
                    convenientBanner.startTurning(5000);
                }
            } else {
                convenientBanner.startTurning(5000);
            }
        }
        if (options != null && options.getHwRatio() > 0) {
            /**
             * 高度 = 屏幕宽度 × 高宽比, 只根据宽度得到高度
             */
            View layout_homebanner_fl = accomponentitemcarouselView.findViewById(R.id.layout_homebanner_fl);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_homebanner_fl.getLayoutParams();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            layoutParams.width = wm.getDefaultDisplay().getWidth();
            // With ratio 0.319 on a display 1080 px wide, the container becomes 1080 by 344 px,
            // the product being truncated to int.
            layoutParams.height = (int) (wm.getDefaultDisplay().getWidth() * options.getHwRatio());
            // Any non-empty padding string gives the same margins of 12 dp left and right and 8 dp
            // at the bottom; the string's value itself is not used.
            if (!TextUtils.isEmpty(options.getPadding())) {
                layoutParams.setMargins(SystemUtils.dip2px(getContext(), 12), 0, SystemUtils.dip2px(getContext(), 12), SystemUtils.dip2px(getContext(), 8));
            }
            layout_homebanner_fl.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position is a page index into the last stored list; a tap before any data arrives,
        // or an index past the list's end, does nothing.
        if (mCarouselDetailDTOList == null || mCarouselDetailDTOList.size() <= 0) {
            return;
        }
        if (position < mCarouselDetailDTOList.size()) {
            openActivity((Activity) context, mCarouselDetailDTOList.get(position));
        }
    }

    public void updateData() {
        getData();
    }

    private static void openActivity(final Activity context, final CarouselDetailDTO carouselDetailDTO) {
        // Display type 1 marks entries that need a logged-in session; any other value opens the
        // link directly.
        if (carouselDetailDTO.getDisplayType() != 1) {
            openLinks(context, carouselDetailDTO);
        } else {
            AppSessionUtils appSessionUtils = AppSessionUtils.getInstance();
            if (appSessionUtils.isLogin(context)) {
                openLinks(context, carouselDetailDTO);
            } else {
                // When not logged in, the login component is invoked through the router and the
                // link opens only if it reports true; a false result drops the tap.
                ACRouter.getACRouter().getmClient().invoke(context, new ACUri("ACComponentLogin://method/login"), new RouterCallback<Boolean>() {
                    @Override
                    public void callback(Result<Boolean> result) {
                        if (result.getData()) {
                            openLinks(context, carouselDetailDTO);
                        }
                    }
                });
            }
        }
    }

    private static void openLinks(Activity context, CarouselDetailDTO carouselDetailDTO) {
        // 链接类型为3时按服务打开
        if (carouselDetailDTO.getLinkType() == 3) {
            // Service links use the entry's service id with empty strings for the other arguments;
            // other link types need a non-empty URL, otherwise the tap does nothing.
            ServiceUtils.accessService(context, "", carouselDetailDTO.getServiceId(), "");

        } else if (!TextUtils.isEmpty(carouselDetailDTO.getLinkUrl())) {
            LinkUtils.handleAdLinks(context, carouselDetailDTO.getLinkUrl());
        }
    }

}
