package app.licence.list;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.CunZhengEntity;

import base.BaseRecyclerAdapter;

public class CunZhengAdapter extends BaseRecyclerAdapter<CunZhengEntity, CunZhengHolder> {
    private String listType;

    public CunZhengAdapter() {
        super(R.layout.cun_zheng_list_item);
    }

    /**
     * Passes getData().size() as count. setListType must be called before items bind, because bind calls
     * equals on listType.
     */
    @Override
    protected void convert(CunZhengHolder cunZhengHolder, CunZhengEntity cunZhengEntity) {
        cunZhengHolder.bind(cunZhengEntity, getData().size(), listType);
    }

    /**
     * 标识列表类型，为 "3" 时不显示时间
     *
     * @param listType 列表类型
     */
    public void setListType(String listType) {
        this.listType = listType;
    }
}
