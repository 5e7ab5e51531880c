/*
 * Bottom dialog that lists share targets in a grid and passes the share data to a
 * ThirdShareCreator, which supplies the target items and their actions. Two constructors take
 * ready-made ShareItemBean lists. The other two build the items from a list of target names
 * through the creator, and the last of these also builds fallback text from the service URL. Every
 * constructor ends in init, which copies the values into the creator, inflates the layout, filters
 * the items with ThirdConfigUtils and binds them to the grid. Setters update both the field and
 * the creator, and changes to the item list show only after notifyDataSetChanged.
 */
package com.pelnetro.common.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;

import com.pelnetro.common.R;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.detail.ArticleDTO;
import com.pelnetro.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShareDialogNew extends Dialog {

    /**
     * 上下文对象 启动Activity用
     */

    protected Activity mActivity;
    protected Context mContext;
    /**
     * 根view 就是这个布局的根节点
     */
    protected View mView;
    /**
     * Share values held here until init passes them to the creator.
     */
    private String title = null;
    private String content = null;
    private String pic = null;
    private String url = null;
    private String weiboContent = null;
    /**
     * 取消按钮
     */
    private Button shareCancelBtn;
    /**
     * 显示的ITEM列表
     */
    private List<ShareItemBean> lstImageItem = new ArrayList<ShareItemBean>();
    /**
     * Stays null when the dialog was built with a null item list.
     */
    private ShareDialogAdapter adapter;

    /**
     * 每行列数
     */
    private int columnNum;

    private String shareId;
    private String categoryId;
    private ThirdConfigUtils thirdConfigUtils = new ThirdConfigUtils();

    /**
     * The delegating getters and the listener setters all go through this object.
     */
    private ThirdShareCreator thirdShareCreator;

    public ShareDialogNew(Context context, String title, String content, String pic, String url, String shareId, String categoryId, ArrayList<ShareItemBean> lstItemBean,int columnNum) {
        super(context, R.style.common_dialog);
        this.shareId = shareId;
        this.categoryId = categoryId;
        // The cast means the context passed in must be an Activity.
        mActivity = (Activity) context;
        this.mContext = context;
        this.title = title;
        this.content = content;
        this.pic = pic;
        this.url = url;
        // The list is used as given. A null list leaves the grid without an adapter, and add and
        // remove then return early.
        this.lstImageItem = lstItemBean;
        this.columnNum = columnNum;
        init();
    }

    /**
     *
     * @param title 标题
     * @param content 内容
     * @param pic 图片url
     * @param url  最终要打开的URL
     * @param lstItemBean 显示的内容数组
     * @param columnNum 列数目
     */
    public ShareDialogNew(Context context, String title, String content, String pic, String url, ArrayList<ShareItemBean> lstItemBean, int columnNum) {
        super(context, R.style.common_dialog);
        mActivity = (Activity) context;
        this.mContext = context;
        this.title = title;
        this.content = content;
        this.pic = pic;
        this.url = url;
        this.lstImageItem = lstItemBean;
        this.columnNum = columnNum;
        init();
    }

    /**
     * @param context
     * @param title
     * @param content
     * @param pic
     * @param url
     * @param thirds   分享类型列表
     * @param columnNum
     */
    public ShareDialogNew(Context context, String title, String content, String pic, String url, List<String> thirds, int columnNum) {
        // Items come from the creator for the listed target names. The creator exists before init
        // runs, so init reuses it.
        super(context, R.style.common_dialog);
        mActivity = (Activity) context;
        this.mContext = context;
        this.title = title;
        this.content = content;
        this.pic = pic;
        this.url = url;

        //构建三方数据
        thirdShareCreator = new ThirdShareCreator(mActivity,this,null);
        lstImageItem  =  thirdShareCreator.getShareItemBeans(thirds);


        this.columnNum = columnNum;
        init();
    }

    /**
     * 构造
     *
     * @param context
     * @param title
     * @param text
     * @param pic
     * @param url
     * @param thirds
     * @param columnNum
     * @param articleDTO
     * @param shareId
     * @param type
     */
    public ShareDialogNew(Context context, String title, String text, String pic, String url, List<String> thirds, int columnNum, ArticleDTO articleDTO, String shareId, String type) {
        super(context, R.style.common_dialog);
        mActivity = (Activity) context;
        this.mContext = context;
        this.title = title;

        //处理一下:如果没有传主体，那么就传服务咨询地址
        if(TextUtils.isEmpty(text)){
            String serviceUrl = CommonConfig.getServiceUrl();
            String[] split = serviceUrl.split("://");
            if (split != null && split.length > 0) {
                text = split[split.length-1];
            }
        }
        this.content = text;
        this.pic = pic;
        this.url = url;
        //构建三方数据
        thirdShareCreator = new ThirdShareCreator(mActivity,this,articleDTO,shareId,type,null);
        this.shareId = shareId;
        this.shareType = type;
        lstImageItem  =  thirdShareCreator.getShareItemBeans(thirds);

        this.columnNum = columnNum;
        init();
    }




    /**
     * Creates the creator if a constructor did not, so the setters below can always use it.
     * shareId, categoryId, shareType and weiboContent hold only what a constructor set here, and
     * their setters forward later values to the creator.
     */
    public void init() {
        if(thirdShareCreator==null){
            thirdShareCreator = new ThirdShareCreator(mActivity,this,null);
        }
        thirdShareCreator.setContent(content);
        thirdShareCreator.setPic(pic);
        thirdShareCreator.setShareId(shareId);
        thirdShareCreator.setCategoryId(categoryId);
        thirdShareCreator.setTitle(title);
        thirdShareCreator.setUrl(url);
        thirdShareCreator.setShareType(shareType);
        thirdShareCreator.setWeiboContent(weiboContent);

        // setContentView has to run before initView, which finds the grid through the dialog
        // rather than through root.
        mView = LayoutInflater.from(mContext).inflate(this.getLayoutID(), null);
        this.setContentView(mView);
        this.initView(mView);
        // shareCancelBtn is assigned in initView, so a subclass that overrides initView has to set
        // it.
        shareCancelBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dismiss();
            }
        });
        setGravity();
    }

    // 根据需要 自行修改位移参数来显示底部弹窗的位置
    protected void setGravity() {
        // Zero decor padding plus MATCH_PARENT width lets the dialog span the full screen width at
        // the bottom edge.
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }

    // 显示的布局 可以重写这个方法来定制自己的弹出窗UI
    protected void initView(View root) {
        shareCancelBtn = (Button) root.findViewById(R.id.share_cancel_btn);
        GridView girdview = (GridView) findViewById(R.id.share_dialog_gridview);
        girdview.setNumColumns(columnNum);
        // With a null list the adapter is never created, so notifyDataSetChanged then only filters.
        if (lstImageItem == null) {
            LogUtils.i("ShareDialogNew","lstImageItem未初始化");
            return;
        }

        // Filtering runs before the adapter is made; notifyDataSetChanged repeats it after the
        // list changes.
        thirdConfigUtils.fliterShareItems(lstImageItem);
        adapter = new ShareDialogAdapter(mContext, lstImageItem);
        girdview.setSelector(new ColorDrawable(0));// 设置点击时的背景颜色
        girdview.setAdapter(adapter);
        girdview.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Reads from the same list object the adapter shows, so positions agree once
                // changes are followed by notifyDataSetChanged.
                View.OnClickListener onClickListener = lstImageItem
                        .get(position).getOnClickListener();
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
            }
        });

    }

    protected int getLayoutID() {
        return R.layout.activity_share_dialog_new;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dialog passes here the touches that no view inside it handles, and a press among them
        // closes the dialog.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dismiss();
        }
        return super.onTouchEvent(event);
    }


    /**
     * Null unless the ten-argument constructor or setShareType sets it; init reads it like the
     * fields above.
     */
    private String shareType;
    @Override
    public void show() {
        super.show();
    }



    /**
     * Only the field and the creator change; the item list is left as it is.
     */
    public void setContent(String content) {
        this.content = content;
        thirdShareCreator.setContent(content);
    }

    public void setWeiboContent(String weiboContent) {
        this.weiboContent = weiboContent;
        thirdShareCreator.setWeiboContent(weiboContent);
    }


    /**
     * These getters delegate to the creator, for example to get an item to pass to
     * addShareItemBean.
     */
    public ShareItemBean getWechatShareItemBean() {
        return thirdShareCreator.getWechatShareItemBean();
    }

    public ShareItemBean getWechatCircleShareItemBean() {
        return thirdShareCreator.getWechatCircleShareItemBean();
    }

    public ShareItemBean getQQShareItemBean() {
        return thirdShareCreator.getQQShareItemBean();
    }

    public ShareItemBean getWeiboShareItemBean() {
        return thirdShareCreator.getWeiboShareItemBean();
    }

    public ShareItemBean getReportShareItemBean() {
        return thirdShareCreator.getReportShareItemBean();
    }

    public ShareItemBean getQrcodeShareItemBean() {
        return thirdShareCreator.getQrcodeShareItemBean();
    }

    public ShareItemBean getCopyUrlShareItemBean() {
        return thirdShareCreator.getCopyUrlShareItemBean();
    }

    public ShareItemBean getBlackListShareItemBean() {
        return thirdShareCreator.getBlackListShareItemBean();
    }

    public  ShareItemBean getToIMShareItemBean(){
        return thirdShareCreator.getToIMShareItemBean();
    };

    /**
     * 获取shareId
     *
     * @return
     */
    public String getShareId() {
        return shareId;
    }

    /**
     * 设置shareId
     *
     * @param shareId
     */
    public void setShareId(String shareId) {
        this.shareId = shareId;
        thirdShareCreator.setShareId(shareId);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        thirdShareCreator.setCategoryId(categoryId);
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
        thirdShareCreator.setShareType(shareType);
    }

    /**
     * Filters the current list again and redraws the grid. Without an adapter only the filter
     * runs.
     */
    public void notifyDataSetChanged(){
        thirdConfigUtils.fliterShareItems(lstImageItem);
        if(adapter!=null)
            adapter.notifyDataSetChanged();
    }

    /**
     * 获取lstImageItem
     * @return
     */
    public List<ShareItemBean> getLstImageItem(){
        return lstImageItem;
    }

    /**
     * 加入ShareItemBean
     * @param shareItemBean
     * @param position
     */
    public void addShareItemBean(ShareItemBean shareItemBean,int position){
        // Any item with the same id is removed first, so adding it again moves it and does not
        // duplicate it. The size is checked after that removal: with 3 items, position 1 inserts
        // the item second and position 5 appends it as fourth. The item needs a non-null id for
        // remove, and position must not be negative.
        if(lstImageItem==null)
            return;
        remove(shareItemBean.getId());
        if(lstImageItem.size()>=position){
            lstImageItem.add(position,shareItemBean);
        }else{
            lstImageItem.add(shareItemBean);
        }
    }

    /**
     * 加入ShareItemBean
     * @param shareItemBean
     */
    public void addShareItemBean(ShareItemBean shareItemBean){
        // Removes any item with the same id as above, then appends the new one at the end.
        if(lstImageItem==null)
            return;
        remove(shareItemBean.getId());
        lstImageItem.add(shareItemBean);
    }

    /**
     * 移除shareitembean
     * @param id
     */
    public void remove(String id){
        // Removes every item whose id equals id; the id has to be non-null.
        if(lstImageItem==null)
            return;
        Iterator<ShareItemBean> iterator =  lstImageItem.iterator();
        while (iterator.hasNext()){
            if(id.equals(iterator.next().getId()))
                iterator.remove();
        }
    }

    /**
     * Goes straight to the creator, which init has always set by the time this can be called.
     */
    public void setOnSuccessListener(OnSuccessListener onSuccessListener){
        thirdShareCreator.setOnSuccessListener(onSuccessListener);
    }

    public void setOnFavSuccessListener(OnFavSuccessListener onFavSuccessListener) {
        thirdShareCreator.setOnFavSuccessListener(onFavSuccessListener);
    }


    protected String getShareSuccessUrl(){
        return "";
    }
    public void release(){

    }



    /**
     * Handed to the creator through setOnSuccessListener.
     */
    public static interface OnSuccessListener{
        void success(String response);
    }

    /**
     * Handed to the creator through setOnFavSuccessListener.
     */
    public interface OnFavSuccessListener {
        void success(boolean isShared);
    }

}
