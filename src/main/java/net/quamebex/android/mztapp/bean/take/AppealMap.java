/*
 * Immutable code-and-name pair; toString yields only the name, so any view that renders items
 * through toString shows the name while the code stays available through its getter.
 */
package net.quamebex.android.mztapp.bean.take;

/**
 * 字典项（编码、名称），列表中显示名称
 */
public class AppealMap {
    private String dic_code;
    private String dic_name;

    public AppealMap(String dic_code, String dic_name) {
        this.dic_code = dic_code;
        this.dic_name = dic_name;
    }

    public String getDic_code() {
        return dic_code;
    }

    public String getDic_name() {
        return dic_name;
    }

    @Override
    public String toString() {
        return dic_name;
    }
}
