/*
 * Request entry for one submitted material, extending BaseParams with the material id and name, an
 * int amount, a save state string and five lists describing the attached content: file ids, file
 * DTOs, certificate files, pictures and material-library entries.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.params;

import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.DeclareFileDTO;
import com.pelnetro.common.detail.FileListDTO;
import com.pelnetro.innochina.core.entity.params.base.BaseParams;
import java.util.List;

/** 提交的一项材料 */
public class DeclareMaterialsParams extends BaseParams {

    private String materialId;
    private String name;
    /**
     * An int that reads 0 when unset; nothing here compares it with the sizes of the lists below.
     */
    private int amount;
    private String saveState;
    /**
     * Each list starts null rather than empty, so readers must handle null; the getters return the
     * stored lists themselves.
     */
    private List<String> fileIds;
    private List<DeclareFileDTO> files;
    /**
     * Certificate attachments and material-library attachments are held in their own typed lists,
     * apart from the plain file lists.
     */
    private List<DeclareCertificateFileParams> certificateFile;
    private List<FileListDTO> picList;
    private List<DeclareMaterialFileParams> eztMaterialFile;

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getSaveState() {
        return saveState;
    }

    public void setSaveState(String saveState) {
        this.saveState = saveState;
    }

    public List<String> getFileIds() {
        return fileIds;
    }

    public void setFileIds(List<String> fileIds) {
        this.fileIds = fileIds;
    }

    public List<DeclareFileDTO> getFiles() {
        return files;
    }

    public void setFiles(List<DeclareFileDTO> files) {
        this.files = files;
    }

    public List<DeclareCertificateFileParams> getCertificateFile() {
        return certificateFile;
    }

    public void setCertificateFile(List<DeclareCertificateFileParams> certificateFile) {
        this.certificateFile = certificateFile;
    }

    public List<FileListDTO> getPicList() {
        return picList;
    }

    public void setPicList(List<FileListDTO> picList) {
        this.picList = picList;
    }

    public List<DeclareMaterialFileParams> getEztMaterialFile() {
        return eztMaterialFile;
    }

    public void setEztMaterialFile(List<DeclareMaterialFileParams> eztMaterialFile) {
        this.eztMaterialFile = eztMaterialFile;
    }
}
