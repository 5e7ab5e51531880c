/*
 * One tab bar item: an id, a title and two image strings, one for the normal state and one for the
 * selected state, each read from the same-named JSON key.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TabbarEntity  extends SerialiBaseEntity{

    @SerializedName("tabbarNormalImage")
    @Expose
    public String tabbarNormalImage;
    @SerializedName("tabbarId")
    @Expose
    public String tabbarId;
    @SerializedName("tabbarSelectImage")
    @Expose
    public String tabbarSelectImage;
    @SerializedName("tabbarTitle")
    @Expose
    public String tabbarTitle;

}
