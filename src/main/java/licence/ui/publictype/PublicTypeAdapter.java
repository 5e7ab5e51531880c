/*
 * Adapter for the public type selection list, binding each PublicType through PublicTypeViewHolder
 * with the select_public_type_item layout.
 */
package licence.ui.publictype;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.PublicType;

public class PublicTypeAdapter extends BaseRecyclerAdapter<PublicType, PublicTypeViewHolder> {

    public PublicTypeAdapter() {
        super(R.layout.select_public_type_item);
    }

    @Override
    protected void convert(PublicTypeViewHolder holder, PublicType item) {
        holder.bind(item);
    }
}
