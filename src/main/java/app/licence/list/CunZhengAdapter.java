package app.licence.list;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.CunZhengEntity;

import a.e_2;

public class CunZhengAdapter extends e_2<CunZhengEntity, CunZhengHolder> {
    private String listType;

    public CunZhengAdapter() {
        super(R.layout.cun_zheng_list_item);
    }

    /**
     * Passes l().size() as count. setListType must be called before items bind, because bind calls
     * equals on listType.
     */
    @Override
    protected void a(CunZhengHolder cunZhengHolder, CunZhengEntity cunZhengEntity) {
        cunZhengHolder.bind(cunZhengEntity, l().size(), listType);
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
