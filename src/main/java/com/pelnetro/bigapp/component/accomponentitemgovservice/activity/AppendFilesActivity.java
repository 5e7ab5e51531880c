package com.pelnetro.bigapp.component.accomponentitemgovservice.activity;

import com.pelnetro.common.activity.CommonActivity;

/**
 * 补录材料: the screen that hosts a material's files when they are added to a declaration later. A material's photo
 * grid names its one-based position here before the chooser opens.
 */
public class AppendFilesActivity extends CommonActivity {

    private String position = "1";

    public void setPosition(String position) {
        this.position = position;
    }
}
