/*
 * Provides one shared router object whose nested client forwards each route call to the service
 * proxy manager singleton and each subscription change to the subject table singleton. Stubs
 * registered through the router go to the same proxy manager that the client's invoke calls use.
 */
package com.melverio.router;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.uri.ACUri;

public class ACRouter {

    /**
     * Shared by both static accessors. It is created on the first call to either accessor and then
     * kept.
     */
    private static ACRouter mCorRouter;
    private Client mClient;

    private ACRouter() {
        // Each router owns one client, so every caller of getmClient on the shared router gets the
        // same client object.
        mClient = new Client();
    }

    /**
     * Get the router instance.
     *
     * @return the router instance.
     */
    public static ACRouter getCorRouter() {
        if (mCorRouter == null) {
            mCorRouter = new ACRouter();
        }
        return mCorRouter;
    }

    /**
     * Get the router instance.
     *
     * @return the router instance.
     */
    public static ACRouter getACRouter() {
        // Same lazy creation on the same field as getCorRouter, so both accessors return one
        // object.
        if (mCorRouter == null) {
            mCorRouter = new ACRouter();
        }
        return mCorRouter;
    }

    /**
     * 注册一个ServiceStub，用于生成调用目标代理
     *
     * @param stub
     */
    public void regist(ServiceStub stub) {

        // A null stub is dropped silently rather than passed on to the proxy manager.
        if (stub == null) {
            return;
        }
        ServiceProxyManager.getInstance().regist(stub);
    }

    /**
     * Create a routing rule from the given config string.
     *
     * @return the routing rule.
     */
    private ACUri createRule(String ruleConfig) {
        return new ACUri(ruleConfig);
    }

    public Client getmClient(){
        return mClient;
    }

    /**
     * Holds no state of its own; each method only forwards its arguments to a singleton.
     */
    public static class Client {

        /**
         * 根据ACRule执行路由对应的方法
         *
         * @param acRule
         */
        public void invoke(ACUri acRule, RouterCallback routerCallback) {
            ServiceProxyManager.getInstance().invoke(acRule, routerCallback);
        }

        /**
         * 根据ACRule执行路由对应的方法
         *
         * @param activity
         * @param acRule
         */
        public void invoke(Context activity, ACUri acRule, RouterCallback routerCallback) {
            ServiceProxyManager.getInstance().invoke(activity, acRule, routerCallback);

        }

        /**
         * Same forwarding as the Context overload, with a support-library fragment as the first
         * argument.
         */
        public void invoke(Fragment fragment, ACUri acRule, RouterCallback routerCallback) {
            ServiceProxyManager.getInstance().invoke(fragment, acRule, routerCallback);
        }

        /**
         * Subscribing and unsubscribing both pass key, tag and callback straight to the subject
         * table singleton; the client keeps no record of them.
         */
        public void subscribe(String key, String tag, RouterCallback callback) {
            SubjectTable.getInstance().subscribe(key, tag, callback);
        }

        public void unSubscribe(String key, String tag, RouterCallback callback) {
            SubjectTable.getInstance().unSubscribe(key, tag, callback);
        }
    }
}
