/*
 * Topic publication status: published is 1 and unpublished is 2, each with a display name. Lookups
 * go either by constant name or by numeric code.
 */
package com.pelnetro.innochina.entity.type.generalconfig.topic;

public enum  TopicStatusEnum {

    PUBLISHED(1,"发布"),

    UNPUBLISHED(2,"未发布");

    private int code;

    private String name;

    TopicStatusEnum(int code, String name){
        this.code = code;
        this.name = name;
    }

    /**
     * Compares the argument with each constant's name as given by toString. "PUBLISHED" matches,
     * but the code "1" and the display name do not, and null or unknown text gives null.
     */
    public static TopicStatusEnum getType(String param){
        TopicStatusEnum[] topicStatusEnums = values();
        for (TopicStatusEnum topicStatusEnum : topicStatusEnums){
            if (topicStatusEnum.toString().equals(param)){
                return topicStatusEnum;
            }
        }
        return null;
    }

    /**
     * A null status gives an empty string, while a code that matches nothing, such as 3, gives
     * null. Callers therefore see two different results for missing data.
     */
    public static String getTypeName(Integer status){
        if(status == null){
            return "";
        }
        TopicStatusEnum[] topicStatusEnums = values();
        for (TopicStatusEnum topicStatusEnum : topicStatusEnums){
            if (status.intValue() == topicStatusEnum.getCode()){
                return topicStatusEnum.getName();
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
