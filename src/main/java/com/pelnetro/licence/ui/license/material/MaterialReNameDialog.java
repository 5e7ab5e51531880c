/*
 * Centered dialog built from dialog_material_rename, with a title, a name field and cancel and OK
 * buttons, both of which close it. onCreate must set the content view before findViews, or
 * findViewById would return null, and findViews must run before bindListeners, which uses the
 * button fields. The window gravity and animation are set last, once the window content exists.
 */
package com.pelnetro.licence.ui.license.material;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnetro.licence.R;

public class MaterialReNameDialog extends Dialog {

    private TextView titleView;
    private EditText nameEdit;
    private Button cancelButton;
    private Button okButton;

    private Context context;

    public MaterialReNameDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_material_rename);
        findViews();
        bindListeners();
        setupWindow();
    }

    /**
     * Places the dialog in the middle of the screen and applies the BottomDialog_Animation style
     * for showing and hiding.
     */
    private void setupWindow() {
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameEdit.getText().toString();
                dismiss();
            }
        });
    }

    private void findViews() {
        titleView = (TextView) findViewById(R.id.title);
        nameEdit = (EditText) findViewById(R.id.materialName);
        cancelButton = (Button) findViewById(R.id.btnCancel);
        okButton = (Button) findViewById(R.id.btnOk);
    }
}
