package com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A category of recommended resources: its title (shown when showStatus is 1, with an icon by iconStyle), how its
 * resources are laid out (listStyle, see ListStyleTypeEnum; gridLine: dividers) and what "more" does (moreStyle 1:
 * the full list, 2: its link, 3: its service).
 */
public class ResourceCategoryRcmdDTO implements Serializable {

    private String id;
    private String name;
    private String iconUrl;
    private String linkUrl;
    private String serviceId;
    private int showStatus;
    private int listStyle;
    private int gridLine;
    private Integer iconStyle;
    private Integer moreStyle;
    private boolean more;
    private List<ResourceRecommendManageDTO> resourceRecommendList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getServiceId() {
        return serviceId;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public int getListStyle() {
        return listStyle;
    }

    public int getGridLine() {
        return gridLine;
    }

    public Integer getIconStyle() {
        return iconStyle;
    }

    public void setIconStyle(Integer iconStyle) {
        this.iconStyle = iconStyle;
    }

    public Integer getMoreStyle() {
        return moreStyle;
    }

    public void setMoreStyle(Integer moreStyle) {
        this.moreStyle = moreStyle;
    }

    public boolean isMore() {
        return more;
    }

    public List<ResourceRecommendManageDTO> getResourceRecommendList() {
        return resourceRecommendList;
    }
}
