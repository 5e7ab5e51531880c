package app.licence.list;

import a.e_2;

public class DialogItemAdapter extends e_2<String, DialogItemHolder> {

    public DialogItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Null holders are skipped, but a null item is still passed on to bind.
     */
    @Override
    protected void a(DialogItemHolder helper, final String item) {
        if (helper != null) {
            helper.bind(item);
        }
    }
}
