/*
 * Grid adapter for share targets. Each cell shows the item's icon and name and puts the item's
 * click listener on the icon, and cells are recycled through a ViewHolder kept in the view tag.
 */
package com.pelnetro.common.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.common.R;

import java.util.List;

public class ShareDialogAdapter extends BaseAdapter {

	private Context mContext;
	private List<ShareItemBean> mList;
	/**
	 * Layout for new cells. It is 0 until set, and getView then falls back to the default share
	 * item layout. A custom layout needs the share_item_image and share_item_text ids.
	 */
	private int layoutId;

	public ShareDialogAdapter(Context context, List<ShareItemBean> list) {
		mContext = context;
		mList = list;
	}

	public void setData(List<ShareItemBean> list) {
		mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (mList != null)
			return mList.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		if (mList != null && position >= 0 && position < mList.size())
			return mList.get(position);
		else
			return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// 未设置布局时使用默认布局
			if (layoutId <= 0){
				layoutId = R.layout.share_item_layout;
			}
			convertView = View.inflate(mContext, layoutId, null);
			viewHolder = new ViewHolder();
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.share_item_image);
			viewHolder.titleTv = (TextView) convertView.findViewById(R.id.share_item_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ShareItemBean bean = (ShareItemBean) getItem(position);

		// An icon id that is not positive clears the image.
		if (bean.getIcon() > 0) {
			viewHolder.icon.setImageResource(bean.getIcon());
		} else {
			viewHolder.icon.setImageDrawable(null);
		}

		View.OnClickListener onClickListener = bean.getOnClickListener();
		// Only the icon gets the listener. A null listener clears the one left on a recycled view.
		viewHolder.icon.setOnClickListener(onClickListener);
		String name = bean.getName();
		viewHolder.titleTv.setText(name);


		return convertView;
	}

	public int getLayoutId() {
		return layoutId;
	}

	public void setLayoutId(int layoutId) {
		this.layoutId = layoutId;
	}

	private static class ViewHolder {
		ImageView icon;
		TextView titleTv;

	}
}
