/*
 * Shows footprint entries with rows inflated from msg_time_main_item. The filter type and the
 * total item count are passed into each row, so the holder can pick its layout and hide the last
 * divider.
 */
package footprint;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.FootprintEntity;

/**
 * 消息
 */
public class FootprintAdapter extends BaseRecyclerAdapter<FootprintEntity, FootprintViewHolder> {

    private MessageViewHolder.MessageClickListener clickListener;
    /**
     * Stays null until setFilterType runs. The holder calls filterType.equals, so it must be set
     * before any binding.
     */
    private String filterType;
    public FootprintAdapter(MessageViewHolder.MessageClickListener clickListener) {
        super(R.layout.msg_time_main_item);
        this.clickListener = clickListener;
    }


    @Override
    protected void convert(FootprintViewHolder holder, FootprintEntity item) {
      if(holder !=null && item != null){
        // The total size lets the holder find the last row, which hides its divider line.
        holder.bindFootprint(item,filterType,clickListener,getData().size());
      }
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }
}
