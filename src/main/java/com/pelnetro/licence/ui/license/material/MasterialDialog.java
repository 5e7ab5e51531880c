package com.pelnetro.licence.ui.license.material;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Tells the user, back on the licence home, that the e-material was created ("creater_material_success").
 */
public class MasterialDialog {

    private final AlertDialog dialog;

    public MasterialDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setMessage("电子材料生成成功，可在“我的材料”中查看")
                .setPositiveButton("我知道了", null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
