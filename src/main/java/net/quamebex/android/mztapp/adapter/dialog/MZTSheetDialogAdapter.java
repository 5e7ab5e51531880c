/*
 * Supplies rows for an option sheet dialog, one text label per string in the caller's list, with a
 * divider shown under each row but the last. Tapping a label sends the position it was bound at,
 * together with the tapped view, to the OnMZTItemClickListener. Counts and labels come straight
 * from the stored list, so its contents decide what the sheet shows.
 */
package net.quamebex.android.mztapp.adapter.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.myinterface.OnMZTItemClickListener;

/**
 * 弹框选项列表的适配器
 */
public class MZTSheetDialogAdapter  extends RecyclerView.Adapter<MZTSheetDialogAdapter.SheetDialogViewHolder> {

    private List<String> list;
    private Context context;
    private LayoutInflater inflater;
    private OnMZTItemClickListener listener;

    public void setOnClickListener(OnMZTItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Stores the caller's list itself; adding or removing entries changes what getItemCount
     * reports, though the adapter is not notified of it.
     */
    public MZTSheetDialogAdapter(Context context, List<String> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @NonNull
    @Override
    public SheetDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //初始界面
        View view = inflater.inflate(R.layout.mzt_layout_sheet_dialog_item, parent, false);
        SheetDialogViewHolder sheetDialogViewHolder = new SheetDialogViewHolder(view);
        return sheetDialogViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SheetDialogViewHolder holder, final int position) {
        // E.g. five options: positions 0 to 3 show a line and position 4 hides it; setting both
        // states keeps recycled rows correct.
        if (position == list.size() - 1) {
            holder.vLine.setVisibility(View.GONE);
        }else {
            holder.vLine.setVisibility(View.VISIBLE);
        }
        holder.tvItem.setText(list.get(position));
        // Checked at bind time, so the listener has to be set before the rows bind; the handler
        // keeps this bind's position and passes the tapped view.
        if (listener != null){
            holder.tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position,v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the label and divider once per inflated row.
     */
    class SheetDialogViewHolder extends RecyclerView.ViewHolder {
        public TextView tvItem;
        public View vLine;
        public SheetDialogViewHolder(View itemView) {
            super(itemView);
            tvItem = itemView.findViewById(R.id.tv_item);
            vLine = itemView.findViewById(R.id.v_line);
        }
    }
}
