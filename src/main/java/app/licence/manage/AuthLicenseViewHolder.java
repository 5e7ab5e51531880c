package app.licence.manage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseViewHolder;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.AuthLicenseEntity;
import dorvonor.DorvoNorAdapter;
import com.pelnetro.licence.ui.windowauth.LicenseSelectListener;

public class AuthLicenseViewHolder extends BaseViewHolder {
    private TextView titleText;
    private TextView mandatorText;  //委托方
    private RecyclerView mandatorRecycler;
    private ImageView cexiaoImage;
    private RecyclerView acceptRecycler; //我的回执单列表

    private LinearLayout buttonLayout;
    private LinearLayout acceptButton;
    private LinearLayout refuseButton;


    private DorvoNorAdapter mandatorAdapter;
    private DorvoNorAdapter acceptAdapter;

    public AuthLicenseViewHolder(View itemView) {
        super(itemView);
        titleText = findView(R.id.title);
        mandatorText = findView(R.id.mandator);
        mandatorRecycler = findView(R.id.mandatorList);
        cexiaoImage = findView(R.id.cexiao);
        acceptRecycler = findView(R.id.recyclerAccept);

        buttonLayout = findView(R.id.buttonLayout);
        acceptButton = findView(R.id.accept);
        refuseButton = findView(R.id.refuse);
    }

    /**
     * mode must be non-null. Nested adapters are kept on the holder, so a rebind only swaps their
     * data.
     */
    public void bind(AuthLicenseEntity.AuthLicense entity, LicenseSelectListener listener, String mode) {
        if (entity != null) {
            // Mode "0" shows the cexiao image and hides the buttons. Any other mode shows the
            // buttons only when entity.list has items.
            if (mode.equals("0")) {
                cexiaoImage.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.GONE);
            } else {
                cexiaoImage.setVisibility(View.GONE);
                if (entity.list != null && entity.list.size() > 0) {
                    buttonLayout.setVisibility(View.VISIBLE);
                } else {
                    buttonLayout.setVisibility(View.GONE);
                }

                // Accept reports qrContent through onIdRemoved, and refuse reports it through
                // onIdSelected.
                acceptButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onIdRemoved(entity.qrContent);
                    }
                });
                refuseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onIdSelected(entity.qrContent);
                    }
                });


            }

            // A null or empty itemListAccept hides the list but keeps its adapter for later binds.
            if (entity.itemListAccept != null && entity.itemListAccept.size() > 0) {
                // 我的回执单列表
                if (acceptAdapter == null) {
                    acceptAdapter = new DorvoNorAdapter(listener, mode);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(titleText.getContext());
                    acceptRecycler.setLayoutManager(layoutManager);
                    acceptRecycler.setAdapter(acceptAdapter);
                }
                acceptAdapter.setData(entity.itemListAccept);
                acceptAdapter.notifyDataSetChanged();
                acceptRecycler.setVisibility(View.VISIBLE);
            } else {
                acceptRecycler.setVisibility(View.GONE);
            }

            // The prefix depends on mode. The name is the first non-empty value among client and
            // companyName, otherwise userName.
            mandatorText.setText((mode.equals("0") ? "被委托方:" : "委托方:") + (TextUtils.isEmpty(entity.client) ? (TextUtils.isEmpty(entity.companyName) ? entity.userName : entity.companyName) : entity.client));
            cexiaoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // 以逗号拼接所有 detailId
                        StringBuilder sb = new StringBuilder();
                        // For example, detailIds 11, 12 and 13 give "11,12,13". One item gives its
                        // id with no comma, and an empty list gives "".
                        for (int i = 0; i < entity.list.size(); i++) {
                            if (i < entity.list.size() - 1) {
                                sb.append(entity.list.get(i).detailId);
                                sb.append(",");
                            } else {
                                sb.append(entity.list.get(i).detailId);
                            }
                        }
                        // The position is read at click time, so it matches where the row is then.
                        listener.onStatusChanged(getPosition(), sb.toString());
                    }
                }
            });

            // Created once like the accept list; data is set on every bind, even when the list is
            // empty.
            if (mandatorAdapter == null) {
                mandatorAdapter = new DorvoNorAdapter(listener, mode);
                LinearLayoutManager layoutManager = new LinearLayoutManager(titleText.getContext());
                mandatorRecycler.setLayoutManager(layoutManager);
                mandatorRecycler.setAdapter(mandatorAdapter);
            }
            mandatorAdapter.setData(entity.list);
            mandatorAdapter.notifyDataSetChanged();


        }
    }
}
