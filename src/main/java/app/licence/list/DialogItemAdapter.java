/*
 * Adapter for a list of plain strings; it hands each string to DialogItemHolder.bind and uses the
 * layout given to its constructor.
 */
package app.licence.list;

import base.BaseRecyclerAdapter;

public class DialogItemAdapter extends BaseRecyclerAdapter<String, DialogItemHolder> {

    public DialogItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(DialogItemHolder helper, final String item) {
        if (helper != null) {
            helper.bind(item);
        }
    }
}
