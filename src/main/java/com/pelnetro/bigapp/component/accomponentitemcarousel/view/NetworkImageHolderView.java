/*
 * Binds one carousel entry to a page view: a rounded image loaded from a local file or over the
 * network, plus title, source and label text. The banner creates one holder per page through the
 * creator in BannerViewFrament, which passes the corner radius in dp. initView looks up the image
 * view and sets up the shared loader, and updateUI fills the view in for each entry.
 */
package com.pelnetro.bigapp.component.accomponentitemcarousel.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melverio.component.accomponentitemcarousel.R;
import com.bigkoo.convenientbanner.holder.Holder;
import com.pelnetro.bigapp.component.accomponentitemcarousel.dto.CarouselDetailDTO;
import com.pelnetro.common.imageloader.UniversalImageLoader;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.SystemUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

public class NetworkImageHolderView extends Holder<CarouselDetailDTO> {
    private RoundedImageView imageView;
    private static final double IMAGE_ZOOM_SCALE = 3;
    private ImageLoader mImageLoader;
    private float mRadius;
    private Context mContext;
    /**
     * The radius is in dp and is converted to pixels in updateUI; 0 leaves the image view's own
     * corner setting.
     */
    public NetworkImageHolderView(View itemView, Context context, float radius) {
        super(itemView);
        this.mRadius = radius;
        this.mContext = context;
    }

    @Override
    public void initView(View itemView) {
        mImageLoader = ImageLoader.getInstance();
        // The listener is set as the default on the shared ImageLoader instance, so it also
        // applies to loads elsewhere that pass no listener of their own; all its callbacks are
        // empty.
        ImageLoader.getInstance().setDefaultLoadingListener(imageLoadingListener);
        imageView = (RoundedImageView) itemView.findViewById(R.id.holder_iv);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    private static final ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {

        @Override
        public void onLoadingStarted(String s, View view) {
        }

        @Override
        public void onLoadingFailed(String s, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String s, View view, final Bitmap bitmap) {


        }

        @Override
        public void onLoadingCancelled(String s, View view) {

        }

    };

    /**
     * def is the drawable shown when loading fails; images are cached in memory and on disk, kept
     * at their decoded size without scaling, and use ARGB_8888 pixels.
     */
    public static DisplayImageOptions getDisplayImageOptions(int def) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnFail(def)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        return options;
    }


    @Override
    public void updateUI(CarouselDetailDTO data) {
        // The corner radius is applied again on every bind; a radius of 0 skips the call.
        if (mRadius != 0)
            imageView.setCornerRadius(SystemUtils.dip2px(mContext,mRadius));


        String url = data.getPicUrl();
        // The picture URL is first tried as a file path; only if no such file exists is it loaded
        // as a network URL, with the 4:3 default image shown on failure.
        File file = new File(url);
        // 是否存在
        if (file.exists()) { // 本地文件
            UniversalImageLoader.displaySDCardImage(url, imageView);
        } else {
            mImageLoader.displayImage(url, imageView, getDisplayImageOptions(R.drawable.img_default_4_3));
        }

        TextView tv = (TextView) itemView.findViewById(R.id.title_tv);
        String title = data.getTitle();
        tv.setText(title);

        TextView tvSource = (TextView) itemView.findViewById(R.id.source_tv);
        String source = data.getSource();
        tvSource.setText(source);

        TextView tagTv = (TextView) itemView.findViewById(R.id.tag_tv);
        String tag = data.getLabel();
        if (StringUtil.isEmpty(tag)){
            tagTv.setVisibility(View.GONE);
        }else{
            tagTv.setVisibility(View.VISIBLE);
            tagTv.setText(tag);
        }

        // The info overlay is hidden only when the title, source and label are all empty; any one
        // of them keeps it visible.
        if (StringUtil.isEmpty(tag) && StringUtil.isEmpty(source) && StringUtil.isEmpty(title)){
            itemView.findViewById(R.id.layout_banner_info).setVisibility(View.GONE);
        }else{
            itemView.findViewById(R.id.layout_banner_info).setVisibility(View.VISIBLE);
        }
    }
}
