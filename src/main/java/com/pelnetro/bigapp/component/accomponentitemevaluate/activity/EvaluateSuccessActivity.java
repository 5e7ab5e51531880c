/*
 * Shows the evaluation-success screen. Each way out sets RESULT_OK and posts a MyEvaluateListEvent
 * on the default EventBus before closing: the layout's back button, the system back key and
 * goBack. The calling activity then receives RESULT_OK, and subscribers to that event are
 * notified.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.pelnetro.bigapp.component.accomponentitemevaluate.R;
import com.pelnetro.common.activity.CommonActivity;

import org.greenrobot.eventbus.EventBus;

public class EvaluateSuccessActivity extends CommonActivity {

public static final int KEY_REQUEST_SUCCESS = 11112;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate_success);
		this.setCenterTitle("评价成功");
		Button backSuccessButton = (Button) findViewById(R.id.evaluate_success_back);
		backSuccessButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The result is set before finish so that it reaches the activity that started
				// this screen.
				setResult(RESULT_OK);
				EventBus.getDefault().post(new MyEvaluateListFragment.MyEvaluateListEvent());
				EvaluateSuccessActivity.this.finish();
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		EventBus.getDefault().post(new MyEvaluateListFragment.MyEvaluateListEvent());
		super.onBackPressed();
	}
	
	@Override
	public void goBack() {
		setResult(RESULT_OK);
		EventBus.getDefault().post(new MyEvaluateListFragment.MyEvaluateListEvent());
		super.goBack();
	}
}
