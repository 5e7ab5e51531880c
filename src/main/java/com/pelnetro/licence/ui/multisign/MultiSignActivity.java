/*
 * Screen where the user assembles countersigners and submits them. Adding a signer opens
 * AddSignManActivity. Its "sign_man", "updateSign" and "delSign" EventBus posts come back to
 * addVeiw on the main thread. addVeiw keeps the signPersons list and the child rows of mianView in
 * step, index for index. sure() requires either the initiator checkbox or at least one signer,
 * then passes the checkbox state, row count and list to the presenter.
 */
package com.pelnetro.licence.ui.multisign;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.entity.SignPersonEntity;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SetEventBus
public class MultiSignActivity extends BaseActivity<MultiSignPresenter> {
    @BindView(R.id.mianView)
    LinearLayout mianView;
    @BindView(R.id.addView)
    LinearLayout addView;
    @BindView(R.id.check)
    AppCompatCheckBox mCheck;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.phoneNum)
    TextView phoneNumTv;
    /**
     * Entry k describes child row k of mianView. Appends and removals always touch both at the
     * same index, and updateSign depends on this to find the row to repaint.
     */
    private ArrayList<SignPersonEntity> signPersons = new ArrayList<>();

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, MultiSignActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectMultiSignActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.multi_sign_activity;
    }

    @OnClick(R.id.addView)
    public void addView() {
        AddSignManActivity.start(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addVeiw(EventEntity<String> eventEntity) {
        if ("sign_man".equals(eventEntity.code)) {
            LogUtils2.logError("aaaaaaaaaaaaa:" + eventEntity.data);
            SignItem signItem = new SignItem(this);
            // Payload "name,phone", for example "Ann,13800000000", gives split[0]="Ann" and
            // split[1]="13800000000". The entity is built with the phone first, then the name.
            String[] split = eventEntity.data.split(",");
            signItem.setData(split[0], split[1]);
            SignPersonEntity signPersonEntity = new SignPersonEntity(split[1], split[0]);
            signPersons.add(signPersonEntity);
            // The row is appended last, so its index matches the entry just appended to
            // signPersons.
            mianView.addView(signItem);
        } else if ("updateSign".equals(eventEntity.code)) {
            /**
             * 格式：旧名字，新名字，电话号码
             */
            String[] split = eventEntity.data.split(",");
            // Stays -1 when no stored name equals the old name, and then nothing is repainted.
            int i = -1;
            for (int k = 0; k < signPersons.size(); k++) {
                SignPersonEntity signPersonEntity = signPersons.get(k);
                // Matches on the old name alone; with duplicate names only the first entry is
                // changed.
                if (split[0].equals(signPersonEntity.name)) {
                    i = k;
                    signPersonEntity.name = split[1];
                    signPersonEntity.phone = split[2];
                    break;
                }
            }
            if (i != -1) {
                // The cast relies on row k being the SignItem that belongs to entry k.
                SignItem signItem = (SignItem) mianView.getChildAt(i);
                signItem.setData(split[1],split[2]);
            }
        } else if ("delSign".equals(eventEntity.code)) {
            /**
             * 格式：旧名字，电话号码
             */
            String[] split = eventEntity.data.split(",");
            int i = -1;
            for (int k = 0; k < signPersons.size(); k++) {
                SignPersonEntity signPersonEntity = signPersons.get(k);
                // Both name and phone must match, so two signers with the same name but different
                // phones are told apart.
                if (signPersonEntity.name.equals(split[0]) && signPersonEntity.phone.equals(split[1])) {
                    i = k;
                    break;
                }
            }
            if (i != -1){
                // The same index is removed from the view and the list, which keeps the two
                // aligned.
                mianView.removeViewAt(i);
                signPersons.remove(i);
            }
        }
    }

    public void showSignerInfo(String name, String phone) {
        // The full-width colon in these labels follows the same pattern that AddSignManPresenter
        // splits on.
        nameTv.setText("姓名：" + name);
        phoneNumTv.setText("手机号码：" + phone);
    }

    /**
     * One signer row. It inflates sign_item into itself and, when clicked, reopens the signer form
     * with the row's labelled texts.
     */
    public class SignItem extends LinearLayout{

        private View rootView;
        private TextView nameView;
        private TextView phoneView;
        private TextView savedNameView;
        private TextView savedPhoneView;

        public SignItem(Context context) {
            super(context);
            initView();
        }

        public void initView(){
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.sign_item,this);
            nameView = (TextView) rootView.findViewById(R.id.name);
            phoneView = (TextView) rootView.findViewById(R.id.phoneNum);
            // The click reads the row's current text, so an edit posted back earlier is reflected
            // in the next launch.
            rootView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // These references are set only by a click; until then setViewData does nothing.
            savedNameView = nameView;
            savedPhoneView = phoneView;
            AddSignManActivity.startWithInfo(rootView.getContext(),nameView.getText().toString(),phoneView.getText().toString());
        }

        public void setData(String name,String phone){
            // The "：" after each label is what AddSignManPresenter splits on to get the raw values
            // back.
            nameView.setText("姓名："+name);
            phoneView.setText("手机号码："+phone);
        }

        /**
         * Writes the texts as given, without the label prefix that setData adds.
         */
        public void setViewData(String name,String phone){
            if (savedNameView != null && savedPhoneView != null) {
                savedNameView.setText(name);
                savedPhoneView.setText(phone);
            }
        }
    }

    /**
     * 提交会签
     */
    @OnClick(R.id.sure)
    public void sure() {
        boolean check = mCheck.isChecked();
        // The count is the number of rows in mianView, which equals signPersons.size() under the
        // alignment rule.
        int count = mianView.getChildCount();
        // Blocked only when the initiator is unchecked and no signer rows exist; either alone is
        // enough to submit.
        if(!check&&count==0){
            ToastUtil.showToast("请选择发起人或者添加会签人!");
            return;
        }
        presenter.submitSign(check,count,signPersons);
    }
}
