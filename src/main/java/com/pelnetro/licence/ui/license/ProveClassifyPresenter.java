/*
 * Tells the classify screen whether it needs data, based on the boolean "data" intent extra.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BasePresenter2;

import javax.inject.Inject;

public class ProveClassifyPresenter extends BasePresenter2<ProveClassifyActivity> {

	private boolean needData;
	
	@Inject
	public ProveClassifyPresenter() {
		super();
	}
	
	public boolean getNeedData(){
		// Reads the intent again on each call and returns false when the extra is absent. The view
		// must already be attached.
		needData = view.getIntent().getBooleanExtra("data",false);
		return needData;
	}

}
