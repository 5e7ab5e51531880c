/*
 * Binds collected-license entries to bzb_collect_item rows and gives each row the click listener
 * passed at construction. Before binding, it rewrites each entity's status from the catalog-id map
 * set through setCatalogStates. Setting that map also redraws the whole list.
 */
package adapter2;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.CollectLicenseEntity;

import java.util.HashMap;

/**
 * 收藏证照适配器
 **/
public class CollectLicenseAdapter extends BaseRecyclerAdapter<CollectLicenseEntity, CollectLicenseViewHolder> {

    public interface OnCollectClickListener {
        void onCollectClick(CollectLicenseEntity collectLicenseEntity);
    }

    private OnCollectClickListener listener;

    public CollectLicenseAdapter(OnCollectClickListener listener) {
        super(R.layout.bzb_collect_item);
        this.listener = listener;
    }

    /**
     * Starts empty. While the map is empty or null, convert leaves each entity's status as it
     * came.
     */
    private HashMap<String, Boolean> catalogStates = new HashMap<>();

    @Override
    protected void convert(CollectLicenseViewHolder holder, CollectLicenseEntity bindCertsBean) {
        // A true entry gives status 0, while false or a missing id gives 1. For example, the map
        // {A: true} and catalogId B give 1. The entity object itself is changed.
        if (catalogStates != null && catalogStates.size() > 0) {
            if (catalogStates.get(bindCertsBean.catalogId) != null
                    && catalogStates.get(bindCertsBean.catalogId)) {
                bindCertsBean.status = 0;
            } else {
                bindCertsBean.status = 1;
            }
        }
        holder.bind(bindCertsBean, listener);
    }

    public void setCatalogStates(HashMap<String, Boolean> catalogStates) {
        this.catalogStates = catalogStates;
        notifyDataSetChanged();
    }

}
