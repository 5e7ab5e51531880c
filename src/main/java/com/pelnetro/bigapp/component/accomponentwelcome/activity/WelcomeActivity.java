/*
 * Shows the welcome pager and then moves on to the main screen. The getImages override supplies
 * drawable ids built from the android array under welcomeImage in StaticApplication.appConfig, and
 * showImage wraps each page view. The exit path, onButtonClikc, runs when there are no images,
 * when the last page is clicked, or from the login button. It routes to startMain, records that
 * the welcome was shown and finishes.
 */
package com.pelnetro.bigapp.component.accomponentwelcome.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentwelcome.R;
import com.pelnetro.bigapp.component.accomponentwelcome.base.BaseWelcomeActivity;
import com.pelnetro.bigapp.component.accomponentwelcome.utils.NetworkImageHolderView;
import com.pelnetro.common.StaticApplication;
import com.pelnetro.common.utils.EUExUtil;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.common.utils.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 应用欢迎页
 */
public class WelcomeActivity extends BaseWelcomeActivity{

    /**
     * login button
     */
    private Button loginBtn ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// On KitKat and later the status bar is made translucent with a transparent tint, so content
	// can draw behind it.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	    SystemBarTintManager tintManager = new SystemBarTintManager(this);
	    // 激活状态栏设置
	    tintManager.setStatusBarTintColor(Color.TRANSPARENT);
	    tintManager.setStatusBarTintEnabled(true);
	}
	setStatusBarTextColor(false, true);
	loginBtn = (Button) findViewById(R.id.login_bt) ;
	// The login button starts hidden, and its click leads to the same exit as the pager.
	loginBtn.setVisibility(View.GONE);
	loginBtn.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) { onButtonClikc(); }
	});
    }

    /**
     * get the view collection
     * @return
     */
    @Override
    public List<Integer> getImages() {
	List<Integer> list = new ArrayList<>() ;
	try {
	    // Each array entry is a resource name resolved to a drawable ID after EUExUtil.init, in
	    // array order, so names a and b give two IDs. Any exception, such as a missing
	    // welcomeImage or android key, is swallowed and keeps the IDs added before it.
	    JSONArray images = StaticApplication.appConfig.getJSONObject("welcomeImage").getJSONArray("android");
	    EUExUtil.init(this);
	    for (int i=0;i<images.length();i++){
		list.add(EUExUtil.getResDrawableID(images.getString(i))) ;
	    }
	} catch (Exception e) { } //no need to do anything

	// With no images, the exit runs from inside this getter.
	if (list == null || list.size() == 0){ onButtonClikc(); }
	return list;
    }

    @Override
    public void onPageChange(int position) {

    }

    /**
     * click view page
     * @param position
     */
    @Override
    public void onPageClick(int position) {
	// Only a click on the last page leaves, so with three images position 2 exits. The list is
	// rebuilt from config on each click.
	if (position == getImages().size() - 1){
	    onButtonClikc();
	}
    }

    @Override
    public NetworkImageHolderView showImage(View view, int viewType, final int position) {
	// viewType and position are not used, and each page gets a fresh holder for its view.
	return new NetworkImageHolderView(view);
    }

    /**
     * 按钮跳转
     */
    private void onButtonClikc(){
	// Asks the router for method startMain under the ACComponentTabbarContainer scheme, and the
	// empty callback discards the result.
	ACUri uri = new ACUri("ACComponentTabbarContainer://method/startMain");
	ACRouter.getACRouter().getmClient().invoke(this, uri, new RouterCallback() {
	    @Override
	    public void callback(Result result) {}
	});
	// Saves hasShowed under the names app_start_config and welcome, then finish closes this
	// screen.
	SharedPreferencesUtil.save(WelcomeActivity.this , "app_start_config" , "welcome" , "hasShowed") ;
	finish();
    }

}
