/*
 * Base activity for a welcome screen built around a swipeable image banner. onCreate inflates the
 * layout from getContentResId and finds the ConvenientBanner. It fills the banner with the
 * resource ids from getImages and sets its two-drawable page indicator. It then forwards item
 * clicks to onPageClick and page selections to onPageChange. Subclasses supply the image ids, the
 * click and page handlers, and the holder for each page through showImage.
 */
package com.pelnetro.bigapp.component.accomponentwelcome.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.pelnetro.bigapp.component.accomponentwelcome.R;
import com.pelnetro.bigapp.component.accomponentwelcome.utils.NetworkImageHolderView;
import com.pelnetro.common.activity.PortraitActivity;

import java.util.List;

public abstract class BaseWelcomeActivity extends PortraitActivity {
    /**
     * Assigned in onCreate and read again inside the holder creator, so pages can only be built
     * after onCreate has run.
     */
    private ConvenientBanner welcomeBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEnableToolbar(false);
        setContentView(getContentResId());
        // An overriding getContentResId must still return a layout that contains R.id.home_banner
        // as a ConvenientBanner, or this cast or the calls below fail.
        welcomeBanner = (ConvenientBanner) findViewById(R.id.home_banner);
        welcomeBanner.setPages(new CBViewHolderCreator() {
            @Override
            public NetworkImageHolderView createHolder(View itemView) {
                // Passes the banner's current item index and the image id at that index, which it
                // reads from a fresh getImages() call rather than from the list given to setPages.
                return showImage(itemView, welcomeBanner.getCurrentItem(), getImages().get
                        (welcomeBanner
                                .getCurrentItem()));
            }

            @Override
            public int getLayoutId() {
                return R.layout.welcome_page_item;
            }
        }, getImages());
        // The indicator takes two drawables, the normal dot first and then the focused dot.
        welcomeBanner.setPageIndicator(new int[]{R.drawable
                .ic_banner_indicator_welcome, R
                .drawable.ic_banner_indicator_focused_welcome});

        welcomeBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onPageClick(position);
            }
        });
        welcomeBanner.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChange(position);
            }

            // Both scroll callbacks are required by OnPageChangeListener and are left empty
            // because only page selection is forwarded.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
    }

    /**
     * Overridable layout hook; the default is the component's own activity_welcome layout.
     */
    public int getContentResId() {
        return R.layout.activity_welcome;
    }

    public abstract List<Integer> getImages();

    public abstract void onPageChange(int position);

    public abstract void onPageClick(int position);

    /**
     * The third argument is the image resource id from getImages at the given position.
     */
    public abstract NetworkImageHolderView showImage(View itemView, int position, int
            iRes);

    /**
     * Holds the ImageView found by gallery_item_image in an item view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.gallery_item_image);
        }
    }
}
