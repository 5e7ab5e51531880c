/*
 * Lets the user preview and pick a global font scale with a seek bar, and saves it when the page
 * is destroyed. The scale maps to progress in steps of 0.25 starting at 0.75. Three sample texts
 * are redrawn at their original pixel size times the chosen scale.
 */
package com.pelnetro.bigapp.component.accomponentitemsetting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemsetting.R;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.viewhelper.ViewAttributeHelper;

public class FontSizeActivity extends CommonActivity {
    private SeekBar fontSizeSB;
    /**
     * The current scale: loaded from ViewAttributeHelper, changed by user drags, then compared and
     * saved in onDestroy.
     */
    private float fontMultiple;
    TextView[] tvs = new TextView[3];
    /**
     * Original pixel sizes of the sample texts, captured once so that scaling always starts from
     * the layout size and never compounds.
     */
    float[] tvSize = new float[3];

    private final  float  INCREMENTAL_VALUE = 0.25f;
    private final  float  START_VALUE = 0.75f;


    public static void startAction(Context context) {
        Intent intent = new Intent(context, FontSizeActivity.class);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_size);
        initData();
        initView();
    }

    private void initData() {
        fontMultiple = ViewAttributeHelper.getFontMultiple();
    }

    private void initView() {
        setCenterTitle("字体大小");
        fontSizeSB = findViewById(R.id.activity_font_size);
        // Inverts the step formula: a saved scale of 1.0 gives (1.0 - 0.75) / 0.25 = 1, and
        // anything below 0.75 clamps to 0.
        float process = (fontMultiple - START_VALUE)/INCREMENTAL_VALUE;
        fontSizeSB.setProgress(process < 0 ? 0 : (int)process);
        fontSizeSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Only user drags change the scale, so the setProgress call above leaves it alone.
                if(fromUser){
                    int result = progress;
                    // Progress 3 gives 3 * 0.25 + 0.75 = 1.5.
                    fontMultiple = result *INCREMENTAL_VALUE + START_VALUE;

                    setTextSize();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        tvs[0] = findViewById(R.id.tip1_tv);
        tvs[1] = findViewById(R.id.tip2_tv);
        tvs[2] = findViewById(R.id.tip3_tv);

        // The sizes must be read before the first setTextSize call, which overwrites them.
        tvSize[0] = tvs[0].getTextSize();
        tvSize[1] = tvs[1].getTextSize();
        tvSize[2] = tvs[2].getTextSize();
        setTextSize();
    }

    private void setTextSize() {
        tvs[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, tvSize[0] * fontMultiple);
        tvs[1].setTextSize(TypedValue.COMPLEX_UNIT_PX, tvSize[1] * fontMultiple);
        tvs[2].setTextSize(TypedValue.COMPLEX_UNIT_PX, tvSize[2] * fontMultiple);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        try {
            // Saves only a changed scale. Any exception from saving is caught and dropped, so
            // onDestroy still completes.
            if (fontMultiple != ViewAttributeHelper.getFontMultiple()) {
                ViewAttributeHelper.setFontMultiple(fontMultiple);
            }
        } catch (Exception e) {
        }
    }
}
