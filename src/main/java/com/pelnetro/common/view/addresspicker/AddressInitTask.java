/*
 * Loads province, city and county data from the bundled city.json into a static cache and shows an
 * address picker over it. execute takes up to three names that become the picker's preselection;
 * doInBackground fills the cache if needed, and onPostExecute builds and shows the picker or
 * toasts a failure. getData and getAreaCode are also called directly, outside the task, to warm
 * the cache or look up an area id by names. All callers share the one cached list, which getData
 * fills lazily and refills whenever it is null or empty.
 */
package com.pelnetro.common.view.addresspicker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import cn.qqtheme.framework.picker.AddressPicker;

import com.google.gson.reflect.TypeToken;
import com.pelnetro.common.R;
import com.pelnetro.common.exception.BugReporter;
import com.pelnetro.common.utils.GsonUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 加载省市县数据
 */
public class AddressInitTask extends AsyncTask<String, Void, ArrayList<AddressPicker.Province>> {
    private Activity mActivity;
    private ProgressDialog mDialog;
    /**
     * Empty strings stay in place for any level not supplied to execute and are passed as is to
     * setSelectedItem.
     */
    private String mSelectedProvince = "";
    private String mSelectedCity = "";
    private String mSelectedCounty = "";
    private AddressPicker.OnAddressPickListener onAddressPickListener;
    private boolean mHideCounty = false;
    private String titleText;

    // 缓存所有省市县数据的地址
    private static ArrayList<AddressPicker.Province> data;
    // 显示加载进度对话框
    private boolean showProgress = false;

    public AddressInitTask(Activity activity) {
        this.mActivity = activity;
        if (showProgress) {
            mDialog = ProgressDialog.show(activity, null, mActivity
                    .getResources().getString(R.string.loding_init), true, true);
        }

    }

    public AddressInitTask(Activity activity, boolean hideCounty, String titleText) {
        this.mActivity = activity;
        this.mHideCounty = hideCounty;
        this.titleText = titleText;
        if (showProgress) {
            mDialog = ProgressDialog.show(activity, null, mActivity
                    .getResources().getString(R.string.loding_init), true, true);
        }

    }

    @Override
    protected ArrayList<AddressPicker.Province> doInBackground(String... args) {

        // Non-null arguments override the defaults by position: execute("X", null) sets only the
        // province. More than three arguments match no case and are ignored.
        if (args != null) {
            switch (args.length) {
                case 1:
                    if (args[0] != null) mSelectedProvince = args[0];
                    break;
                case 2:
                    if (args[0] != null) mSelectedProvince = args[0];
                    if (args[1] != null) mSelectedCity = args[1];

                    break;
                case 3:
                    if (args[0] != null) mSelectedProvince = args[0];
                    if (args[1] != null) mSelectedCity = args[1];
                    if (args[2] != null) mSelectedCounty = args[2];

                    break;
            }
        }

        // Runs on the background thread, so a first-time asset read and parse stays off the UI
        // thread.
        return getData(mActivity);

    }

    /**
     * Needs non-empty province and city names, otherwise returns "". An empty area returns the
     * city's id, and an unmatched name at any level returns "".
     */
    public static String getAreaCode(Context activity, String province, String city, String area) {

        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            return "";
        }

        ArrayList<AddressPicker.Province> data = getData(activity);
        if (data == null) {
            return "";
        }

        for (AddressPicker.Province p : data) {

            if (p.getAreaName().equals(province)) {

                for (AddressPicker.City c : p.getCities()) {
                    if (c.getAreaName().equals(city)) {

                        for (AddressPicker.County co : c.getCounties()) {

                            // This check sits inside the county loop, so it depends on every city
                            // having at least one county, which getData's placeholder ensures.
                            if (TextUtils.isEmpty(area)) return c.getAreaId();
                            if (co.getAreaName().equals(area)) {
                                return co.getAreaId();
                            }
                        }

                    }
                }
            }

        }

        return "";
    }

    public static ArrayList<AddressPicker.Province> getData(Context activity) {
        // Any failure leaves data as an empty list, because it is assigned before parsing, so the
        // next call tries the asset again.
        if (data == null || data.size() == 0) {
            try {

                data = new ArrayList<AddressPicker.Province>();
                InputStream is = activity.getAssets().open("city.json");
                ArrayList<AddressPicker.Province> dataProvince = (ArrayList<AddressPicker.Province>) GsonUtil.jsonToBean(AddressInitTask.toString(is), new TypeToken<List<AddressPicker.Province>>() {
                }.getType());

                for (AddressPicker.Province province : dataProvince) {


                    for (AddressPicker.City city : province.getCities()) {

                        // A city with no counties gets one placeholder county with an empty name
                        // and the city's own id, so picking it still yields a usable id.
                        if (city.getCounties() == null || city.getCounties().size() == 0) {
                            ArrayList<AddressPicker.County> counties = new ArrayList<>();
                            AddressPicker.County tmpCounty = new AddressPicker.County();
                            tmpCounty.setAreaName("");
                            tmpCounty.setAreaId(city.getAreaId());
                            counties.add(tmpCounty);
                            city.setCounties(counties);
                        }

                    }

                }

                // Provinces are added only after the whole list has been parsed and padded, so a
                // failure partway through adds none of them.
                data.addAll(dataProvince);

            } catch (Exception e) {
                BugReporter.getInstance().postException(e);
                e.printStackTrace();
            }
        }

        return data;
    }

    @Override
    protected void onPostExecute(final ArrayList<AddressPicker.Province> result) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // An empty result means the load failed in getData; the user gets a toast instead of a
        // picker.
        if (result.size() > 0) {

            final int cancelTextColor = mActivity.getResources().getColor(
                    R.color.textDark);
            final int submitTextColor = mActivity.getResources().getColor(
                    R.color.textLightGrey);

            AddressPicker picker = new AddressPicker(mActivity, result) {


                @Override
                public void onSubmit() {
                    try {
                        super.onSubmit();
                    } catch (Exception e) {
                        //防止未知异常
                    }
                }
            };
            picker.setHideCounty(mHideCounty);
            // Preselects the names given to execute; empty strings leave the picker at its default
            // position.
            picker.setSelectedItem(mSelectedProvince, mSelectedCity,
                    mSelectedCounty);

            if (onAddressPickListener != null) {
                picker.setOnAddressPickListener(onAddressPickListener);
            }
            // The picker is shown only while the activity is alive and not already showing it,
            // which avoids attaching a window to a finishing activity.
            if (mActivity != null && !mActivity.isFinishing() && !picker.isShowing()) {
                picker.setTextColor(cancelTextColor, submitTextColor);
                picker.setLineColor(mActivity.getResources().getColor(R.color.backgroundGrey));
                picker.setTitleText(titleText);
                picker.show();
            }

        } else {
            Toast.makeText(mActivity,
                    mActivity.getResources().getString(R.string.loding_fail),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns this for chaining; it must be called before execute, because onPostExecute reads the
     * listener.
     */
    public AddressInitTask setOnAddressPickListener(
            AddressPicker.OnAddressPickListener onAddressPickListener) {
        this.onAddressPickListener = onAddressPickListener;
        return this;
    }

    /**
     * Decodes the stream as UTF-8 line by line and adds "\n" after each line. On IOException it
     * returns whatever was read so far, which getData's parser then sees.
     */
    private static String toString(InputStream inputStream) {
        StringBuffer buffer = new StringBuffer();

        try {

            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line).append("\n");
            }
            reader.close();
            inputStream.close();
        } catch (IOException e) {
            BugReporter.getInstance().postException(e);
        }

        return buffer.toString();
    }

}
