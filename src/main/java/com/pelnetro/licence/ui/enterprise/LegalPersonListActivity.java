/*
 * Shows legal-person units in a vertical pull-to-refresh list, with a count line above it and an
 * add button in the title bar. initView sets the title bar's right icon and sends its clicks to
 * AddLegalPersonActivity. showCount takes the count as text, shows the count view and fills it
 * half a second later. The adapter is a plain CompanyAdapter created once.
 */
package com.pelnetro.licence.ui.enterprise;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

import app.licence.manage.CompanyAdapter;
import base.BaseRecyclerAdapter;

/**
 * 法人单位列表
 */
public class LegalPersonListActivity extends BaseRefreshPullRecyclerActivity<LegalPersonListPresenter> {

	@BindView(R.id.titleBar)
	TitleBar mTitleBar;
	@BindView(R.id.legalPersonCount)
	TextView mLegalPersonCount;
	@BindView(R.id.recycler_view)
	XRecyclerView mLegalPersonList;

	private CompanyAdapter companyAdapter;

	public static void start(Context context) {
		Intent starter = new Intent(context, LegalPersonListActivity.class);
		context.startActivity(starter);
	}

	@Override
	public void initView() {
		super.initView();
		mTitleBar.setRightIamg(R.drawable.white_add);
		mTitleBar.setRightBtnOnClickListen(this::addLegalPerson);
	}

	/**
	 * 添加法人
	 */
	private void addLegalPerson() {
        AddLegalPersonActivity.start(this);
	}

	@Override
	protected void injectComponent() {
		getActivityComponent().injectLegalPersonListActivity(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_legal_person_list;
	}

	@Override
	protected RecyclerView.LayoutManager createLayoutManager() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		return linearLayoutManager;
	}

	/**
	 * 刷新法人数量文本框
	 */
	public void showCount(String count) {
		mLegalPersonCount.setVisibility(View.VISIBLE);
		// The text is set 500 ms after the view becomes visible. If showCount is called twice
		// within that time, both updates run in posting order and the later count stays.
		mLegalPersonCount.postDelayed(new Runnable() {
			@SuppressLint("StringFormatMatches")
			@Override
			public void run() {
				// The string resource is formatted with the theme colour, parsed to an int by
				// Color.parseColor, and the count, then rendered through Html.fromHtml. parseColor
				// throws IllegalArgumentException if themeColor is not a valid colour string.
				mLegalPersonCount.setText(Html.fromHtml(
						getResources().getString( R.string.legalPersonSize,
						Color.parseColor(AppConstants.ThemeState.themeColor), count)));
			}
		}, 500);

	}

	@Override
	protected BaseRecyclerAdapter createAdapter() {
		if(companyAdapter == null) {
			companyAdapter = new CompanyAdapter();
		}
		return companyAdapter;
	}
}
