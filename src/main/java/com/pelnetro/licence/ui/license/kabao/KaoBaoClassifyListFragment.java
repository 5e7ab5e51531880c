/*
 * Lists licences for one type in a pull-to-refresh recycler, choosing between two adapters by
 * presenter.getThemeLicenseType(). newInstance stores the type string as a fragment argument under
 * "Type". Both adapters open KaoBaoDetailsActivity on item click and hide its QR section for items
 * whose stateKey is "2". Only the QR adapter also offers a per-item QR button that opens
 * QRCodeActivity.
 */
package com.pelnetro.licence.ui.license.kabao;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.licence.adapter.KabaoAdapter;
import app.licence.adapter.KabaoHolder;
import app.licence.adapter.SelectableWhiteAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerFragment;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import base.BaseRecyclerAdapter;

public class KaoBaoClassifyListFragment extends BaseRefreshPullRecyclerFragment<KaoBaoClassifyListPresenter> {

    /**
     * 传递type
     **/
    public static KaoBaoClassifyListFragment newInstance(String type) {
        KaoBaoClassifyListFragment fragment = new KaoBaoClassifyListFragment();
        Bundle bundle = new Bundle();
        // Keeping the type in the arguments bundle lets it survive when the system recreates the
        // fragment.
        bundle.putString("Type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout;
    }

    @Override
    protected void injectComponent() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(getContext());
    }

    /**
     * Each adapter is built at most once and then reused. createAdapter returns the one matching
     * the current theme type.
     */
    private SelectableWhiteAdapter listAdapter;
    private KabaoAdapter qrAdapter;

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // User type "1" gets the selectable list with no QR action. Any other value gets the QR
        // adapter. getThemeLicenseType() must not be null, since equals is called on it.
        if (presenter.getThemeLicenseType().equals("1")) {
            if (listAdapter == null) {
                listAdapter = new SelectableWhiteAdapter();
                listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseRecyclerAdapter baseAdapter, View view, int position) {
                        // The last argument is true unless stateKey is "2", so a stateKey of "2"
                        // opens details with the QR code and footprint rows hidden. stateKey must
                        // not be null. The type passed is the literal "1", not this fragment's
                        // Type argument.
                        KaoBaoDetailsActivity.startWithQrVisibility(getActivity(), listAdapter.getData().get(position).licenseId
                                , "1", listAdapter.getData().get(position).logoFileId, !listAdapter.getData().get(position).stateKey.equals("2"));
                    }
                });

            }
        } else {
            if (qrAdapter == null) {
                qrAdapter = new KabaoAdapter(new KabaoHolder.QrClickListener() {
                    @Override
                    public void onQrClick(LincenseEntity entity) {
                        // With no user from presenter.getUser() the tap is ignored. Otherwise a
                        // QRData carrying only this licence's id and name is passed to
                        // QRCodeActivity, with a null third argument.
                        if (presenter.getUser() != null) {
                            QRData data = new QRData();
                            data.licenseIds = entity.licenseId;
                            data.licenseNames = entity.licenseName;
                            QRCodeActivity.start(getActivity(), data, null);
                        }
                    }
                });
                qrAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseRecyclerAdapter baseAdapter, View view, int position) {
                        // Same launch as the list adapter: type "1", and the QR section is hidden
                        // when stateKey is "2".
                        KaoBaoDetailsActivity.startWithQrVisibility(getActivity(), qrAdapter.getData().get(position).licenseId, "1", qrAdapter.getData().get(position).logoFileId, !qrAdapter.getData().get(position).stateKey.equals("2"));
                    }
                });
            }
        }
        // The same test as above picks the return value, so the adapter returned is the one just
        // ensured to exist, provided the type has not changed between the two calls.
        return presenter.getThemeLicenseType().equals("1") ? listAdapter : qrAdapter;
    }
}
