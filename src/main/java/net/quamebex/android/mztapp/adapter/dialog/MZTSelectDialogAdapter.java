/*
 * Renders the choices of a drop-down dialog from a list of strings, highlighting the entry that
 * equals the caller-supplied initValue in blue and showing all others with a gray icon and black
 * text. Each bind re-reads the shared buffer, so the caller can change it and refresh to move the
 * highlight. Row taps report the bound position and the tapped view to an OnMZTItemClickListener,
 * and only the last row drops its divider.
 */
package net.quamebex.android.mztapp.adapter.dialog;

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
    //列表数据
    private List<String> list = new ArrayList<>();
    /**
     * Used only to resolve the highlight and normal text colours during binding.
     */
    private Context context;
    /**
     * Created once from the context in the constructor, so each onCreateViewHolder reuses it.
     */
    private LayoutInflater inflater;
    //item点击事件
    private OnMZTItemClickListener listener;

    public void setOnItemClickListener(OnMZTItemClickListener listener){
        this.listener = listener;
    }

    //初始值
    private StringBuffer initValue = new StringBuffer();

    /**
     * Keeps references to the caller's list and buffer rather than copies, so the caller's edits
     * to either show up on the next bind or refresh.
     */
    public MZTSelectDialogAdapter(Context context, List<String> list,StringBuffer initValue) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.initValue = initValue;
    }

    @NonNull
    @Override
    public SelectDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //初始界面
        View view = inflater.inflate(R.layout.mzt_layout_select_dialog_item, parent, false);
        SelectDialogViewHolder selectDialogViewHolder = new SelectDialogViewHolder(view);
        return selectDialogViewHolder;
    }

    /**
     * 数据适配
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull final SelectDialogViewHolder holder, final int position) {
        // RecyclerView only binds positions below getItemCount, so this index is always inside the
        // list.
        String str = list.get(position);
        //与初始值相同的项：蓝色
        //其他项：黑色
        if (str.equals(initValue.toString())){
            holder.ivSelect.setImageResource(R.mipmap.mzt_select_blue);
            holder.tvContent.setText(str);
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.mzt_login_text_blue_color));
        }else{
            holder.ivSelect.setImageResource(R.mipmap.mzt_select_gray);
            holder.tvContent.setText(str);
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.mzt_login_text_black_color));
        }
        //列表项点击事件
        if (listener != null){
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position,v);
                }
            });
        }
        //为最后一项时，不显示横线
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
     * Looks up the four child views once per inflated row, so binding only updates them.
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
