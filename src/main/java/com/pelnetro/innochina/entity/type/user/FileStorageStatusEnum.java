/*
 * States of a temporary attachment record: 1 generating, 2 success, 3 failure, with a lookup from
 * code to state.
 */
package com.pelnetro.innochina.entity.type.user;

/**
 * 附件暂存表状态
 *
 */
public enum  FileStorageStatusEnum {

    UPLODAING(1, "生成中"),
    SUCCESS(2, "成功"),
    FAIL(3, "失败");

    private int code;

    private String nameCn;

    FileStorageStatusEnum(int code, String nameCn) {
        this.code = code;
        this.nameCn = nameCn;
    }


    public int getCode() {
        return code;
    }

    public String getNameCn() {
        return nameCn;
    }

    /**
     * Any code outside 1 to 3 yields null, not a failure state.
     */
    public static FileStorageStatusEnum getEnum(int code){

        for(FileStorageStatusEnum fsse : FileStorageStatusEnum.values()){
            if(code == fsse.getCode()){
                return fsse;
            }
        }

        return null;
    }


}
