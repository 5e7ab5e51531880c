/*
 * Renders one carousel page for a banner: initView finds and configures the image view, and
 * updateUI loads the item's picUrl into it. A picUrl that exists as a local file goes through the
 * SD-card loader; anything else is loaded from the network with memory and disk caching and a 4:3
 * fallback drawable.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.pelnetro.bigapp.component.accomponentitemreservation.R;
import com.pelnetro.common.imageloader.UniversalImageLoader;
import com.pelnetro.innochina.entity.dto.generalconfig.carouse.CarouselDetailDTO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

/**
 *普通图片展示
 */
public class NetworkImageHolderView extends Holder<CarouselDetailDTO> {
    /**
     * 最大缩放倍数
     */
    private final static double IMAGE_ZOOM_SCALE = 3.0;
    /**
     * 展示图片的控件
     */
    private ImageView imageView;
    private ImageLoader mImageLoader;
    /**
     * Every callback is empty; initView installs this as the singleton ImageLoader's default
     * listener, which applies to display calls that pass no listener of their own.
     */
    private ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    };
    public NetworkImageHolderView(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View view) {
        // The singleton is stored for the network branch of updateUI, which runs later in a posted
        // Runnable.
        mImageLoader = ImageLoader.getInstance();
        ImageLoader.getInstance().setDefaultLoadingListener(imageLoadingListener);
        imageView = (ImageView) view.findViewById(R.id.holder_iv);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Disk and memory caching are both on. ImageScaleType.NONE decodes at full size and ARGB_8888
     * uses 4 bytes per pixel, so a 1000 by 750 image takes about 3,000,000 bytes in memory.
     */
    public static DisplayImageOptions getDisplayImageOptions(int imgDefautResouse) {
        return new DisplayImageOptions.Builder()
                .showImageOnFail(imgDefautResouse)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }
    @Override
    public void updateUI(CarouselDetailDTO data) {
        final String imageUrl = data.getPicUrl();
        // picUrl is first tried as a file path; a web URL does not exist as a file and falls to
        // the network branch.
        File file = new File(imageUrl);
        if (file.exists()){
            UniversalImageLoader.displaySDCardImage(imageUrl, imageView);
        }else {
            // The network load runs from a Runnable queued on the image view rather than directly
            // inside updateUI.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    // Options are rebuilt on each call, with the 4:3 default drawable shown when
                    // loading fails.
                    mImageLoader.displayImage(imageUrl, imageView,getDisplayImageOptions(R.drawable.img_default_4_3) );
                }
            });
        }
    }
}
