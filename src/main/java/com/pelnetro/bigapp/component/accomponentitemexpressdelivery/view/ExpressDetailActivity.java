/*
 * Shows one express item's details and lets the user confirm receipt. The id from intent extra
 * KEY_DATA is appended to EXPRESS_DETAIL for the fetch and to CONFIRM_RECEIPT for the PUT, and is
 * passed on to CheckExpressDetailActivity for the trace. initView maps the numeric status to which
 * sections and buttons are visible, masks phone numbers and starts a countdown to the auto-confirm
 * time. Confirming, or the countdown reaching zero, posts an AllListEvent on the default EventBus;
 * confirming also closes the screen, while the countdown reloads the details. The timer field is
 * shared by getCountDownTime and onDestroy, which cancels it.
 */
package com.pelnetro.bigapp.component.accomponentitemexpressdelivery.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemexpressdelivery.Constant;
import com.pelnetro.bigapp.component.accomponentitemexpressdelivery.R;
import com.pelnetro.bigapp.component.accomponentitemexpressdelivery.adapter.enent.AllListEvent;
import com.pelnetro.bigapp.component.accomponentitemexpressdelivery.bean.UserExpressDetailsDTO;
import com.pelnetro.bigapp.component.accomponentitemexpressdelivery.util.ClipUtil;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.innochina.core.entity.params.base.BaseParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 快递详情
 */
public class ExpressDetailActivity extends CommonActivity {

  private static final String TAG = "ExpressDetailActivity";
  //快递内容
  private TextView mContent;
  //状态
  private TextView mStatusTv;
  //公司名
  private TextView mLogisticsCompany;
  //物流单号
  private TextView mTrackNumber;
  //待提货 确认收货
  private Button mConfirmReceipt;
  //查看物流
  private Button mToLogistics;
  //签收时间
  private TextView mSubmitTime;
  //发件人姓名和号码
  private TextView mSendNameNumber;
  //发件人地址
  private TextView mSendAddress;
  //收件人姓名和号码
  private TextView mReNameNumber;
  //收件人收货地址
  private TextView mReAddress;

  private String mId;
  //派件信息
  private RelativeLayout mSubmitLayout;
  //待提货
  private RelativeLayout mPendingReceipt;
  //复制
  private Button mCopy;

  /**
   * Stays null until a future auto-confirm time is seen; each reload can replace it with a new
   * timer.
   */
  private CountDownTimer timer;

