package com.pelnetro.bigapp.component.accomponentitemgovservice.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.pelnetro.bigapp.framework.frameworkphotoselector.photo.PhotoFragment;

/**
 * The photo grid of a material: the photo selector's grid, telling its screen which material a picked photo
 * belongs to before the chooser opens.
 */
public class SubmitFilePhotoFragment extends PhotoFragment {

    private SubmitFilePhotoFragmentCallBack submitFilePhotoFragmentCallBack;

    public interface SubmitFilePhotoFragmentCallBack {
        void callBack();
    }

    public static SubmitFilePhotoFragment newInstance() {
        SubmitFilePhotoFragment fragment = new SubmitFilePhotoFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setSubmitFilePhotoFragmentCallBack(SubmitFilePhotoFragmentCallBack callBack) {
        this.submitFilePhotoFragmentCallBack = callBack;
    }

    @Override
    public void onAddButtonClick(Activity activity) {
        if (submitFilePhotoFragmentCallBack != null) {
            submitFilePhotoFragmentCallBack.callBack();
        }
        super.onAddButtonClick(activity);
    }
}
