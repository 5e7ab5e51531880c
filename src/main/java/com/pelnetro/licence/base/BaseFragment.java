/*
 * Base fragment that injects and attaches a presenter when attached, inflates and binds its layout
 * once, and registers with EventBus only when the class carries @SetEventBus. It tracks whether
 * the fragment is resumed and whether the user can see it, and reports changes through
 * onVisibilityChanged. It also pushes this fragment, or another one, into the host activity's
 * fragment container under a back-stack name. It remembers that name in stackName so that the next
 * push first pops back to it. A fragment set as the target is told through onFragmentResult when
 * this one is destroyed.
 */
package com.pelnetro.licence.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.view.LoadingDialog;
import com.pelnetro.licence.view.RefreshHeaderView;

import app.di.FragmentComponent;
import app.di.FragmentComponentImpl;
import module.FragmentModule;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<P extends BaseFragmentPresenter> extends ExceptionFragment implements PtrHandler {

    /**
     * Fragment name key
     */
    public static final String KEY_FRAGMENT_NAME = "com.hy.fragmentname.key";
    /**
     * Key of the back stack name the Fragment was added under
     */
    public static final String KEY_STACK_NAME = "com.hy.fragment.stackName";
    /**
     * Set to true only by addFragment, and not by addChildFragment.
     */
    public static final String KEY_FRAGMENT_IS_SECOND = "FRAGMENT_IS_SECOND";
    @Inject
    protected P presenter;
    protected View rootView2;
    private Unbinder unbinder;
    /**
     * The back stack name the Fragment was added under
     */
    private String stackName;
    /**
     * Built lazily by getFragmentComponent.
     */
    private FragmentComponent fragmentComponent;
    /**
     * True if the fragment is visible
     */
    private boolean userVisible;
    /**
     * Set true only after this class inflates the layout itself in onCreateView.
     */
    private boolean created = false;
    private boolean resumed;//Fragment是否处于resume状态
    private ProgressDialog progressDialog;
    private ViewStub viewStub;
    private View stubView;
    private LoadingDialog loadingDialog;
    /**
     * Cast from the context in onAttach, so the host must be an Activity or a ClassCastException
     * is thrown.
     */
    private Activity attachedActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedActivity = (Activity) context;
        // The subclass must assign presenter in injectComponent, because attach is called on it
        // immediately after.
        injectComponent();
        presenter.attach(this);
    }

    public Activity getHostActivity() {
        // Falls back to getActivity when onAttach has not stored an activity yet.
        return attachedActivity != null ? attachedActivity : getActivity();
    }

    protected void initPresenterData(@Nullable Bundle savedInstanceState) {
        // Receives getArguments(), which holds the stack name, fragment name and flag when the
        // fragment was added through the helpers below.
        presenter.onPrepare(savedInstanceState);
    }

    /**
     * 初始化构建者模式
     */
    protected abstract void injectComponent();


    public void setRefreshHeaderView(PtrFrameLayout mPtrFrame) {
        if (mPtrFrame != null) {
            RefreshHeaderView header = new RefreshHeaderView(getContext());
            mPtrFrame.setHeaderView(header);
            mPtrFrame.addPtrUIHandler(header);
            mPtrFrame.setLoadingMinTime(1000);
            // Unlike the activity version, this version also starts a refresh at once and makes
            // this fragment the handler, so onRefreshBegin is called. Because of
            // setPullToRefresh(false), later refreshes start when the finger is released, not
            // while pulling.
            mPtrFrame.setDurationToCloseHeader(1500);
            mPtrFrame.setPullToRefresh(false);
            mPtrFrame.autoRefresh(true);
            mPtrFrame.setPtrHandler(this);
        }
    }

    /**
     * 返回 Fragment 的布局 id
     */
    protected abstract int getLayoutId();

    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // If the superclass already supplies a view, it is returned unchanged and none of the
        // setup below runs.
        rootView2 = super.onCreateView(inflater, container, savedInstanceState);
        // Because onDestroyView clears rootView2, a recreated view goes through this whole block
        // again, including presenter.onCreate and EventBus registration.
        if (rootView2 == null) {
            // getLayoutId() supplies the layout resource inflated here.
            rootView2 = inflater.inflate(getLayoutId(), container, false);
            setRootView(rootView2);
            unbinder = ButterKnife.bind(this, rootView2);
            onViewCreated();
            created = true;
            initPresenterData(getArguments());
            // A clickable root takes touches on its empty areas, so they do not reach views of
            // fragments stacked beneath it in the same container.
            rootView2.setClickable(true);
            presenter.onCreate(savedInstanceState);
            //注册Event
            if (getClass().isAnnotationPresent(SetEventBus.class)) {
                LogUtils2.logError("BaseFragment EventBus ======> 注册");
                EventBus.getDefault().register(this);
            }
        }
        return rootView2;
    }

    protected FragmentComponent getFragmentComponent() {
        // If building throws, the trace is printed and null is returned; the field stays null, so
        // the next call tries again.
        try {
            if (fragmentComponent == null) {
                fragmentComponent = FragmentComponentImpl.builder()
                        .setDependencies(DzzzApplication.getComponent())
                        .setFragmentModule(new FragmentModule(this)).build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fragmentComponent;
    }

    /**
     * 其他界面刷新数据调用
     */
    protected void onFragmentResult(int requestCode) {
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        presenter.onResume();
        // Reports visible only when the visibility hint is set, while onPause always reports
        // hidden.
        if (getUserVisibleHint()) {
            onVisibilityChanged(true);
        }
    }

    @Override
    public void onPause() {
        onVisibilityChanged(false);
        resumed = false;
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        // unbinder is null when the superclass supplied the view, because binding only happens in
        // the inflate branch.
        if (unbinder != null) {
            unbinder.unbind();
        }
        Fragment target2 = getTargetFragment();
        // The fragment that targeted this one gets the request code so it can reload its data when
        // this one closes.
        if (target2 != null && target2 instanceof BaseFragment) {
            ((BaseFragment) target2).onFragmentResult(getTargetRequestCode());
        }
        if (rootView2 != null && rootView2.getParent() != null) {
            ((ViewGroup) rootView2.getParent()).removeView(rootView2);
        }
        super.onDestroy();
    }

    /**
     * Follows ContextWrapper base contexts recursively until it reaches a FragmentActivity; for
     * example, a theme wrapper around an activity resolves in one step. Any other chain yields
     * null.
     */
    private static FragmentActivity getFragmentActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof FragmentActivity) {
            return (FragmentActivity) context;
        }
        if (context instanceof ContextWrapper) {
            return getFragmentActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Does nothing when the context does not lead to a FragmentActivity.
     */
    public void addFragment(Context context) {
        FragmentActivity activity2 = getFragmentActivity(context);
        if (activity2 != null) {
            addFragment(activity2, null);
        }
    }

    public void addFragment(Context context, Bundle args) {
        FragmentActivity activity2 = getFragmentActivity(context);
        if (activity2 != null) {
            addFragment(activity2, args);
        }
    }

    /**
     * 把当前 Fragment使用托管Activity 添加到堆栈进行显示
     *
     * @param activity 托管Activity
     * @param args     需要传递的值
     */
    public void addFragment(FragmentActivity activity, Bundle args) {
        addFragment(activity, R.id.fragment_container, args, null, null);
    }


    /**
     * 把当前 Fragment使用托管Activity 添加到堆栈进行显示
     *
     * @param activity  托管Activity
     * @param stackName 堆栈名称
     * @param args      需要传递的值
     */
    public void addFragment(FragmentActivity activity, int fragmentContainer, Bundle args,
                            String stackName, String fragmentName) {
        // If this fragment was added before, the stack is first popped back to and including that
        // entry.
        if (!TextUtils.isEmpty(this.stackName)) {
            popBackStackTo(this.stackName);
            this.stackName = null;
        }

        if (args == null)
            args = new Bundle();
        if (stackName == null) {
            // A missing name is built by concatenating the current millis and the hash code as
            // text; for example, 5000 and 42 give "500042".
            stackName = "" + System.currentTimeMillis() + hashCode();
        }
        args.putString(KEY_STACK_NAME, stackName);
        this.stackName = stackName;

        if (fragmentName == null)
            fragmentName = stackName;
        args.putString(KEY_FRAGMENT_NAME, fragmentName);
        args.putBoolean(KEY_FRAGMENT_IS_SECOND, true);
        // With a null activity the names are still recorded in stackName, but nothing is
        // committed.
        if (activity != null) {
            setArguments(args);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack(this.stackName);
            transaction.add(fragmentContainer, this, fragmentName);
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
            transaction.addToBackStack(stackName);
            transaction.commitAllowingStateLoss();
            // Running the pending transactions makes the fragment added by the time this method
            // returns.
            activity.getSupportFragmentManager().executePendingTransactions();
        }
    }


    /**
     * 把当前 Fragment添加到之前的堆栈进行显示
     *
     * @param fragment 子fagment
     * @param args     需要传递的值
     */
    @Deprecated
    public void addChildFragment(Fragment fragment, Bundle args) {
        addChildFragment(fragment, args, null, null);
    }

    private void addChildFragment(Fragment fragment, Bundle args, String fragmentName) {
        addChildFragment(fragment, args, null, fragmentName);
    }

    /**
     * 把当前 Fragment添加到之前的堆栈进行显示
     *
     * @param fragment  子fagment
     * @param args      需要传递的值
     * @param stackName 堆栈名称
     */
    private void addChildFragment(Fragment fragment, Bundle args, String stackName, String fragmentName) {
        // All the shorter overloads end here with the default container R.id.fragment_container.
        addChildFragment(fragment, R.id.fragment_container, args, stackName, fragmentName);
    }

    /**
     * 把当前 Fragment添加到之前的堆栈进行显示
     *
     * @param fragment  子fagment
     * @param args      需要传递的值
     * @param stackName 堆栈名称
     */
    public void addChildFragment(Fragment fragment, int fragmentContainer, Bundle args, String stackName, String fragmentName) {
        // This checks only for null, while addFragment also skips an empty name.
        if (this.stackName != null) {
            popBackStackTo(this.stackName);
            this.stackName = null;
        }

        if (args == null)
            args = new Bundle();
        if (stackName == null) {
            // The generated name uses the child's hash code, not this fragment's.
            stackName = "" + System.currentTimeMillis() + fragment.hashCode();
        }
        args.putString(KEY_STACK_NAME, stackName);
        // The child's stack name is kept here, so the next add from this fragment pops back to and
        // including that child first.
        this.stackName = stackName;
        if (fragmentName == null)
            fragmentName = stackName;
        args.putString(KEY_FRAGMENT_NAME, fragmentName);
        FragmentActivity hostActivity = getActivity();
        if (hostActivity != null) {
            // The child is added through the host activity's fragment manager, not this fragment's
            // child manager.
            FragmentTransaction transaction = hostActivity.getSupportFragmentManager()
                    .beginTransaction();
            fragment.setArguments(args);
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
            transaction.add(fragmentContainer, fragment, fragmentName);
            transaction.addToBackStack(stackName);
            transaction.commitAllowingStateLoss();
            FragmentManager fmg = hostActivity.getSupportFragmentManager();
            fmg.executePendingTransactions();
        }
    }

    /**
     * 回退到(包括)某个 Fragment，当该 Fragment 的堆栈所在的 Activity 是该 Fragment 所在的Activity
     * 时该方法才能调用。
     *
     * @param stackName 被回退到fragment的stackName
     */
    public void popBackStackTo(String stackName) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Pops synchronously, with the named entry included; nothing is popped if the name is
            // not on the stack, and nothing happens if the fragment is detached.
            activity.getSupportFragmentManager().popBackStackImmediate(stackName,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * 弹出一个fragment
     */
    public void popBackStack() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * Return the userVisible flag to allow better decisions on if heavy processing should be
     * performed.
     */
    protected boolean isUserVisible() {
        return userVisible;
    }

    protected boolean isCreated() {
        return created;
    }

    /**
     * 获取 resume状态
     */
    protected boolean isFragmentResumed() {
        return resumed;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Nothing checks created here, so an onVisibilityChanged override must not assume the
        // views exist yet.
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        onVisibilityChanged(isVisibleToUser);
    }

    /**
     * 当对用户可见或不可见时调用
     *
     * @param isVisible
     */
    protected void onVisibilityChanged(boolean isVisible) {

    }

    protected void onViewCreated() {
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Lets a pull start whatever the scroll position of the content.
        return true;
    }


    /**
     * Unlike the activity dialog, these dialogs cannot be cancelled unless showLoading(boolean) is
     * passed true. The dialog is built from getActivity(), so call them only while attached.
     */
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setMessage(msg);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public void showLoading2() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public void showLoading(boolean Cancel) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setCancelable(Cancel);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }


    public void closeLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public String emptyIfNull(String s) {
        // TextUtils.isEmpty is true for null and for "", and both cases return "".
        if (!TextUtils.isEmpty(s))
            return s;
        else
            return "";
    }

    public String emptyIfNull2(String str) {
        // Maps null to an empty string and returns any other value unchanged.
        return str == null ? "" : str;
    }

    @Override
    public void onDestroyView() {
        if (getClass().isAnnotationPresent(SetEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
        closeLoading();
        // Clearing the root makes the next onCreateView inflate and set everything up again.
        rootView2 = null;
        super.onDestroyView();
    }

    /**
     * 跳转Activity
     */
    public void goActivity(Class<?> targetClass) {
        // Needs an attached fragment, since getActivity() supplies the context for the Intent.
        startActivity(new Intent(getActivity(), targetClass));
    }
}
