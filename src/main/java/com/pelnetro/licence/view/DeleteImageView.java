/*
 * Layout holding a GlideImageView inflated from R.layout.delete_imageview; both loadImage
 * overloads forward to it, one by address with a default resource id and one with a ready Bitmap.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnetro.licence.R;
import com.pelnetro.licence.glide.GlideImageView;

/**
 * 有删除按钮的图片组件
 *
 */

public class DeleteImageView  extends LinearLayout{

    private GlideImageView imageView;
    public DeleteImageView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 初始化布局
     * @param context
     */
    private void initView(Context context){
        // With this as root the inflated views are attached here and inflate returns this layout,
        // so findViewById searches its children.
        View root = LayoutInflater.from(context).inflate(R.layout.delete_imageview,this);
        imageView = (GlideImageView ) root.findViewById(R.id.image);
    }

    /**
     * 加载图片
     * @param uri         图片地址
     * @param defResId    默认图片id
     */
    public void loadImage(String uri, int defResId){
        imageView.loadImage(uri,defResId);
    }

    /**
     * 加载bitmap
     * @param bitmap
     */
    public void loadImage(Bitmap bitmap){
        imageView.setImageBitmap(bitmap);
    }




}
