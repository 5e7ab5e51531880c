/*
 * The launch screen on BaseStartActivity: it fills the splash images and answers the base class's
 * two next-step hooks by routing through ACRouter, either to the welcome pages or to the main tab
 * bar.
 */
package com.pelnetro.bigapp.component.accomponentstart;

import android.os.Bundle;
import android.widget.ImageView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentstart.base.BaseStartActivity;

/**
 * The launcher: the splash with its logo; then the welcome pages (first launch) or the main tab bar.
 */
public class StartActivity extends BaseStartActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate returns, so everything the base onCreate does runs while the
        // flag is still unset.
        startPageInit = true;
    }

    @Override
    public void startWelcomeActivity() {
        route("ACComponentWelcome://activity/startPage");
    }

    @Override
    public void startMainActivity() {
        route("ACComponentTabbarContainer://method/startMain");
    }

    private void route(String uri) {
        // The route's result is ignored; nothing here reacts if the route fails.
        ACRouter.getACRouter().getmClient().invoke(this, new ACUri(uri), new RouterCallback() {
            @Override
            public void callback(Result result) {
            }
        });
    }

    @Override
    public void showAdBackground(ImageView ivBackground) {
        // Both images are fixed drawables of this component, not the cached ad.
        ivBackground.setImageResource(R.drawable.start_background);
    }

    @Override
    public void showBottomLogo(ImageView ivBottomLogo) {
        ivBottomLogo.setImageResource(R.drawable.start_bottom_logo);
    }

    @Override
    public void showMarketLogo(ImageView ivMarketLogo) {
    }
}
