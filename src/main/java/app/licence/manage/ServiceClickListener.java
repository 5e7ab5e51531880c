/*
 * Callback that receives the service entity of a tapped service row.
 */
package app.licence.manage;

import com.pelnetro.licence.entity.ServiceEntity;

public interface ServiceClickListener {
    void onItemClick(ServiceEntity entity);
}
