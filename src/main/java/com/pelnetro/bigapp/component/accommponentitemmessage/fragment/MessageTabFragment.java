/*
 * Shows the same message container as the page version, but uses an instanceId passed through
 * createNew's arguments. The IM view it requests therefore belongs to the instance the parent tab
 * screen created. The default MessageView and the IM request both happen only on a first creation
 * with no child fragments; after a restore the existing children stay and no router call is made.
 * On success one transaction removes the MessageView and adds the IM fragment.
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

import org.greenrobot.eventbus.EventBus;

public class MessageTabFragment extends CommonFragment {

    public static Fragment createNew(String instanceId){
        MessageTabFragment fragment = new MessageTabFragment();
        Bundle args = new Bundle();
        // Stored in the arguments so it survives recreation; initView reads it back.
        args.putString("instanceId", instanceId);
        fragment.setArguments(args);
        return fragment;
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
        // Requires the arguments set by createNew; the key must match the one used there.
        instanceId = getArguments().getString("instanceId");
        FragmentManager fragmentManager = getChildFragmentManager();
        boolean isEmpty = fragmentManager.getFragments()==null || fragmentManager.getFragments().size()==0;
        if(isEmpty) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            messageView = new MessageView();
            transaction.add(R.id.message_list_fl, messageView);
            transaction.commit();
        }
        //判断是否启用IM，显示IM模块
        boolean isIm = (Boolean) SharedPreferencesUtil.get(mContext, "MESSAGE_IS_IMENABLE", true);
        // isEmpty also gates the IM call, so messageView has been set by the block above whenever
        // this request is made.
        if(isIm && isEmpty){
            getImMessage();
        }
    }

    String instanceId;

    private void getImMessage(){
        String URL = "ACComponentItemIM://method/getMsgViewNoBar?id=" + instanceId;
        ACRouter.getACRouter().getmClient().invoke(getContext(), new ACUri(URL), new RouterCallback<Fragment>() {
            @Override
            public void callback(Result<Fragment> result) {
                // 返回码0表示成功
                if (result != null && result.getCode() == 0) {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    Fragment fragment = result.getData();
                    // Removes exactly the default list and adds the IM fragment in the same
                    // commit, so the swap happens in one step.
                    transaction.remove(messageView);
                    transaction.add(R.id.message_list_fl, fragment);
                    transaction.commit();
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
