/*
 * Holder for one form field of the license application: it shows the field name and hint and keeps
 * the entity's value in step with the input box through a text watcher. Depending on typeId the
 * box is filled from the cached user, with the name or a masked ID number, and locked, or it is
 * filled from the entity and left editable.
 */
package app.licence.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.ProveOperaListEntity;

import base.BaseViewHolder;

//证照应用
public class ProveOperaHolder extends BaseViewHolder {

    private TextView title; //字段名
    private EditText edittText; //内容;

    /**
     * Unmasked ID number from the cached user, kept so the watcher can store the real number while
     * the box shows the masked one.
     */
    private String idCard;

    private TextWatcher textWatcher;

    public ProveOperaHolder(View itemv) {
        super(itemv);
        title = (TextView) itemv.findViewById(R.id.proveopera_tv_title);
        edittText = (EditText) itemv.findViewById(R.id.proveopera_et_content);
    }

    public void bind(final ProveOperaListEntity listEntity, int typeId, CachConfigDataUtil cachConfigDataUtil) {
        if (listEntity != null) {
            title.setText(getEmptyString(listEntity.chName));
            edittText.setHint(getEmptyString(listEntity.remark));
            // The watcher is attached before the text is set below, so each setText call also
            // writes the new text into listEntity.value.
            bindInput(edittText,listEntity);
            switch (typeId) {
                case 0://自动获取姓名
                    edittText.setText(getEmptyString(cachConfigDataUtil.getUser().userName));
                    edittText.setEnabled(false);
                    break;
                case 1://自动获取身份证号
                    idCard = cachConfigDataUtil.getUser().userIdCard;
                    // Keeps the first four and last two characters and replaces each one between
                    // them with "*", so "ABCDEFGH" becomes "ABCD**GH". The result contains "*", so
                    // the watcher stores the unmasked idCard as the value.
                    edittText.setText(getEmptyString(idCard).replaceAll("(?<=\\w{4})\\w(?=\\w{2})", "*"));
                    edittText.setEnabled(false);
                    break;
                default://用户自己输入
                    edittText.setText(getEmptyString(listEntity.value));
                    edittText.setEnabled(true);
                    break;
            }
        }
    }

    public void bindInput(EditText et,ProveOperaListEntity entity){
        /**
         * 注册监听者
         */
        if (textWatcher != null) {
            // Removes the previous watcher first; without this a reused view would keep updating
            // the entity of an earlier row.
            et.removeTextChangedListener(textWatcher);
        }
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputValue = s.toString().trim();
                // Text that still contains "*" after trimming is treated as the masked ID and
                // stored as idCard; any other text is stored untrimmed.
                entity.value=inputValue.contains("*")?idCard:s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        et.addTextChangedListener(textWatcher);
    }
    /**
     * Maps null to "", so setText and replaceAll never receive null.
     */
    public String getEmptyString(String src) {
        return src == null ? "" : src;
    }
}
