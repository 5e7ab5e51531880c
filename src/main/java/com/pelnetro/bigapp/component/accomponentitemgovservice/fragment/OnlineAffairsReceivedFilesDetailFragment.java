/*
 * Builds a read-only list of the materials already accepted for an online case. The list comes
 * from the serialized `DeclareMaterialsListDTO` in the arguments. Each item is drawn by a layout
 * chosen from its save-state value: a file list, a certificate list, a paper entry or a 4-column
 * photo grid. Upload rows open PDF files through the router. Upload-with-paper and paper items
 * share one read-mode `PaperSubmitFileFragment` placed in `frameLayout_way_root`. That fragment is
 * held in a field, so later paper items reuse it instead of adding another.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemgovservice.adapter.PhotoFigure9FragmentAdapter;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.DeclareFileDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.DeclareMaterialsDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.DeclareMaterialsListDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.DeclarePaperGetTypeDTO;
import com.pelnetro.common.activity.CommonFragment;
import com.pelnetro.common.figure9.Figure9RecycleView;
import com.pelnetro.common.figure9.GridSpacingItemDecoration;
import com.pelnetro.common.detail.FileListDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe： 在线事务已受理材料详情
 */

public class OnlineAffairsReceivedFilesDetailFragment extends CommonFragment {

    /**
     * Root view inflated in `onCreateCustomView`; `initView` searches it for the container, so it
     * must be set first.
     */
    private View view;
    private FragmentManager mFragmentManager;
    private FragmentTransaction fTransaction;
    /**
     * Child panel for the paper submission method, shared by every paper-related item in the loop
     * so the container holds at most one panel.
     */
    private PaperSubmitFileFragment paperSubmitFileFragment;
    private DeclareMaterialsListDTO declareMaterialsListDTO;

    /**
     * Stores both DTOs as serializable arguments: "KEY_DATA" is read when the view is created,
     * "declarePaperGetTypeDTO" only when a paper panel has to be built.
     */
    public static OnlineAffairsReceivedFilesDetailFragment newInstance(DeclareMaterialsListDTO declareMaterialsDTOS,
                                                                      DeclarePaperGetTypeDTO declarePaperGetTypeDTO) {
        OnlineAffairsReceivedFilesDetailFragment fragment = new OnlineAffairsReceivedFilesDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("KEY_DATA", declareMaterialsDTOS);
        args.putSerializable("declarePaperGetTypeDTO", declarePaperGetTypeDTO);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateCustomView(LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_online_affairs_received_files, container, false);
        // `mActivity` must be set before `initView`, because the router call and the photo adapter
        // both take it.
        mActivity = getActivity();
        declareMaterialsListDTO = (DeclareMaterialsListDTO) getArguments().getSerializable("KEY_DATA");
        initView(declareMaterialsListDTO);
        return view;
    }

