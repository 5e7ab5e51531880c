/*
 * Fills a drop-down selection list from plain strings, marking whichever entry equals the caller's
 * initValue with a blue icon and blue text and drawing every other entry with a gray icon and
 * black text. The initValue buffer is the caller's own object, read again on each bind, so
 * changing its contents and refreshing the adapter moves the highlight. Row taps go to an
 * OnMZTItemClickListener with the bound position and the tapped view, and the divider line is
 * hidden under the final row only.
 */
package net.quamebex.android.mztapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.myinterface.OnMZTItemClickListener;

/**
 *下拉选择列表的适配器
 */
public class MZTSelectDialogAdapter extends RecyclerView.Adapter<MZTSelectDialogAdapter.SelectDialogViewHolder> {

    /**
     * The constructor replaces this empty default with the caller's list, which getItemCount and
     * binding read directly.
     */
    private List<String> list = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private OnMZTItemClickListener listener;

    public void setOnItemClickListener(OnMZTItemClickListener listener){
        this.listener = listener;
    }

    //初始值
    private StringBuffer initValue = new StringBuffer();

    public MZTSelectDialogAdapter(Context context, List<String> list,StringBuffer initValue) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.initValue = initValue;
    }

    @NonNull
    @Override
    public SelectDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mzt_layout_select_dialog_item, parent, false);
        SelectDialogViewHolder selectDialogViewHolder = new SelectDialogViewHolder(view);
        return selectDialogViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final SelectDialogViewHolder holder, final int position) {
        String str = list.get(position);
        // Exact, case-sensitive match; e.g. list A, B, C with initValue "B" paints position 1 blue
        // and positions 0 and 2 gray and black. If several entries equal it, each one is
        // highlighted.
        if (str.equals(initValue.toString())){
            holder.ivSelect.setImageResource(R.mipmap.mzt_select_blue);
            holder.tvContent.setText(str);
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.mzt_login_text_blue_color));
        }else{
            holder.ivSelect.setImageResource(R.mipmap.mzt_select_gray);
            holder.tvContent.setText(str);
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.mzt_login_text_black_color));
        }
        // The listener is checked at bind time, so it must be set before rows are bound; rows
        // bound earlier get no click handler. The handler keeps the position value from this bind.
        if (listener != null){
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position,v);
                }
            });
        }
        // For three items only position 2 hides the divider; with one item, position 0 is the last
        // and shows none.
        if (position == list.size() - 1){
            holder.vLine.setVisibility(View.GONE);
        }else{
            holder.vLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the four child views, looked up once per inflated row, so binding does not repeat
     * findViewById.
     */
    class SelectDialogViewHolder extends RecyclerView.ViewHolder {
        public TextView tvContent;
        public ImageView ivSelect;
        public LinearLayout llItem;
        public View vLine;
        public SelectDialogViewHolder(View itemView) {
            super(itemView);
            llItem= itemView.findViewById(R.id.ll_item);
            tvContent = itemView.findViewById(R.id.tv_content);
            ivSelect = itemView.findViewById(R.id.iv_select);
            vLine = itemView.findViewById(R.id.v_line);
        }
    }

}
