/*
 * Lists plain-string options for a sheet-style dialog, one text row per string with a divider
 * under every row except the last. A tap on a row's text calls the OnMZTItemClickListener with the
 * position that row was bound at and the tapped view. The list is the caller's own object, read
 * directly for the item count and labels.
 */
package net.quamebex.android.mztapp.adapter;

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

public class MZTSheetDialogAdapter  extends RecyclerView.Adapter<MZTSheetDialogAdapter.SheetDialogViewHolder> {

    private List<String> list;
    private Context context;
    private LayoutInflater inflater;
    private OnMZTItemClickListener listener;

    public void setOnClickListener(OnMZTItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference; the adapter holds no copy and adds no items of its own.
     */
    public MZTSheetDialogAdapter(Context context, List<String> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @NonNull
    @Override
    public SheetDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mzt_layout_sheet_dialog_item, parent, false);
        SheetDialogViewHolder sheetDialogViewHolder = new SheetDialogViewHolder(view);
        return sheetDialogViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SheetDialogViewHolder holder, final int position) {
        // For a list of four, positions 0 to 2 show the divider and position 3 hides it; both
        // branches run so recycled rows are reset.
        if (position == list.size() - 1) {
            holder.vLine.setVisibility(View.GONE);
        }else {
            holder.vLine.setVisibility(View.VISIBLE);
        }
        holder.tvItem.setText(list.get(position));
        // Read at bind time, so the listener must be set before the list binds, or those rows have
        // no click handler.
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
     * Holds the label and divider views found once per inflated row.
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
