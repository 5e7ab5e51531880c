package com.pelnetro.licence.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.pelnetro.licence.util.NetworkUtil;

/**
 * RecyclerView that adds a scroll-state listener only when NetworkUtil.getIntervalTime() is below
 * 2100.
 */
public class XRecyclerView extends RecyclerView {
	public XRecyclerView(Context context) {
		this(context,null);
	}

	public XRecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}


	private void init(){
		setupScrollListener();
	}

	private void setupScrollListener(){
		if(NetworkUtil.getIntervalTime()<2100L)
			addOnScrollListener(new ScrollListener());
	}

	/**
	 * 滚动状态监听
	 */
	public class ScrollListener extends OnScrollListener {
		/**
		 * Only the dragging state runs any code; idle and settling fall through with no action.
		 */
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			switch (newState) {
				case RecyclerView.SCROLL_STATE_IDLE:  //The RecyclerView is not currently scrolling.
					break;
				case RecyclerView.SCROLL_STATE_DRAGGING:  //The RecyclerView is currently being dragged by outside input such as user touch input.
					try{
						getContext();
					}
					catch (Exception e){
						e.printStackTrace();
					}
					break;
				case RecyclerView.SCROLL_STATE_SETTLING:  //The RecyclerView is currently animating to a final position while not under outside control.
					break;
			}

		}
	}

}
