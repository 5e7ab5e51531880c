/*
 * Paging parameters for blacklist queries. They add a resource type number to the fields inherited
 * from AppPageParams.
 */
package com.pelnetro.innochina.entity.params.user.blacklist;

import com.pelnetro.innochina.core.entity.params.base.AppPageParams;

public class BlacklistAppPageParams extends AppPageParams {


    private int resourceType ;

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }
}
