/*
 * A plain RecyclerView adapter that lists material types from a caller-owned list. It inflates one
 * pop_materialtype_more row per item and binds it through MaterialTypeHolder2. A click on a row
 * goes to the optional OnItemClickListener3 along with the row position.
 */
package app.licence.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.MaterialTypeEntity;

import java.util.List;

import base.BaseRecyclerAdapter;

public class MaterialTypeAdapter2 extends RecyclerView.Adapter<MaterialTypeHolder2> {
    private List<MaterialTypeEntity> materialTypes;
    private Activity activity;
    private BaseRecyclerAdapter.OnItemClickListener3 itemClickListener;

    public MaterialTypeAdapter2(Activity activity, List<MaterialTypeEntity> materialTypes){
        this.activity = activity;
        this.materialTypes = materialTypes;
    }


    @Override
    @NonNull
    public MaterialTypeHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Because the parent passed to the inflater is null, it does not apply the layout params
        // from the XML root.
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_materialtype_more,null);
        return new MaterialTypeHolder2(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MaterialTypeHolder2 holder, final int position) {
        // Each bind sets a fresh listener. It passes null as the first argument and the position
        // captured when the row was bound, and it does nothing while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, position);
                }
            }
        });
        holder.bind(materialTypes.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built and attached before data
        // arrives.
        return materialTypes == null ? 0 : materialTypes.size();
    }

    public BaseRecyclerAdapter.OnItemClickListener3 getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(BaseRecyclerAdapter.OnItemClickListener3 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
