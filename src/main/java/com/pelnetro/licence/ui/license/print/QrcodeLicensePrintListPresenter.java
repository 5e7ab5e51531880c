/*
 * Presenter for the licence selection screen. Its onCreate replaces the list with the licences
 * passed under the "license_print" extra, or with an empty list when that extra is missing, then
 * shows the licences and the "title" extra.
 */
package com.pelnetro.licence.ui.license.print;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.entity.LincenseEntity;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 *  选择证照
 */
public class QrcodeLicensePrintListPresenter extends BasePresenter2<QrcodeLicensePrintListActivity> {
	private ArrayList<LincenseEntity> licenses = new ArrayList<>();

	@Inject
	public QrcodeLicensePrintListPresenter(){}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clearing first keeps a repeated onCreate call from adding the same licences twice.
		licenses.clear();
		ArrayList<LincenseEntity> arrayList = view.getIntent().getParcelableArrayListExtra("license_print");
		licenses.addAll(arrayList == null ? new ArrayList<LincenseEntity>() : arrayList);

		view.showLicenses(licenses);
		view.showTitle(view.getIntent().getStringExtra("title"));
	}
}
