/*
 * Builds the tabbed message screen as a ViewPager. The first page is always a MessageTabFragment,
 * and an address-book page is fetched through the router when the MESSAGE_HAS_PHONEBOOK preference
 * is set. onCreateCustomView sizes the status-bar spacer and creates one instanceId, then
 * initView, initData and setListFragments run in that order, so the views are found before the
 * page lists are built. The same instanceId goes to the message tab and into the plus button's
 * menu URL, which ties both to one IM instance. Tab labels are restyled through
 * onViewPagerSelected as the pager scrolls.
 */
package com.pelnetro.bigapp.component.accommponentitemmessage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accommponentitemmessage.R;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.activity.CommonFragment;
import com.pelnetro.common.adapter.TabViewPagerAdapter;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.common.utils.UUIDGenerator;
import com.pelnetro.common.view.FontIconText;

import java.util.ArrayList;
import java.util.List;

public class MessageInstanceFragment extends BaseFragment {
	private FontIconText right_fit;
	private View view;
	private ViewPager mViewPager;
	/**
	 * Text views of the visible tabs in page order; index i here must be pager position i, which
	 * onViewPagerSelected relies on.
	 */
	private List<TextView> tabsList = new ArrayList<TextView>();
	private boolean
			hasPlus;// 是否显示加号

	private TabViewPagerAdapter mPagerAdapter;
	private List<Fragment> listFragments;
	List<String> titleList;
	/**
	 * Generated once per view creation and shared by the message tab and the plus-menu URL.
	 */
	private String instanceId;

	public static Fragment createNew() {
		MessageInstanceFragment fragment = new MessageInstanceFragment();
		return fragment;
	}

