package app.licence.list;

import com.pelnetro.licence.entity.FootprintEntity;

import a.e_2;

public class FootprintAdapter extends e_2<FootprintEntity, FootprintHolder>{
    public FootprintAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Only the holder is null-checked. FootprintHolder.bind handles a null item itself.
     */
    @Override
    protected void a(FootprintHolder helper, FootprintEntity item) {
        if (helper != null) {
            helper.bind(item);
        }
    }
}
