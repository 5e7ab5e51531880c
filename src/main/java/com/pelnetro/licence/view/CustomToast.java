/*
 * Builds a centred toast whose custom square layout holds a message and an icon. makeText inflates
 * the view and sets up the Toast, setIconType picks the success or failure image, and show
 * displays it, so calls chain as makeText(...).setIconType(...).show().
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnetro.licence.R;

/**
 * Toast
 */

public class CustomToast{
	private ImageView iconView;
	/**
	 * Holds the toast most recently built by makeText; each call replaces it.
	 */
	private static CustomToast instance = null;
	private int type = 0;
	private Toast toast;
	private CustomToast(Context context, CharSequence text, int duration){
		View layout = LayoutInflater.from(context)
				.inflate(R.layout.toast, null);
		// The layout is 130 dp square, converted with dpToPx for this screen's density.
		layout.setLayoutParams(new RelativeLayout.LayoutParams(dpToPx(context,130), dpToPx(context,130)));
		TextView toastView = (TextView)layout.findViewById(R.id.toastContent);
		toastView.setText(text);
		iconView = (ImageView)layout.findViewById(R.id.toastImg);
		toast =new Toast(context);
		toast.setDuration(duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(layout);

	}

	public static CustomToast makeText(Context context, CharSequence text, int duration){
		instance = new CustomToast(context,text,duration);
		return instance;
	}

	/**
	 * Only 1 selects the success icon; any other value, including 0, selects the failure icon.
	 */
	public CustomToast setIconType(int isSuccess){
		type = isSuccess;
		if (type==1){
			// 成功图标
			iconView.setImageResource(R.drawable.bd_ocr_confirm);
		}else {
			// 失败图标
			iconView.setImageResource(R.drawable.zz_close);
		}
		return this;
	}


	public void show(){
		if (toast!=null){
			toast.show();
		}
	}

	private int dpToPx(Context context, int dp) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// Rounds to nearest: 130 dp at density 2.0 gives 260.5, truncated to 260 px.
		int px = (int) (dp * displayMetrics.density + 0.5f);
		return px;
	}
}