    private void initView(DeclareMaterialsListDTO declareMaterialsDTO) {
        LinearLayout ll = view.findViewById(R.id.fragment_online_affairs_received_files_ll);
        // Clearing first means rebuilding the view does not stack a second copy of the rows.
        ll.removeAllViews();

        // A null DTO, null list or empty list leaves the container empty and adds no paper panel.
        if (declareMaterialsDTO == null || declareMaterialsDTO.getList() == null
                || declareMaterialsDTO.getList().size() <= 0)
            return;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Display number, advanced at the bottom of the loop. Items skipped for an empty state
        // value do not use a number, but items with an unmatched value do. Example: [upload A,
        // empty B, paper C] shows "1.A" and "2.C".
        int num = 1;
        for (DeclareMaterialsDTO item : declareMaterialsDTO.getList()) {
            // 最终保存状态值：
            // upload-电子材料，eztUpload-电子证照，license-数据导入，agentLicense-委托人证照导入
            // ，图片为 photographOrAlbum-拍相册，paper-纸质
            if (TextUtils.isEmpty(item.getSaveStateValue())) continue;
            // Values that match no case add no row.
            switch (item.getSaveStateValue()) {
                case "upload"://电子材料
                case "uploadAndPaper"://电子材料(含纸质)
                    View meterials_view = inflater.inflate(R.layout.item_online_affairs_received_files_meterials,
                            ll, false);
                    ((TextView) meterials_view.findViewById(R.id.item_online_affairs_received_files_meterials_name))
                            .setText(num + "." + item.getName());
                    ((TextView) meterials_view.findViewById(R.id.item_online_affairs_received_files_meterials_type))
                            .setText(item.getSaveStateName());
                    // Each material row has its own file container, filled with one clickable name
                    // row per `DeclareFileDTO`.
                    LinearLayout ll_list = meterials_view.findViewById(R.id.fragment_online_affairs_received_files_meterials_ll);
                    ll_list.removeAllViews();
                    if (item.getFiles() != null && item.getFiles().size() > 0) {
                        for (DeclareFileDTO declareFileDTO : item.getFiles()) {
                            View item_view = inflater.inflate(R.layout.item_online_affairs_received_files_meterial_list_name,
                                    ll_list, false);
                            ((TextView) item_view.findViewById(R.id.item_online_affairs_received_files_meterial_list_name))
                                    .setText(declareFileDTO.getFileName());
                            item_view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only URLs ending in the exact lowercase ".pdf" react; other
                                    // files are shown but do nothing on tap.
                                    if (!TextUtils.isEmpty(declareFileDTO.getFileUrl()) && declareFileDTO.getFileUrl().endsWith(".pdf")) {//pdf文件用pdfview查看
                                        // URL and name are URI-encoded so characters such as '&'
                                        // or '=' in them cannot split the query into wrong
                                        // parameters.
                                        String uri = "ACComponentItemMaterial://activity/startPDFActivity?KEY_DATA=" + Uri.encode(declareFileDTO.getFileUrl())
                                                + "&key_activity_title=" + Uri.encode(declareFileDTO.getFileName());
                                        ACRouter.getACRouter().getmClient()
                                                .invoke(mActivity,
                                                        new ACUri(uri),
                                                        new RouterCallback<Boolean>() {
                                                            @Override
                                                            public void callback(RouterCallback.Result<Boolean> result) {
                                                                boolean success = result.getData();
                                                            }
                                                        });
                                    }
                                }
                            });
                            ll_list.addView(item_view);
                        }
                    }

                    ll.addView(meterials_view);

                    // "uploadAndPaper" shows the file list above and also needs the paper
                    // submission panel below.
                    if (item.getSaveStateValue().equals("uploadAndPaper")) {//电子材料(含纸质)
                        // After the fragment is recreated, the child manager may already hold the
                        // panel in the container; looking it up by container id avoids adding a
                        // duplicate.
                        if (paperSubmitFileFragment == null)
                            paperSubmitFileFragment = (PaperSubmitFileFragment) getChildFragmentManager().findFragmentById(R.id.frameLayout_way_root);
                        // A restored panel comes back without its read mode.
                        if (paperSubmitFileFragment != null)
                            paperSubmitFileFragment.setRead();
                        // Only built when no panel exists yet. `setRead` is called before the add
                        // so the new panel's `onCreateCustomView` sees read mode and skips its
                        // click bindings.
                        if (paperSubmitFileFragment == null) {
                            mFragmentManager = getChildFragmentManager();
                            fTransaction = mFragmentManager.beginTransaction();
                            paperSubmitFileFragment = PaperSubmitFileFragment.newInstance(
                                    (DeclarePaperGetTypeDTO) getArguments().getSerializable("declarePaperGetTypeDTO"),
                                    "纸质材料提交方式");
                            paperSubmitFileFragment.setRead();
                            fTransaction.add(R.id.frameLayout_way_root, paperSubmitFileFragment);
                            // Allows the add even after state was saved, without throwing; in that
                            // case the add may not survive a later restore, which the lookup above
                            // then handles.
                            fTransaction.commitAllowingStateLoss();
                        }
                    }
                    break;
                // Certificate and imported-data states list file names like uploads, but the rows
                // have no click handler.
                case "license"://数据导入
                case "agentLicense"://委托人证照导入
                case "eztUpload"://电子证照
                    View meterials_view1 = inflater.inflate(R.layout.item_online_affairs_received_files_meterials,
                            ll, false);
                    ((TextView) meterials_view1.findViewById(R.id.item_online_affairs_received_files_meterials_type))
                            .setText(item.getSaveStateName());
                    ((TextView) meterials_view1.findViewById(R.id.item_online_affairs_received_files_meterials_name))
                            .setText(num + "." + item.getName());
                    LinearLayout ll_list1 = meterials_view1.findViewById(R.id.fragment_online_affairs_received_files_meterials_ll);
                    ll_list1.removeAllViews();
                    if (item.getFiles() != null && item.getFiles().size() > 0) {
                        for (DeclareFileDTO declareFileDTO : item.getFiles()) {
                            View item_view = inflater.inflate(R.layout.item_online_affairs_received_files_meterial_list_name,
                                    ll_list1, false);
                            ((TextView) item_view.findViewById(R.id.item_online_affairs_received_files_meterial_list_name))
                                    .setText(declareFileDTO.getFileName());
                            ll_list1.addView(item_view);
                        }
                    }
                    ll.addView(meterials_view1);
                    break;
                // Paper items have no files; they use the delivery layout and rely on the shared
                // panel for the submission method.
                case "paper"://纸质材料
                    View meterials_view2 = inflater.inflate(R.layout.item_online_affairs_received_files_ems,
                            ll, false);
                    ((TextView) meterials_view2.findViewById(R.id.item_online_affairs_received_files_paper_name))
                            .setText(num + "." + item.getName());
                    ((TextView) meterials_view2.findViewById(R.id.item_online_affairs_received_files_meterials_type))
                            .setText(item.getSaveStateName());
                    ll.addView(meterials_view2);

