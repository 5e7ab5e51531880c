/*
 * Image view that sizes its height to the drawable's aspect ratio at the width it is offered, and
 * falls back to normal measuring when no drawable is set.
 */
package com.pelnetro.bigapp.component.accommponentitemrecommendservice.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class MImageView extends AppCompatImageView {
    public MImageView(Context context) {
        super(context);
    }

    public MImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Drawable drawable= getDrawable();
        if(drawable!=null){
            // 按图片宽高比根据宽度计算高度
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int intrinsicHeight = drawable.getIntrinsicHeight();
            int intrinsicWidth = drawable.getIntrinsicWidth();
            // Example: width 100 with a 30x20 drawable gives 100*20/30 = 66.67, and ceil makes the
            // height 67, so it never falls short of the ratio.
            float height=(float) widthSize*intrinsicHeight/intrinsicWidth;
            setMeasuredDimension(widthSize, (int) Math.ceil(height));
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
