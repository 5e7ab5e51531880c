/*
 * Shows service entries in a RecyclerView, with a normal mode and an edit mode. In normal mode
 * each row gets an optional new or hot tag. In edit mode each row gets an add or delete badge,
 * chosen by whether the entry is in the selected list. Callers switch modes through setEditState
 * and exitEditMode, change the data with the replace, remove and prepend methods, and receive row
 * taps through the ServiceClickListener. The list given to the constructor is used and changed in
 * place, not copied.
 */
package allapps;

import base.BaseRecyclerAdapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.ServiceEntity;
import com.pelnetro.licence.glide.GlideImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用adapter
 */
public class AllAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor's list, kept by reference. It must be non-null and mutable for
     * replaceEntities, removeItem and prependItem to work.
     */
    private List<ServiceEntity> entities;
    private boolean editMode;   // 编辑模式
    /**
     * Only read while editMode is true. It is never null at that point, because editMode only
     * becomes true through setEditState, which replaces null with an empty list.
     */
    private List<ServiceEntity> selectedList;    // 选中的列表
    private BaseRecyclerAdapter.ServiceClickListener clickListener;

    public AllAppsAdapter(List<ServiceEntity> lists) {
        this.entities = lists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allapps, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever creates AppViewHolder, so this check always passes for
        // holders made by this adapter.
        if (holder instanceof AppViewHolder) {
            final ServiceEntity entity = entities.get(position);
            AppViewHolder viewHolder = (AppViewHolder) holder;
            viewHolder.appIcon.loadImage(entity.serviceIconUrl);
            viewHolder.appName.setText(entity.serviceName);
            if (editMode) {
                viewHolder.editIcon.setVisibility(View.VISIBLE);
                viewHolder.textLayout.setBackgroundResource(R.drawable.gengduo_bg);

                // A fresh LayoutParams is built on every bind because holders are recycled. Edit
                // mode uses 10px margins on all sides, and normal mode uses a top margin of 20
                // only.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = 10;
                params.rightMargin = 10;
                params.topMargin = 10;
                params.bottomMargin = 10;
                viewHolder.itemLayout.setLayoutParams(params);
                // An entry counts as selected only when both its name and its id are non-empty and
                // equal to those of some selected item. For example, a selected {name "A", id "7"}
                // matches {name "A", id "7"} but not {name "A", id ""}.
                boolean flag = false;
                for (ServiceEntity item : selectedList) {
                    if (!TextUtils.isEmpty(item.serviceName) && !TextUtils.isEmpty(entity.serviceName) && item.serviceName.equals(entity.serviceName)) {
                        if (!TextUtils.isEmpty(item.serviceId) && !TextUtils.isEmpty(entity.serviceId) && item.serviceId.equals(entity.serviceId)) {
                            flag = true;
                        }
                    }
                }
                if (flag) {
                    viewHolder.editIcon.setBackgroundResource(R.drawable.gengduo_icon_dele);
                } else {
                    viewHolder.editIcon.setBackgroundResource(R.drawable.gengduo_icon_add);
                }
            } else {
                viewHolder.editIcon.setVisibility(View.GONE);
                viewHolder.textLayout.setBackground(null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = 0;
                params.rightMargin = 0;
                params.topMargin = 20;
                params.bottomMargin = 0;
                viewHolder.itemLayout.setLayoutParams(params);
                // servicePopType is parsed as an int. A non-numeric value makes Integer.parseInt
                // throw NumberFormatException. A value other than 0, 1 or 2 leaves the tag as the
                // recycled view last showed it.
                String type = entity.servicePopType;
                if (!TextUtils.isEmpty(type)) {
                    int iType = Integer.parseInt(type);
                    if (iType == 0) {
                        viewHolder.tagIcon.setVisibility(View.GONE);
                    } else if (iType == 1) {
                        viewHolder.tagIcon.setVisibility(View.VISIBLE);
                        viewHolder.tagIcon.setImageResource(R.drawable.icon_new);
                    } else if (iType == 2) {
                        viewHolder.tagIcon.setVisibility(View.VISIBLE);
                        viewHolder.tagIcon.setImageResource(R.drawable.hot);
                    }
                } else {
                    viewHolder.tagIcon.setVisibility(View.GONE);
                }
            }
            // The listener is looked up when the tap happens, so a listener set after binding
            // still receives it. Only the bound position is passed, with null for the other two
            // arguments.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemChildClick(null, null, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    class AppViewHolder extends RecyclerView.ViewHolder {
        private GlideImageView appIcon;
        private TextView appName;
        private LinearLayout textLayout;
        private ImageView editIcon;
        private ImageView tagIcon;
        private RelativeLayout itemLayout;

        public AppViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            textLayout = itemView.findViewById(R.id.tvLayout);
            appIcon = itemView.findViewById(R.id.appIcon);
            appName = itemView.findViewById(R.id.appName);
            editIcon = itemView.findViewById(R.id.img_edit);
            tagIcon = itemView.findViewById(R.id.appTag);
        }
    }

    /**
     * Replaces the selection on every call, then redraws all rows so that each badge reflects the
     * new selection.
     */
    public void setEditState(boolean state, List<ServiceEntity> serviceEntities) {
        editMode = state;
        selectedList = serviceEntities;
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Leaves selectedList as it is. Normal-mode binding never reads it.
     */
    public void exitEditMode() {
        this.editMode = false;
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored. The copy is taken before clearing, so passing getEntities() itself
     * does not wipe out the new contents. The remove and insert notices are followed by a full
     * refresh.
     */
    public void replaceEntities(List<ServiceEntity> lists) {
        if (lists != null) {
            List<ServiceEntity> copy = new ArrayList<>(lists);
            // The old size is needed because notifyItemRangeRemoved has to report how many rows
            // disappeared.
            int start = this.entities.size();
            this.entities.clear();
            notifyItemRangeRemoved(0, start);
            this.entities.addAll(copy);
            notifyItemRangeInserted(0, copy.size());
            notifyDataSetChanged();
        }
    }

    /**
     * position must lie within the list, or List.remove throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        this.entities.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public void prependItem(ServiceEntity entity) {
        if (entity != null) {
            this.entities.add(0, entity);
            notifyItemInserted(0);
            // Every row after the insert shifts down by one. The range change rebinds them, so
            // that their captured click positions match again.
            notifyItemRangeChanged(0, entities.size());
            notifyDataSetChanged();
        }
    }

    public void refreshAllItems() {
        notifyItemRangeChanged(0, entities.size());
    }

    /**
     * Returns the live list. Changes made through it reach the adapter without any notify call.
     */
    public List<ServiceEntity> getEntities() {
        return entities;
    }

    public void setItemClickListener(BaseRecyclerAdapter.ServiceClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
