/*
 * Classifies user notifications as operator broadcasts (code 1) or business notices (code 2) and
 * maps a code back to its type.
 */
package com.pelnetro.innochina.entity.type.user;

/**
 * 用户消息类型
 */
public enum UserNotifyMessageType {

    /**
     * 运营群发消息
     */
    MANAGE(1,"运营群发消息"),
    /**
     * 业务通知消息
     */
    BUSINESS(2,"业务通知消息"),
    ;
    private String name;
    private int code;

    public int getCode(){
        return this.code;
    }
    public String getName(){
        return this.name;
    }

    UserNotifyMessageType(int code, String name){
        this.name = name;
        this.code = code;
    }

    /**
     * Called on a constant; scans values() and returns the match, or null for codes other than 1
     * and 2.
     */
    public UserNotifyMessageType get(int code){
        for(UserNotifyMessageType type: UserNotifyMessageType.values()){
            if(type.getCode() == code){
                return type;
            }
        }
        return null;
    }

}
