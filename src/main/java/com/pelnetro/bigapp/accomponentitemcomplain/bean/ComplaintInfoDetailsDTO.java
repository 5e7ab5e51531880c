/*
 * A Serializable holder of one complaint's details, with a nested reply type. Neither class
 * assigns its fields, so each stays null until the object is filled from outside.
 */
package com.pelnetro.bigapp.accomponentitemcomplain.bean;

import com.pelnetro.common.detail.FileListDTO;

import java.io.Serializable;
import java.util.List;

/**
 * 投诉详情：内容、图片、回复（未回复时为空）
 */
public class ComplaintInfoDetailsDTO implements Serializable {
    private String content;
    private List<FileListDTO> fileList;
    /**
     * ReplyDTO implements Serializable because a non-null field of a non-Serializable type would
     * make serializing this object throw NotSerializableException.
     */
    private ReplyDTO replyDTO;

    public String getContent() {
        return content;
    }

    public List<FileListDTO> getFileList() {
        return fileList;
    }

    public ReplyDTO getReplyDTO() {
        return replyDTO;
    }

    /** 回复：部门、时间、内容 */
    public static class ReplyDTO implements Serializable {
        private String deptName;
        private String createTimeStr;
        private String content;

        public String getDeptName() {
            return deptName;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public String getContent() {
            return content;
        }
    }
}
