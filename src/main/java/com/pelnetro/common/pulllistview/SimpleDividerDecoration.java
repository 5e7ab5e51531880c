/*
 * RecyclerView decoration that reserves dividerHeight pixels below every item and paints a filled
 * strip of that height under each visible child except the last. The color argument is a color
 * resource id. The height is 1 pixel unless a dip value is given to the third constructor.
 */
package com.pelnetro.common.pulllistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnetro.common.R;
import com.pelnetro.common.utils.SystemUtils;

public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {
  private Paint dividerPaint = new Paint();
  private int   dividerHeight;

  public SimpleDividerDecoration(Context context) {
    dividerPaint.setColor(context.getResources().getColor(R.color.borderColor));
    dividerHeight = 1;
  }

  public SimpleDividerDecoration(Context context,int color) {
    dividerPaint.setColor(context.getResources().getColor(color));
    dividerHeight = 1;
  }

  public SimpleDividerDecoration(Context context,int color,int heightDiff) {
    dividerPaint.setColor(context.getResources().getColor(color));
    // Converts the dip value to pixels, so the divider scales with screen density.
    dividerHeight = SystemUtils.dip2px(context,heightDiff);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    // Space is reserved under every item, including the last, although onDraw never paints under
    // the last child, so that gap stays unpainted.
    outRect.bottom = dividerHeight;
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    //处理方式是通过分割线同时占用view的底部空间
    //所以在有些时候没必要用这种方式，有时只需要在底层下绘制一条线就行了。
    //在有些必须要在view之间才需要这种处理
    int childCount = parent.getChildCount();
    // The strip spans from the left padding to the right edge minus right padding; width holds
    // that right coordinate, not a length.
    int startX=parent.getPaddingLeft();
    int width = parent.getWidth() - parent.getPaddingRight();
    // Stops before the last child: with 3 visible children, 2 strips are drawn.
    for (int i = 0; i < childCount - 1; i++) {
      View view = parent.getChildAt(i);
      // Each strip fills the offset area reserved by getItemOffsets, from the child's bottom down
      // dividerHeight pixels.
      int top = view.getBottom();
      int bottom = top + dividerHeight;
      c.drawRect(startX, top, width, bottom, dividerPaint);
    }
  }


}
