/*
 * Hosts the message list in message_list_fl. It first adds a MessageView child and then, when
 * MESSAGE_IS_IMENABLE (default true) is on, asks the router for the IM message view and swaps it
 * in on success. The add happens only when the child manager holds no fragments, so children
 * restored by the system are kept rather than duplicated. Each view creation with IM enabled
 * requests a new view under a newly generated id.
 */
package com.pelnetro.bigapp.component.accommponentitemmessage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accommponentitemmessage.R;
import com.pelnetro.common.activity.CommonFragment;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.common.utils.UUIDGenerator;

import org.greenrobot.eventbus.EventBus;

public class MessagePageFragment extends CommonFragment {

    public static Fragment getPage(){
        return new MessagePageFragment();
    }
    View mRootView;
    private MessageView messageView;

    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_message_page, container, false);
        initView();
        return mRootView;
    }

    private void initView() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // A null or empty fragment list both count as a first creation.
        if(fragmentManager.getFragments()==null || fragmentManager.getFragments().size()==0) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            messageView = new MessageView();
            transaction.add(R.id.message_list_fl, messageView);
            transaction.commit();
        }
        //判断是否启用IM，显示IM模块
        boolean isIm = (Boolean) SharedPreferencesUtil.get(mContext, "MESSAGE_IS_IMENABLE", true);
        // Runs even when children were restored, so a restored child is replaced by a newly
        // requested IM view.
        if(isIm){
            getImMessage();
        }
    }

    String instanceId;

    private void getImMessage(){
        // A new id on every call, not shared with any other fragment.
        instanceId = new UUIDGenerator().generate();
        String URL = "ACComponentItemIM://method/getMsgViewNoBar?id=" + instanceId;
        ACRouter.getACRouter().getmClient().invoke(getContext(), new ACUri(URL), new RouterCallback<Fragment>() {
            @Override
            public void callback(Result<Fragment> result) {
                // 返回码0表示成功
                if (result != null && result.getCode() == 0) {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    Fragment fragment = result.getData();
                    // Replaces the default list, or any restored child, with the IM fragment in the
                    // same container; on a failed result MessageView stays shown.
                    transaction.replace(R.id.message_list_fl, fragment);
                    transaction.commit();
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment from the default EventBus after the base teardown.
        EventBus.getDefault().unregister(this);
    }

}
