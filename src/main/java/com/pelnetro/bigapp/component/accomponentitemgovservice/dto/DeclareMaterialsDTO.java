/*
 * Holds one required material: its id, name, an int amount, an explanation, the offered save
 * states as a DictTypeDTO list with the chosen one as a name and value pair, and four file lists.
 * Server files, picture entries and two kinds of file params sit in separate lists. Nothing here
 * keeps these lists consistent with each other.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.dto;

import com.pelnetro.bigapp.component.accomponentitemgovservice.params.DeclareCertificateFileParams;
import com.pelnetro.bigapp.component.accomponentitemgovservice.params.DeclareMaterialFileParams;
import com.pelnetro.common.detail.FileListDTO;
import java.io.Serializable;
import com.pelnetro.common.utils.form.DictTypeDTO;
import java.util.List;

/** 申报材料 */
public class DeclareMaterialsDTO implements Serializable {

    private String materialId;
    private String name;
    /**
     * amount reads 0 until set, and nothing here rejects a negative value.
     */
    private int amount;
    private String explain;
    private List<DictTypeDTO> saveState;
    /**
     * saveStateName and saveStateValue are stored apart from the saveState list. Nothing checks
     * that the chosen value is one the list offers.
     */
    private String saveStateName;
    private String saveStateValue;
    /**
     * Each list reads null until set, not empty, so code that iterates one must check it for null
     * first.
     */
    private List<DeclareFileDTO> files;
    private List<FileListDTO> picList;
    /**
     * Serializing this object also writes these lists and their elements, so the params element
     * types must be serializable too.
     */
    private List<DeclareCertificateFileParams> certificateFile;
    private List<DeclareMaterialFileParams> materialFile;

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

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public List<DictTypeDTO> getSaveState() {
        return saveState;
    }

    public void setSaveState(List<DictTypeDTO> saveState) {
        this.saveState = saveState;
    }

    public String getSaveStateName() {
        return saveStateName;
    }

    public void setSaveStateName(String saveStateName) {
        this.saveStateName = saveStateName;
    }

    public String getSaveStateValue() {
        return saveStateValue;
    }

    public void setSaveStateValue(String saveStateValue) {
        this.saveStateValue = saveStateValue;
    }

    public List<DeclareFileDTO> getFiles() {
        return files;
    }

    public void setFiles(List<DeclareFileDTO> files) {
        this.files = files;
    }

    public List<FileListDTO> getPicList() {
        return picList;
    }

    public void setPicList(List<FileListDTO> picList) {
        this.picList = picList;
    }

    public List<DeclareCertificateFileParams> getCertificateFile() {
        return certificateFile;
    }

    public void setCertificateFile(List<DeclareCertificateFileParams> certificateFile) {
        this.certificateFile = certificateFile;
    }

    public List<DeclareMaterialFileParams> getMaterialFile() {
        return materialFile;
    }

    public void setMaterialFile(List<DeclareMaterialFileParams> materialFile) {
        this.materialFile = materialFile;
    }
}