  //自动确认收货
  private TextView mAutoConfirm;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.express_detail, R.layout.layout_toolbar_normal);
    // Every request URL and the trace intent append this id, so it is read before any of them run.
    mId = getIntent().getStringExtra("KEY_DATA");
    setCenterTitle("快递详情");
    bindView();
    getExpressDetail();
  }

  private void bindView() {

    mContent = (TextView) findViewById(R.id.content);
    mStatusTv = (TextView) findViewById(R.id.status_tv);
    mLogisticsCompany = (TextView) findViewById(R.id.logistics_company);
    mTrackNumber = (TextView) findViewById(R.id.track_number);
    mSubmitTime = (TextView) findViewById(R.id.submit_time);
    mSendNameNumber = (TextView) findViewById(R.id.send_name_number);
    mSendAddress = (TextView) findViewById(R.id.send_address);
    mReNameNumber = (TextView) findViewById(R.id.re_name_number);
    mReAddress = (TextView) findViewById(R.id.re_address);
    mConfirmReceipt = (Button) findViewById(R.id.confirm_receipt);
    mToLogistics = (Button) findViewById(R.id.to_logistics);
    mSubmitLayout = (RelativeLayout) findViewById(R.id.submit_layout);
    mPendingReceipt = (RelativeLayout) findViewById(R.id.pending_receipt);
    mCopy = (Button) findViewById(R.id.copy_btn);
    mAutoConfirm = (TextView) findViewById(R.id.auto_confirm);
    mConfirmReceipt.setOnClickListener(view -> {
      confirmReceipt();
    });
    mToLogistics.setOnClickListener(view -> toLogistics());
  }

  /**
   * 查看物流
   */
  private void toLogistics() {
    Intent intent = new Intent(ExpressDetailActivity.this, CheckExpressDetailActivity.class);
    intent.putExtra("KEY_DATA", mId);
    startActivity(intent);
  }

  /**
   * 确认收货
   */
  private void confirmReceipt() {
    // An empty BaseParams is the PUT body, and the item is identified only by the id in the URL.
    BaseParams baseParams = new BaseParams();
    AppHttpUtils
        .putJson(this, Constant.CONFIRM_RECEIPT + mId, baseParams, new AppHttpResultHandler<Object>() {
          @Override
          public void onSuccess(Object o, JsonObject baseResultDO) {
            ToastUtils.show(ExpressDetailActivity.this, "确认收货成功");
            EventBus.getDefault().post(new AllListEvent());
            finish();
          }

          @Override
          public boolean onSysFail(JsonObject jsonObject) {
            ToastUtils.show(ExpressDetailActivity.this, "确认收货失败");
            return true;
          }
        }, "正在确认收货");
  }

  private void getExpressDetail() {
    AppHttpUtils.getJson(this, Constant.EXPRESS_DETAIL + mId, new AppHttpResultHandler<Object>() {
      @Override
      public void onSuccess(Object o, JsonObject baseResultDO) {
        initView(o);
      }

      @Override
      public boolean onSysFail(JsonObject jsonObject) {
        ToastUtils.show(ExpressDetailActivity.this, "获取快递详情失败");
        return true;
      }
    });
  }

  private void initView(Object o) {
    UserExpressDetailsDTO detailsDTO = GsonUtil
        .jsonToBean(o.toString(), UserExpressDetailsDTO.class);

    // Status 1 hides the sign info, the trace button and the pending-receipt block; 2 shows the
    // trace button and the pending-receipt block; 3 shows the sign info, hides confirm and
    // restyles the trace button as a big button; any other value leaves visibility unchanged.
    switch (detailsDTO.getStatus()) {
      case 1:
        mStatusTv.setTextColor(getResources().getColor(R.color.blue));
        mSubmitLayout.setVisibility(View.GONE);
        mToLogistics.setVisibility(View.GONE);
        mPendingReceipt.setVisibility(View.GONE);
        break;
      case 2:
        mStatusTv.setTextColor(getResources().getColor(R.color.redOrange));
        mSubmitLayout.setVisibility(View.GONE);
        mToLogistics.setVisibility(View.VISIBLE);
        mPendingReceipt.setVisibility(View.VISIBLE);
        break;
      case 3:
        mStatusTv.setTextColor(getResources().getColor(R.color.checkedColor));
        mSubmitLayout.setVisibility(View.VISIBLE);
        mToLogistics.setVisibility(View.VISIBLE);
        mConfirmReceipt.setVisibility(View.GONE);
        mPendingReceipt.setVisibility(View.GONE);
        mToLogistics.setBackground(getResources().getDrawable(R.drawable.selector_button_linear_rect));
        mToLogistics.setTextAppearance(this, R.style.button_big);
        break;
    }
    mStatusTv.setText(detailsDTO.getStatusStr());
    mContent.setText(detailsDTO.getContent());
    mLogisticsCompany.setText(detailsDTO.getExpressName());
    mTrackNumber.setText(TextUtils.isEmpty(detailsDTO.getExpressNo()) ? "暂无单号" : detailsDTO.getExpressNo());
    // The listener is replaced on every load, so it copies the number from the latest response.
    mCopy.setOnClickListener(view -> ClipUtil.clipboard(ExpressDetailActivity.this, detailsDTO.getExpressNo()));
    mSubmitTime.setText(detailsDTO.getSignTimeStr());
    // Name and masked phone are joined by three spaces; a phone that fails the check leaves only
    // the name and the spaces.
    mSendNameNumber.setText(detailsDTO.getSenderName() + "   " + replacePhone(detailsDTO.getSenderPhone()));
    mReNameNumber.setText(detailsDTO.getReceiverName() + "   " + replacePhone(detailsDTO.getReceiverPhone()));
    mSendAddress.setText(detailsDTO.getSenderFullAddress());
    mReAddress.setText(detailsDTO.getReceiverFullAddress());
    getCountDownTime(detailsDTO.getAutoConfirmTime());
  }

  private boolean isMobileNO(String mobiles) {
    // Accepts only 11 digits whose first three are 130-139, 145, 147, 150-153, 155-159, 176-178 or
    // 180-189.
    Pattern p = Pattern.compile("^(13[0-9]|14[57]|15[0-35-9]|17[6-8]|18[0-9])[0-9]{8}$");
    Matcher m = p.matcher(mobiles);
    return m.matches();
  }

  private String replacePhone(String phone) {
    if (TextUtils.isEmpty(phone)) {
      return "";
    }
    if (!isMobileNO(phone)) {
      return "";
    } else {
      // Keeps the first three and last four digits, so 13812345678 becomes 138****5678; the regex
      // match guarantees a length of 11 for these substrings.
      return phone.substring(0, 3) + "****" + phone.substring(7, 11);
    }
  }

  /**
   * 倒计时
   *
   * @param time 自动确认收货的时间点
   */
  private void getCountDownTime(long time) {
    // time is in epoch milliseconds; a time at or before now starts no timer and leaves
    // mAutoConfirm's text unchanged.
    long millisUntilFinished = time - System.currentTimeMillis();
    if (millisUntilFinished > 0) {
      timer = new CountDownTimer(millisUntilFinished, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
          //获取到天
          long day = millisUntilFinished / (24 * 60 * 60 * 1000);
          //得到时
          long hour = (millisUntilFinished - (day * 24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
          //分
          long minute = (millisUntilFinished - (day * 24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000))
              / (60 * 1000);
          //秒
          long second = ((millisUntilFinished - (day * 24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000))
              - minute * (60 * 1000)) / 1000;
          // A remaining 90061000 ms splits into 1 day (86400000), 1 hour (3600000), 1 minute
          // (60000) and 1 second, giving 还剩1天1小时1分钟1秒自动确认收货; ticks arrive about once per second.
          mAutoConfirm.setText("还剩" + day + "天" + hour + "小时" + minute + "分钟" + second + "秒自动确认收货");
        }

        @Override
        public void onFinish() {
          // Reloading lets the server report the new status; initView then calls getCountDownTime
          // again, which starts another timer only if the returned time is still ahead.
          getExpressDetail();
          EventBus.getDefault().post(new AllListEvent());
        }
      }.start();
    }

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling stops further ticks, and the final reload and event, once the screen is
    // destroyed.
    if (timer != null) {
      timer.cancel();
    }
  }
}
