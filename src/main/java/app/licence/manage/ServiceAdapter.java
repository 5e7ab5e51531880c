/*
 * Binds service entities to item_allapps rows. Each entity goes to ServiceViewHolder with the
 * click listener given at construction, which may be null.
 */
package app.licence.manage;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.ServiceEntity;

public class ServiceAdapter extends BaseRecyclerAdapter<ServiceEntity, ServiceViewHolder> {
    private app.licence.manage.ServiceClickListener listener;

    public ServiceAdapter(app.licence.manage.ServiceClickListener l) {
        super(R.layout.item_allapps);
        listener = l;
    }

    @Override
    protected void convert(ServiceViewHolder viewHolder, ServiceEntity serviceEntity) {
        viewHolder.bind(serviceEntity, listener);
    }
}
