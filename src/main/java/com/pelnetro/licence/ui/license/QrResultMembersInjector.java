/*
 * Gives a QrResultImageActivity its QrResultPresenter: injectMembers takes one presenter from the
 * stored provider and passes it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter. create is a static way to call the constructor.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QrResultMembersInjector implements MembersInjector<QrResultImageActivity> {  
  private final Provider<QrResultPresenter> presenterProvider;  
  
  public QrResultMembersInjector(Provider<QrResultPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;  
  }  
  
  @Override 
  public void injectMembers(QrResultImageActivity instance) {  
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }  
  
  public static MembersInjector<QrResultImageActivity> create(Provider<QrResultPresenter> presenterProvider) {  
    return new QrResultMembersInjector(presenterProvider);  
  }  
}
