/*
 * Binds operation list rows using a layout the caller chooses. It passes each entity, its layout
 * position and the shared config cache to ProveOperaHolder.bind, and skips a null holder or
 * entity.
 */
package app.licence.adapter;

import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.ProveOperaListEntity;

import base.BaseRecyclerAdapter;

public class ProveOperaAdapter extends BaseRecyclerAdapter<ProveOperaListEntity,ProveOperaHolder> {

    private CachConfigDataUtil cacheUtil;

    public ProveOperaAdapter(int layoutId, CachConfigDataUtil cacheUtil) {
        super(layoutId);
        this.cacheUtil = cacheUtil;
    }

    @Override
    protected void convert(ProveOperaHolder holder, ProveOperaListEntity entity) {
        if (holder != null && entity != null){
            holder.bind(entity,holder.getLayoutPosition(),cacheUtil);
        }
    }
}
