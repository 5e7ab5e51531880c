/*
 * Lists the return codes for app version operations, each with a number and a message text. There
 * is no lookup method, so callers read the number and message through the getters.
 */
package com.pelnetro.innochina.entity.type.generalconfig.appversion;

/**
 * 描述：APP版本返回码的枚举
 */
public enum AppVersionCodeType {

    /**
     * 版本号不符合规范
     */
    ILLEGAL_VERSION(115001,"版本号不符合规范"),

    /**
     * 未找到要更新的对象
     */
    APP_VERSION_NOFOUND(115002,"未找到更新的对象"),

    /**
     * 已发布，禁止编辑
     */
    NO_EDIT(115003,"已发布的版本，禁止编辑"),

    /**
     * 新版本不能小于已发布的旧版本
     */
    VERSION_NOT_ALLOW(115001,"新版本不能小于已发布的旧版本"),

    /**
     * 新版本已上传
     */
    VERSION_ISEXIT(115004,"该版本已上传");

    /**
     * 编码
     */
    private int no;

    /**
     * 名称
     */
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
     * 构造方法
     */
    private AppVersionCodeType(int no, String name){
        this.no = no;
        this.name = name;
    }
}
