/*
 * Hosts a two-page ViewPager, with a document-material page and a picture page, plus one edit
 * button per page, and keeps only the selected page's button visible. Opened plainly, it manages
 * materials. Opened with one of the add extras, it launches an add screen at once and switches to
 * pick mode. In pick mode a document item click returns that item as the activity result. Per-page
 * edit flags live here and are pushed to the fragments on page switches and button taps. Both
 * lists refresh on router "notifyCreated" notices and on MaterialListEvent posts; both
 * subscriptions are made in onCreate and removed in onDestroy.
 */
package com.pelnetro.bigapp.component.accomponentitemmaterial.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemmaterial.R;
import com.pelnetro.bigapp.component.accomponentitemmaterial.fragment.DocumentMaterialFragment;
import com.pelnetro.bigapp.component.accomponentitemmaterial.fragment.DocumentMaterialListFragment;
import com.pelnetro.bigapp.component.accomponentitemmaterial.fragment.PicMaterialFragment;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.innochina.entity.dto.user.filestorage.FileStorageDTO;
import com.pelnetro.innochina.entity.type.user.FileStorageStatusEnum;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 材料资源管理
 */
public class MaterialListActivity extends CommonActivity {
    /**
     * Boolean extra: when true, initData opens type selection and then the add screen, and turns
     * on pick mode for document items.
     */
    public static String KEY_OPEN_ADD = "KEY_OPEN_ADD";//打开子页面直接打开新增
    /**
     * Boolean extra: when true, initData opens the name-editable add screen and turns on pick
     * mode; it can be combined with KEY_OPEN_ADD, which launches both screens.
     */
    public static String KEY_OPEN_ADD_NAME_EDIT = "KEY_OPEN_ADD_NAME_EDIT";//新增(可编辑名称)
    private ViewPager mViewPager;
    private TextView mDocumentTab;
    private TextView mPicTip;
    private Button mRightMenuMaterialBT;
    private Button mRightMenuPicBT;

    /**
     * These are either restored from the FragmentManager or newly created, so that refresh and
     * setEdit reach the instances the pager actually shows.
     */
    private DocumentMaterialFragment mDocumentMaterialFragment;
    private PicMaterialFragment mPicMaterialFragment;
    /**
     * Index of the selected page, updated only in onPageSelected; changeStatus and the permission
     * setters use it to pick which button and fragment to act on.
     */
    private int mPosition = 0;

    /**
     * Edit state is kept per page, so switching away and back restores each page's own edit mode
     * and button label.
     */
    private boolean isMaterialEdit = false;
    private boolean isPicEdit = false;
    private boolean isEdit = false;
    // 设置图片时候最大支持size
    private long maxFileSize = Long.MAX_VALUE;
    //用户编辑权限
    private boolean isRightMenuMaterialBTHide;
    /**
     * When true, the picture page's button is GONE whenever that page is shown; the flag is
     * applied at the next page selection if page 1 is not current.
     */
    private boolean isRightMenuPicBTHide;

