/*
 * Lists the two operating systems, each with a number and a display name, and looks them up in
 * either direction. Each lookup walks values() in declaration order and returns the first match,
 * or null when nothing matches.
 */
package com.pelnetro.innochina.entity.type.generalconfig.appversion;

/**
 * 描述：APP操作系统类型枚举
 */
public enum AppOsType {

    /**
     * ANDROID
     */
    ANDROID(1,"安卓系统"),

    /**
     * iOS
     */
    IOS(2,"苹果系统");

    /**
     * 编号
     */
    private int no;

    /**
     * 名称
     */
    private String name;

    /**
     * 构造方法
     */
    private AppOsType(int no,String name){
        this.no = no;
        this.name = name;
    }

    public int getNo() {
        return no;
    }

    public String getName() {
        return name;
    }

    /**
     * 根据编号查询
     * @param no
     * @return
     */
    public static AppOsType getType(int no){
        AppOsType[] AppOsType = values();
        for (AppOsType blackType : AppOsType){
            if (no == blackType.getNo()){
                return blackType;
            }
        }
        return null;
    }

    /**
     * 根据名称查询
     * @param name
     * @return
     */
    public static AppOsType getType(String name){
        AppOsType[] AppOsType = values();
        for (AppOsType blackType : AppOsType) {
            if (blackType.getName().equals(name)) {
                return blackType;
            }
        }
        return null;
    }

    /**
     * 根据编号查询
     * @param no
     * @return
     */
    public static String getTypeName(int no){
        AppOsType[] AppOsType = values();
        for (AppOsType blackType : AppOsType){
            if (no == blackType.getNo()){
                return blackType.getName();
            }
        }
        return null;
    }
}
