/*
 * Injects the presenter into a MessageAlertActivity: injectMembers asks presenterProvider for an
 * instance and passes it to BaseActivityMembersInjector.injectPresenter, which sets it on the
 * activity.
 */
package com.pelnetro.licence.ui.settings;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageAlertActivity_MembersInjector
    implements MembersInjector<MessageAlertActivity> {
  private final Provider<MessageAlertPresenter> presenterProvider;

  public MessageAlertActivity_MembersInjector(
      Provider<MessageAlertPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static MembersInjector<MessageAlertActivity> create(
      Provider<MessageAlertPresenter> presenterProvider) {
    return new MessageAlertActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageAlertActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