    /**
     * No extras are set, so initData reads the Long.MAX_VALUE default, launches no add screen and
     * leaves item clicks as the fragment handles them.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, MaterialListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 打开并直接进入新增，选中的材料作为结果返回
     *
     * @param requestCode 请求码
     */
    public static void startActionAdd(Activity activity, long maxFileSize, int requestCode) {
        // The size limit travels under "KEY_DATA"; the picked item comes back through setResult in
        // the click listener installed by initData.
        Intent intent = new Intent(activity, MaterialListActivity.class);
        intent.putExtra("KEY_DATA", maxFileSize);
        intent.putExtra(KEY_OPEN_ADD, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开并直接进入新增（可编辑名称），选中的材料作为结果返回
     *
     * @param requestCode 请求码
     */
    public static void startActionAddNameEditable(Activity activity, long maxFileSize, int requestCode) {
        Intent intent = new Intent(activity, MaterialListActivity.class);
        intent.putExtra("KEY_DATA", maxFileSize);
        intent.putExtra(KEY_OPEN_ADD_NAME_EDIT, true);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_list);
        // initView must run before initData, which installs a click listener on
        // mDocumentMaterialFragment; bindView needs the views found by initView.
        initView();
        bindView();
        EventBus.getDefault().register(this);
        /**
         * 监听材料创建通知，刷新列表
         */
        ACRouter.getACRouter().getmClient().subscribe("ACComponentItemMaterial", "notifyCreated", callback);

        /**
         * 添加按钮
         */
        initData();
    }

    /**
     * 注册监听资源库创建
     */
    private RouterCallback<String> callback = new RouterCallback<String>() {
        @Override
        public void callback(Result<String> result) {
            // Either fragment may be absent, so each is checked before refreshing; both lists
            // refresh because a new material can show on either page.
            if (mDocumentMaterialFragment != null) {
                mDocumentMaterialFragment.refresh();
            }
            if (mPicMaterialFragment != null) {
                mPicMaterialFragment.refresh();
            }
        }
    };

    /**
     * 1.新增（可选）
     * 2.新增（可编辑名称）
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra the limit stays Long.MAX_VALUE, so the size check below never
            // rejects an item.
            maxFileSize = intent.getLongExtra("KEY_DATA", Long.MAX_VALUE);
            boolean isOpenAdd = intent.getBooleanExtra(KEY_OPEN_ADD, false);
            if (isOpenAdd) {
                //选择文件类型
                MaterialTypeSelectListActivity.startAction(this, 9988, new OnResultListener() {
                    @Override
                    public void onResult(int requestCode, int resultCode, Intent data) {
                        // On success the chosen type ("id") and target folder ("KEY_DATA") from
                        // the type list are forwarded to the add screen; a cancel does nothing.
                        if (resultCode == RESULT_OK) {
                            String fileType = data.getStringExtra("id");
                            String folderId = data.getStringExtra("KEY_DATA");
                            // 新增文档
                            AddMateriallActivity.startAction(MaterialListActivity.this, fileType, folderId);
                        }
                    }
                });
            }
            boolean isOpenAddNameEdit = intent.getBooleanExtra(KEY_OPEN_ADD_NAME_EDIT, false);
            if (isOpenAddNameEdit) {
                //新增（可编辑名称）
                AddMateriallNameEditableActivity.startAction(this, null);
            }
            // Pick mode applies only when an add flow was requested; the listener turns a click on
            // a finished item into this activity's result.
            if (isOpenAdd || isOpenAddNameEdit) {
                mDocumentMaterialFragment.setOnItemClickListener(new DocumentMaterialListFragment.OnItemClickListener() {
                    @Override
                    public boolean onRecyclerViewItemClick(View view, JsonObject data, int position) {
                        FileStorageDTO dto = GsonUtil.jsonToBean(data, FileStorageDTO.class);
                        //根据状态跳转
                        if (dto.getStatus() == FileStorageStatusEnum.FAIL.getCode()) {
                            // 失败
                            if (mDocumentMaterialFragment.getDocumentMaterialListFragment() != null) {
                                mDocumentMaterialFragment.getDocumentMaterialListFragment().reUpload(dto);
                            }
                        } else if (dto.getStatus() == FileStorageStatusEnum.UPLODAING.getCode()) {
                            //生成中
                            ToastUtils.show(mCommonActivity, "材料生成中...");
                        } else {
                            if (dto.getFileSize() > maxFileSize) {
                                // The message shows whole megabytes by integer division; with
                                // maxFileSize 5242880 it reads "5M", and with 1572864 (1.5 MiB) it
                                // reads "1M".
                                ToastUtils.show(mCommonActivity, "图片需小于" + maxFileSize / 1024 / 1024 + "M");
                            } else {
                                // The single item is wrapped in a list and serialized, so the
                                // caller always receives a JSON array under "KEY_DATA", here with
                                // one element.
                                Intent intent = new Intent();
                                List<JsonObject> list = new ArrayList<>();
                                list.add(data);
                                intent.putExtra("KEY_DATA", GsonUtil.getJsonStr(list));
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                        return true;
                    }
                });
            }

        }
    }

    @Override
    public void onDestroy() {
        // The same callback instance passed to subscribe must be passed here so the router can
        // match and drop it.
        ACRouter.getACRouter().getmClient().unSubscribe("ACComponentItemMaterial", "notifyCreated", callback);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.material_home_viewpager);
        mDocumentTab = (TextView) findViewById(R.id.document_tab);
        mPicTip = (TextView) findViewById(R.id.pic_tab);
        mRightMenuMaterialBT = (Button) findViewById(R.id.right_menu_material);
        mRightMenuPicBT = (Button) findViewById(R.id.right_menu_pic);
        //设置两个是公用，当前显示页显示，另一页隐藏
        mRightMenuMaterialBT.setOnClickListener(menuClick());
        mRightMenuPicBT.setOnClickListener(menuClick());
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // fragments; after recreation it reattaches the tagged ones without calling getItem, so
        // new instances would never be shown.
        Fragment restoredDocument = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.material_home_viewpager + ":0");
        Fragment restoredPic = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.material_home_viewpager + ":1");
        mDocumentMaterialFragment = restoredDocument instanceof DocumentMaterialFragment
                ? (DocumentMaterialFragment) restoredDocument : DocumentMaterialFragment.newInstance();
        mPicMaterialFragment = restoredPic instanceof PicMaterialFragment
                ? (PicMaterialFragment) restoredPic : PicMaterialFragment.newInstance();
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(mDocumentMaterialFragment);
        fragments.add(mPicMaterialFragment);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
    }

    @NonNull
    private View.OnClickListener menuClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeStatus();
            }
        };
    }

    private void bindView() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 设置当前点击页
                mPosition = position;
                switch (position) {
                    case 0:
                        mPicTip.setTextAppearance(mCommonContext, R.style.toolbarTabItem);
                        mPicTip.setBackgroundResource(R.color.transparent);
                        mDocumentTab.setTextAppearance(mCommonContext, R.style.toolbarTabItem_active);
                        mDocumentTab.setBackgroundResource(R.drawable.shape_toolbar_tab_item_bg);

                        if (!isMaterialEdit) {
                            mDocumentMaterialFragment.setEdit(false);
                            mRightMenuMaterialBT.setText(R.string.edit);
                        } else {
                            mDocumentMaterialFragment.setEdit(true);
                            mRightMenuMaterialBT.setText(R.string.finish);
                        }
                        //用户按钮权限
                        mRightMenuMaterialBT.setVisibility(isRightMenuMaterialBTHide ? View.GONE : View.VISIBLE);
                        mRightMenuPicBT.setVisibility(View.GONE);
                        break;
                    case 1:
                        mDocumentTab.setTextAppearance(mCommonContext, R.style.toolbarTabItem);
                        mDocumentTab.setBackgroundResource(R.color.transparent);
                        mPicTip.setTextAppearance(mCommonContext, R.style.toolbarTabItem_active);
                        mPicTip.setBackgroundResource(R.drawable.shape_toolbar_tab_item_bg);
                        // 图片tab
                        if (!isPicEdit) {
                            mPicMaterialFragment.setEdit(false);
                            mRightMenuPicBT.setText(R.string.edit);
                            // Outside edit mode the footer button is requested hidden when nothing
                            // is chosen; setPicFootBTHide still has the final say.
                            if (mPicMaterialFragment.getChooseList() == 0) {
                                setPicFootBTHide(true);
                            } else {
                                setPicFootBTHide(false);
                            }
                        } else {
                            mPicMaterialFragment.setEdit(true);
                            mRightMenuPicBT.setText(R.string.finish);
                            setPicFootBTHide(false);
                        }

                        //用户按钮权限
                        mRightMenuPicBT.setVisibility(isRightMenuPicBTHide ? View.GONE : View.VISIBLE);
                        mRightMenuMaterialBT.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        /*材料tab */
        mDocumentTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tab of the current page does nothing; otherwise the pager switch
                // triggers onPageSelected, which does the restyling.
                if (mPosition != 0) {
                    mViewPager.setCurrentItem(0);
                }
            }
        });
        /*图片tab */
        mPicTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPosition != 1) {
                    mViewPager.setCurrentItem(1);
                }
            }
        });
    }

    /**
     * 改变编辑状态
     */
    public void changeStatus() {
        // Toggles the current page's flag, mirrors it into the fragment and the button label (edit
        // ↔ finish), then reapplies button visibility as onPageSelected does.
        if (mPosition == 0) {
            // 材料tab
            if (isMaterialEdit) {
                isMaterialEdit = false;
                mDocumentMaterialFragment.setEdit(false);
                mRightMenuMaterialBT.setText(R.string.edit);
            } else {
                isMaterialEdit = true;
                mDocumentMaterialFragment.setEdit(true);
                mRightMenuMaterialBT.setText(R.string.finish);
            }

            //用户按钮权限
            mRightMenuMaterialBT.setVisibility(isRightMenuMaterialBTHide ? View.GONE : View.VISIBLE);
            mRightMenuPicBT.setVisibility(View.GONE);
        } else {
            // 图片tab
            if (isPicEdit) {
                isPicEdit = false;
                mPicMaterialFragment.setEdit(false);
                mRightMenuPicBT.setText(R.string.edit);
                // Leaving edit mode hides the footer button only if no picture is chosen.
                if (mPicMaterialFragment.getChooseList() == 0) {
                    setPicFootBTHide(true);
                } else {
                    setPicFootBTHide(false);
                }
            } else {
                isPicEdit = true;
                mPicMaterialFragment.setEdit(true);
                mRightMenuPicBT.setText(R.string.finish);
                setPicFootBTHide(false);
            }

            //用户按钮权限
            mRightMenuPicBT.setVisibility(isRightMenuPicBTHide ? View.GONE : View.VISIBLE);
            mRightMenuMaterialBT.setVisibility(View.GONE);
        }

    }

    @Subscribe
    public void onEventMainThread(MaterialListEvent event) {
        // The event can first jump to the document page; both lists are then refreshed regardless.
        if (event.isGoDocumentMaterialFragment()) {
            mViewPager.setCurrentItem(0);
        }
        if (mDocumentMaterialFragment != null) {
            mDocumentMaterialFragment.refresh();
        }
        if (mPicMaterialFragment != null) {
            mPicMaterialFragment.refresh();
        }
    }

    /**
     * EventBus payload; goDocumentMaterialFragment defaults to false, so a plain event only
     * refreshes.
     */
    public static class MaterialListEvent {
        private boolean goDocumentMaterialFragment;

        public void setGoDocumentMaterialFragment(boolean goDocumentMaterialFragment) {
            this.goDocumentMaterialFragment = goDocumentMaterialFragment;
        }

        public boolean isGoDocumentMaterialFragment() {
            return goDocumentMaterialFragment;
        }
    }

    /**
     * 设置编辑权限
     *
     * @param rightMenuMaterialBTHide
     */
    public void setRightMenuMaterialBTHide(boolean rightMenuMaterialBTHide) {
        // The material button's visibility is applied at once on any page, and the picture button
        // is hidden only while page 0 is current.
        isRightMenuMaterialBTHide = rightMenuMaterialBTHide;
        //用户按钮权限
        mRightMenuMaterialBT.setVisibility(isRightMenuMaterialBTHide ? View.GONE : View.VISIBLE);
        if (mPosition == 0) {
            //设置两个是公用，当前显示页显示，另一页隐藏
            mRightMenuPicBT.setVisibility(View.GONE);
        }
    }


    public void setRightMenuPicBTHide(boolean rightMenuPicBTHide) {
        isRightMenuPicBTHide = rightMenuPicBTHide;
        // Views change only while the picture page is shown; otherwise the stored flag takes
        // effect in onPageSelected(1).
        if (mPosition == 1) {
            //设置两个是公用，当前显示页显示，另一页隐藏
            //用户按钮权限
            mRightMenuPicBT.setVisibility(isRightMenuPicBTHide ? View.GONE : View.VISIBLE);
            mRightMenuMaterialBT.setVisibility(View.GONE);
        }
    }

    /**
     * 图片页面最后一个按钮显示还是影藏
     * 1.用户选中1个以上则显示
     * 2.编辑情况下就显示
     * 3.数据小于1 不显示
     *
     * @param isHide
     */
    public void setPicFootBTHide(boolean isHide) {
        // Hides when asked and not editing; otherwise shows only if the fragment has data.
        // Example: isHide true, isPicEdit true and getDataSize() 0 fall through to the last branch
        // and hide the button.
        if (isHide && !isPicEdit) {
            // 隐藏按钮
            mPicMaterialFragment.setPicFootBTHide(true);
        } else if (mPicMaterialFragment.getDataSize() > 0) {
            // 显示按钮
            mPicMaterialFragment.setPicFootBTHide(false);
        } else {
            mPicMaterialFragment.setPicFootBTHide(true);
        }
    }

    /**
     * 材料列表状态处理
     * 1.点击了编辑按钮  切page才需要显示
     *
     * @param isHide
     */
    public void setDocumentMaterialEdit(boolean isHide) {
        // Edit mode survives only when isHide is true and the page was already editing; any other
        // call clears isMaterialEdit, while the button label is left as it was.
        if (isHide && isMaterialEdit) {
            mDocumentMaterialFragment.setEdit(true);
        } else {
            isMaterialEdit = false;
            mDocumentMaterialFragment.setEdit(false);
        }
    }

    /**
     * viewpager适配器
     */
    private class FragmentAdapter extends FragmentPagerAdapter {
        /**
         * The initial list is replaced by the one passed to the constructor; getItem is consulted
         * only for positions with no fragment already attached.
         */
        List<Fragment> fragmentList = new ArrayList<Fragment>();

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragmentList = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
