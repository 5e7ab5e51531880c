/*
 * Gives the other-licence detail screen the cached time and user from CachConfigDataUtil, using
 * today's date when no time is cached.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.util.DateUtils2;

import javax.inject.Inject;

public class OtherLicenseDetailPresenter extends BasePresenter2<OtherLicenseDetailActivity>{
	private CachConfigDataUtil cacheUtil;
	
	
	@Inject
	public OtherLicenseDetailPresenter(CachConfigDataUtil cacheUtil) {
		super();
		this.cacheUtil = cacheUtil;
	}
	
	/**
	 * Returns the cached time, or DateUtils2.today() when the cache holds null.
	 */
	public String getTime(){
		if (cacheUtil.getTime()!=null) {
			return cacheUtil.getTime();
		}
		return DateUtils2.today();
	}
	
	/**
	 * Returns null when the cache has no user, so callers must check for null.
	 */
	public User getUser(){
		if (cacheUtil.getUser()!=null) {
			return cacheUtil.getUser();
		}
		return null;
	}
	
}
