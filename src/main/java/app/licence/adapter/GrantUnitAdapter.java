/*
 * Adapter that fills grant-unit rows through GrantUnitHolder and passes one shared display mode to
 * every bind, so setMode changes what later binds show.
 */
package app.licence.adapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.GrantUnitEntity;

import base.BaseRecyclerAdapter;

public class GrantUnitAdapter extends BaseRecyclerAdapter<GrantUnitEntity, GrantUnitHolder> {

    /**
     * Display mode forwarded to each bind; it defaults to 0, so rows show license names until
     * setMode(1) is called.
     */
    private int mode;

    public GrantUnitAdapter() {
        super(R.layout.grant_unit_item);
    }

    @Override
    protected void convert(GrantUnitHolder holder, GrantUnitEntity item) {
        holder.bind(item, mode);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
