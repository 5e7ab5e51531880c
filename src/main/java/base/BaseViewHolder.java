package base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of the licence lists. The adapter tells it which data item it shows.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private int itemPosition = RecyclerView.NO_POSITION;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        return (V) itemView.findViewById(id);
    }

    /**
     * Index of the bound item in the adapter's data, headers not counted.
     */
    public int getItemPosition() {
        return itemPosition;
    }

    void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }
}
