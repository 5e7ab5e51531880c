/*
 * Puts the given text on the system clipboard as plain text labelled "Label", then shows a toast
 * saying the copy succeeded.
 */
package com.pelnetro.bigapp.component.accomponentitemexpressdelivery.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.pelnetro.common.utils.ToastUtils;

public class ClipUtil {

  /**
   * 复制
   */
  public static void clipboard(Context context, String content) {
    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clipData = ClipData.newPlainText("Label", content);
    cmb.setPrimaryClip(clipData);
    ToastUtils.show(context, "复制成功");
  }

}
