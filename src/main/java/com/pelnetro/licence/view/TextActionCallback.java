/*
 * Reports a text action with its position, total count and action type.
 */
package com.pelnetro.licence.view;

public interface TextActionCallback {
    /**
     * 文字操作回调
     */
    void onTextAction(CharSequence text, int position, int totalCount,int actionType);
}
