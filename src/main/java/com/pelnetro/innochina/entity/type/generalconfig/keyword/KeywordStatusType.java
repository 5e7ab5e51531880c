/*
 * Gives the keyword status values online (1) and offline (2), each with a display name. It can map
 * a number to either its constant or its name.
 */
package com.pelnetro.innochina.entity.type.generalconfig.keyword;

/**
 *  关键字枚举
 */
public enum KeywordStatusType {
    /**
     * 在线
     */
    ONLINE(1,"上线"),

    /**
     * 离线
     */
    OFFLINE(2,"下线");

    private int no;

    private String name;


    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * 构造器
     */
    KeywordStatusType(int no, String name) {
        this.no = no;
        this.name = name;
    }

    /**
     * 根据编号获取名称
     */
    public static String getTypeName(int no){
        KeywordStatusType[] attachmentRelatedTypes = values();
        for (KeywordStatusType a : attachmentRelatedTypes){
            if (no == a.getNo()){
                return a.getName();
            }
        }
        return null;
    }

    /**
     * 根据编号获取类型
     */
    public static KeywordStatusType getType(int no){
        KeywordStatusType[] keywordStatusTypes = values();
        for (KeywordStatusType k : keywordStatusTypes){
            if (k.getNo() == no) {
                return k;
            }
        }
        return null;
    }
}
