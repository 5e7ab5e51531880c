/*
 * Supplies a RecyclerView list of authorization entries, one row per client, built with the
 * adapter_entrust_item layout. Each row goes to an AuthLicenseViewHolder, which receives the
 * shared check listener and the list of already selected licenses on every bind.
 */
package licence.ui.adapter;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.AuthLicenseEntity;
import com.pelnetro.licence.entity.LincenseEntity;

import java.util.ArrayList;

public class AuthLicenseAdapter extends BaseRecyclerAdapter<AuthLicenseEntity.AuthLicense, AuthLicenseViewHolder> {


  private LicenseCheckListener listener;
  private ArrayList<LincenseEntity> licenses;

  public AuthLicenseAdapter(LicenseCheckListener listener, ArrayList<LincenseEntity> licenses) {
    super(R.layout.adapter_entrust_item);
    this.listener = listener;
    this.licenses = licenses;
  }

  @Override
  protected void convert(AuthLicenseViewHolder holder, AuthLicenseEntity.AuthLicense item) {
    if (holder!=null){
      holder.bind(item,listener,licenses);
    }
  }
}