	@Override
	public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.message_fragment_instance_tab, container, false);
		LinearLayout ll_bar = (LinearLayout) view.findViewById(R.id.ll_bar);
		ll_bar.setVisibility(View.VISIBLE);
		ViewGroup.LayoutParams ll_bar_lp = ll_bar.getLayoutParams();
		// The spacer is made exactly as tall as the status bar, so the tab bar starts below it.
		ll_bar_lp.height = CommonFragment.getStatusBarHeight(getActivity());
		// Set before initView because initData and setListFragments both read it.
		instanceId = new UUIDGenerator().generate();
		initView(view);
		return view;
	}

	private void initView(View view) {
		setShowTitle(false);
		view.findViewById(R.id.backBtn).setVisibility(View.GONE);
		right_fit = ((FontIconText) view.findViewById(R.id.right_fit_message_plus));
		right_fit.setText(R.string.icon_add_stroke);
		mViewPager = ((ViewPager) view.findViewById(R.id.m_viewpager));
		initData();
	}

	private void initData() {
		// Defaults to true, so the plus button shows unless the preference was stored as false.
		hasPlus = (Boolean) SharedPreferencesUtil.get(mContext, "MESSAGE_HAS_PLUS", true);
		if (hasPlus) {
			right_fit.setVisibility(View.VISIBLE);
			right_fit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Sends the button's own view id along with instanceId so the IM side can
					// place its menu; the callback ignores the result.
					String URL = "ACComponentItemIM://method/showMenuPop?id=" + instanceId + "&viewid=" + R.id.right_fit_message_plus;
					//根据原生协议URL获取结果
					ACRouter.getACRouter().getmClient().invoke(mContext, new ACUri(URL), new RouterCallback<Fragment>() {
						@Override
						public void callback(Result<Fragment> result) {
						}
					});
				}
			});
		} else {
			right_fit.setVisibility(View.GONE);
		}
		setListFragments();
	}

	@Override
	public FrameLayout getStatusRootView() {
		return (FrameLayout) view.findViewById(R.id.layout_content);
	}

	/**
	 * 自定义显示错误视图后的操作如隐藏tab等
	 */
	@Override
	public void showErrorView() {
		// Hides the pager so the status view in layout_content shows alone; setListFragments makes
		// the pager visible again.
		mViewPager.setVisibility(View.GONE);
		super.showErrorView();
	}

	/**
	 * 自定义显示加载中的操作如隐藏tab等
	 */
	@Override
	public void showLoadingView() {
		mViewPager.setVisibility(View.GONE);
		super.showLoadingView();
	}

	/**
	 * Rebuilds both lists from new objects on each call, so pages built by an earlier call are not
	 * reused.
	 */
	private void setListFragments() {
		mViewPager.setVisibility(View.VISIBLE);
		hideEmptyView();
		hideErrorView();
		hideLoadingView();
		listFragments = new ArrayList<Fragment>();
		titleList = new ArrayList<String>();
		titleList.add("消息");
		listFragments.add(MessageTabFragment.createNew(instanceId));
//		通讯录
		final boolean hasPhonebook = (Boolean) SharedPreferencesUtil.get(mContext, "MESSAGE_HAS_PHONEBOOK", false);
		if (hasPhonebook) {
			boolean phoneBookVideo = (Boolean) SharedPreferencesUtil.get(mContext, "PHONE_BOOK_VIDEO", false);
			boolean phoneBookVoice = (Boolean) SharedPreferencesUtil.get(mContext, "PHONE_BOOK_VOICE", false);
			// A fresh id per request, separate from instanceId.
			String addressBookId = new UUIDGenerator().generate();
			String URL = "ACComponentItemEntPhoneBook://method/getAddressBook?id=" + addressBookId + "&phoneBookVideo=" + phoneBookVideo + "&phoneBookVoice=" + phoneBookVoice;
			// The callback appends to the same lists the tab setup below reads, so the
			// address-book tab appears only if the result has arrived before those checks, for
			// example synchronously. A non-zero code or null result falls back to
			// addDefaultPhoneBook.
			ACRouter.getACRouter().getmClient().invoke(mContext, new ACUri(URL), new RouterCallback<Fragment>() {
				@Override
				public void callback(Result<Fragment> result) {
					// 返回码0表示成功
					if (result != null && result.getCode() == 0) {
						Fragment fragment = result.getData();
						titleList.add("通讯录");
						listFragments.add(fragment);
					}else {
						//没有获取到通讯录时，添加默认的通讯录
						addDefaultPhoneBook();
					}
				}
			});
		}

		View tabFragment = view.findViewById(R.id.layout_toolbar_tabs);
		tabFragment.setVisibility(View.VISIBLE);
		// Cleared so that list positions restart at 0 and line up with titleList.
		tabsList.clear();
		TextView textView1 = (TextView) tabFragment.findViewById(R.id.tab_1);
		// titleList always holds the message title at this point, so tab_1 is shown; tab_2 depends
		// on whether an address-book title was added.
		if (titleList.size() > 0) {
			textView1.setText(titleList.get(0));
			tabsList.add(textView1);
			textView1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mViewPager != null) {
						mViewPager.setCurrentItem(0);
					}
				}
			});
		} else {
			textView1.setVisibility(View.GONE);
		}
		TextView textView2 = (TextView) tabFragment.findViewById(R.id.tab_2);
		if (titleList.size() > 1) {
			textView2.setText(titleList.get(1));
			tabsList.add(textView2);
			textView2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mViewPager != null) {
						mViewPager.setCurrentItem(1);
					}
				}
			});
		} else {
			textView2.setVisibility(View.GONE);
		}

		// Restyling runs in onPageScrolled, where position is the leftmost visible page. While
		// dragging from page 0 to page 1 the highlight therefore stays on 0 until page 1 fully
		// settles.
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				onViewPagerSelected(position);
			}
			@Override
			public void onPageSelected(int position) {

			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Highlights the first tab before any scroll event arrives.
		onViewPagerSelected(0);
		// getChildFragmentManager would throw when the fragment is not attached, so the adapter is
		// skipped; the tabs above are already set up by then.
		if (!isAdded()) {
			return;
		}
		mPagerAdapter = new TabViewPagerAdapter(listFragments, titleList, getChildFragmentManager());
		// The limit is one above the page count, for example 2 titles give 3, so no page is torn
		// down while swiping.
		mViewPager.setOffscreenPageLimit(titleList.size()+1);
		mViewPager.setAdapter(mPagerAdapter);
	}

	//添加默认的通讯录
	private void addDefaultPhoneBook(){
		// Fallback page from getView. It appends to the same lists as the first request, and a
		// failed result adds nothing, which leaves only the message tab.
		String addressBookId = new UUIDGenerator().generate();
		String URL = "ACComponentItemEntPhoneBook://method/getView?id="+addressBookId;
		ACRouter.getACRouter().getmClient().invoke(mContext, new ACUri(URL), new RouterCallback<Fragment>() {
			@Override
			public void callback(Result<Fragment> result) {
				if (result != null && result.getCode() == 0) {
					Fragment fragment = result.getData();
					titleList.add("通讯录");
					listFragments.add(fragment);
				}
			}
		});
	}

	/**
	 * Gives tab positon the active style and every other tab the plain style. A lone tab gets the
	 * active text but no background. A positon beyond tabsList marks no tab active.
	 */
	private void onViewPagerSelected(final int positon) {
		if (tabsList == null || tabsList.size() <= 0) {
			return;
		}
		for (int i = 0; i < tabsList.size(); i++) {
			TextView v = tabsList.get(i);
			if (i == positon) {
				v.setTextAppearance(mContext, R.style.toolbarTabItem_active);
				if (tabsList.size() == 1) {
					v.setBackground(null);
				} else {
					v.setBackgroundResource(R.drawable.shape_toolbar_tab_item_bg);
				}
			} else {
				v.setTextAppearance(mContext, R.style.toolbarTabItem);
				v.setBackground(null);
			}
		}
	}

}
