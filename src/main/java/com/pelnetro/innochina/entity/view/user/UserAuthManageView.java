/*
 * Plain data holder for one identity-verification record in a back-office list: ID card number,
 * nickname, real name, application time, verification status and the verification record's id. It
 * has no logic of its own. Each field has a getter and a setter with no checks, so nulls and any
 * numeric values pass through unchanged.
 */
package com.pelnetro.innochina.entity.view.user;

/**
* @Description: 认证后台管理实体
*/
public class UserAuthManageView {

    /**
     * 身份证号
     */
    private String card_id;

    /**
     * 用户昵称
     */
    private String nickname;

    /**
     * 用户真实姓名
     */
    private String real_name;

    /**
     * 申请时间
     */
    private long apply_time;

    /**
     * 认证状态
     */
    private int certificate_status;


    /**
     * 用户认证id
     */
    private String user_authentication_id;


    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }


    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }


    /**
     * Because the field is a primitive long, it reads 0 rather than null when never set; this
     * class does not fix a time unit.
     */
    public long getApply_time() {
        return apply_time;
    }

    public void setApply_time(long apply_time) {
        this.apply_time = apply_time;
    }


    /**
     * Defaults to 0 until set; nothing in this class gives particular status numbers a meaning.
     */
    public int getCertificate_status() {
        return certificate_status;
    }

    public void setCertificate_status(int certificate_status) {
        this.certificate_status = certificate_status;
    }


    public String getUser_authentication_id() {
        return user_authentication_id;
    }

    public void setUser_authentication_id(String user_authentication_id) {
        this.user_authentication_id = user_authentication_id;
    }



}
