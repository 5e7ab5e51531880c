/*
 * Renders one authorization entry as a fixed label, the client name, and a nested vertical list of
 * that entry's accepted licenses with checkboxes. On the first bind it builds a
 * CheckableLicenseAdapter. Its check callbacks forward to the outer listener, set the item's
 * isCheck flag and refresh that row, and its row clicks open LicenseDetailsActivity. Later binds
 * reuse that adapter and only swap in the new itemListAccept data.
 */
package licence.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import base.BaseRecyclerAdapter;
import base.BaseViewHolder;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.AuthLicenseEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;
import com.pelnetro.licence.util.StringUtils2;

import java.util.ArrayList;

public class AuthLicenseViewHolder extends BaseViewHolder {

    private TextView titleText;
    private TextView mandatorText;
    private RecyclerView mandatorList;

    /**
     * Created lazily on the first bind and kept for the holder's lifetime, so the callbacks below
     * keep the authLicense and listener captured at that first bind.
     */
    private CheckableLicenseAdapter adapter;

    public AuthLicenseViewHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.title);
        mandatorText = (TextView) itemView.findViewById(R.id.mandator);
        mandatorList = (RecyclerView) itemView.findViewById(R.id.mandatorList);
    }

    public void bind(AuthLicenseEntity.AuthLicense authLicense, LicenseCheckListener listener, ArrayList<LincenseEntity> licenses){
        if (authLicense!=null){
            titleText.setText("委托方：");
            // The client name falls back in order through client, companyName and userName. For
            // example, with client empty and companyName set, companyName is shown, and userName
            // is shown as it is when both earlier fields are empty.
            String client = "";
            if (!TextUtils.isEmpty(authLicense.client)){
                client = authLicense.client;
            }else {
                if (!TextUtils.isEmpty(authLicense.companyName)){
                    client = authLicense.companyName;
                }else {
                    client = authLicense.userName;
                }
            }
            mandatorText.setText(client);
            if (adapter == null){
                adapter = new CheckableLicenseAdapter(new LicenseCheckListener() {
                    @Override
                    public void onChecked(LincenseEntity item) {
                        if (listener!=null&&authLicense != null){
                            listener.onChecked(item);
                        }
                        item.isCheck = true;
                        int index = authLicense.list.indexOf(item);
                        adapter.notifyItemChanged(index);
                    }

                    @Override
                    public void onUnchecked(LincenseEntity item) {
                        if (listener!=null&&authLicense != null){
                            listener.onUnchecked(item);
                        }
                        item.isCheck = false;
                        int index = authLicense.list.indexOf(item);
                        adapter.notifyItemChanged(index);
                    }
                },licenses);
                LinearLayoutManager manager = new LinearLayoutManager(titleText.getContext());
                mandatorList.setLayoutManager(manager);
                mandatorList.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                        // The clicked row's entity is read from the nested adapter's current data
                        // by click position.
                        if (AuthLicenseViewHolder.this.adapter.getData()!=null){
                            LincenseEntity lincenseEntity = AuthLicenseViewHolder.this.adapter.getData().get(position);
                            // A blank companyId on the entry opens the person detail screen with
                            // the license's stateKey. Otherwise the company screen opens with the
                            // license's own companyId.
                            if (StringUtils2.isBlank(authLicense.companyId)){
                                LicenseDetailsActivity.startForPerson(mandatorList.getContext(), lincenseEntity.licenseId,lincenseEntity.stateKey,true,lincenseEntity);
                            }else {
                                LicenseDetailsActivity.startForCompany(mandatorList.getContext(), lincenseEntity.licenseId, true, lincenseEntity.companyId, lincenseEntity, true);
                            }
                        }

                    }
                });
            }
            // Replacing the data on each bind lets the same nested adapter show a different entry
            // when this holder is reused, and notifyDataSetChanged redraws every nested row.
            adapter.setData(authLicense.itemListAccept);
            adapter.notifyDataSetChanged();
        }
    }


}