                    if (paperSubmitFileFragment == null)
                        paperSubmitFileFragment = (PaperSubmitFileFragment) getChildFragmentManager().findFragmentById(R.id.frameLayout_way_root);
                    // A restored panel comes back without its read mode.
                    if (paperSubmitFileFragment != null)
                        paperSubmitFileFragment.setRead();
                    if (paperSubmitFileFragment == null) {
                        mFragmentManager = getChildFragmentManager();
                        fTransaction = mFragmentManager.beginTransaction();
                        paperSubmitFileFragment = PaperSubmitFileFragment.newInstance(
                                (DeclarePaperGetTypeDTO) getArguments().getSerializable("declarePaperGetTypeDTO"),
                                "纸质材料提交方式");
                        paperSubmitFileFragment.setRead();
                        fTransaction.add(R.id.frameLayout_way_root, paperSubmitFileFragment);
                        fTransaction.commitAllowingStateLoss();
                    }
                    break;
                // The photo grid is only given an adapter when the item has pictures; otherwise it
                // stays empty.
                case "photographOrAlbum"://拍照上传或拍相册
                    View meterials_view3 = inflater.inflate(R.layout.item_online_affairs_received_files_takephoto,
                            ll, false);
                    ((TextView) meterials_view3.findViewById(R.id.item_online_affairs_received_files_meterials_name))
                            .setText(num + "." + item.getName());
                    ((TextView) meterials_view3.findViewById(R.id.item_online_affairs_received_files_meterials_type)).setText(item.getSaveStateName());
                    List<FileListDTO> picList = item.getPicList();
                    if (picList != null && picList.size() > 0) {
                        // The adapter takes plain path strings, so each `FileListDTO` is reduced
                        // to its file path.
                        List<String> uploadUrls = new ArrayList<>();
                        for (FileListDTO fileListDTO : picList) {
                            uploadUrls.add(fileListDTO.getFilePath());
                        }
                        PhotoFigure9FragmentAdapter photoFigure9Adapter;
                        Figure9RecycleView imageGrid = meterials_view3.findViewById(R.id.opinion_img_gv);
                        photoFigure9Adapter = new PhotoFigure9FragmentAdapter(mActivity, uploadUrls);
                        int maxSpanCount = 4;
                        int spacing = 4;
                        // The decoration is added once per row because `meterials_view3` is
                        // freshly inflated on each pass.
                        imageGrid.addItemDecoration(new GridSpacingItemDecoration(maxSpanCount, spacing, false));
                        imageGrid.setSpanCount(maxSpanCount, maxSpanCount);
                        imageGrid.setAdapter(photoFigure9Adapter);
                    }
                    ll.addView(meterials_view3);
                    break;
            }
            // Runs for every item that reached the switch, including unmatched values.
            num++;
        }

    }

}
