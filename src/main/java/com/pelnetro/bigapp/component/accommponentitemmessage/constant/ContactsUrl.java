package com.pelnetro.bigapp.component.accommponentitemmessage.constant;

import com.pelnetro.common.config.CommonConfig;

/** The message centre's service addresses. */
public class ContactsUrl {

    private static final String NOTIFY_MESSAGE = "/tongplatform/base/user-info/v1/user-notify-message/";

    /** GET: the user's message sources, each with its newest message and its unread count. */
    public static final String LIST_MESSAGE = CommonConfig.getUrl(NOTIFY_MESSAGE + "list-third-system");
    /** POST {thirdId, pageNumber, pageSize}: one page of a source's messages (all sources without thirdId); they are read now. */
    public static final String LIST_MESSAGE_NOTIFY = CommonConfig.getUrl(NOTIFY_MESSAGE + "list");
    /** GET, %1$s the message id: the message as a page; it is read now. */
    public static final String MESSAGE_NOTIFY_DETAIL = CommonConfig.getUrl(NOTIFY_MESSAGE + "detail/%1$s");
    /** GET + the evaluated item's id: the user's evaluation of it, null when there is none yet. */
    public static final String HAS_EVALUATE_NEW = CommonConfig.getUrl("/tongplatform/common/social/v1/evals/has-evaluate/");
}
