/*
 * Bean for one affair row in search results. AllServiceListFragment converts each list JSON object
 * into this type with GsonUtil. It reads id to build the work-guide link, serviceName for the
 * title that may carry the highlighted keyword, and deptName for the department line. The other
 * fields are stored and exposed but are not read by the fragment.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.dto;

/**
 * 描述:三办事项信息
 */
public class GovAffairListDTO {
    //    事项ID
    private String id;
    //    服务指南
    private String serviceName;
    //    办理对象（个人、法人、部门）
    private String forUser;
    //    是否快递办理
    private int isExpress;
    //    星级
    private int starLevel;
    //    业务预约ID
    private String reservationId;
    //    最新实施日期
    private long lastdate;
    //    显示日期
    private String showTime;
    //    是否可在线申请
    private boolean onlineApply;

    /**
     * Like the other primitive fields, this cannot hold null, so an absent value cannot be told
     * apart from 0 or false.
     */
    private int handleRole;

    private String deptName;

    private int toWinOne;
    private int toWinZero;

    public int getToWinZero() {
        return toWinZero;
    }

    public void setToWinZero(int toWinZero) {
        this.toWinZero = toWinZero;
    }

    public int getToWinOne() {
        return toWinOne;
    }

    public void setToWinOne(int toWinOne) {
        this.toWinOne = toWinOne;
    }

    public int getHandleRole() {
        return handleRole;
    }

    public void setHandleRole(int handleRole) {
        this.handleRole = handleRole;
    }

    /**
     * Used verbatim as the id query parameter of the work-guide link in AllServiceListFragment; it
     * is not URL-encoded there.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * When a keyword is set, AllServiceListFragment calls replaceAll on this value with no null
     * check, so it must be non-null in that case.
     */
    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getForUser() {
        return forUser;
    }

    public void setForUser(String forUser) {
        this.forUser = forUser;
    }

    public int getIsExpress() {
        return isExpress;
    }

    public void setIsExpress(int isExpress) {
        this.isExpress = isExpress;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public String getReservationId() {
        return reservationId;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public long getLastdate() {
        return lastdate;
    }

    public void setLastdate(long lastdate) {
        this.lastdate = lastdate;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public boolean isOnlineApply() {
        return onlineApply;
    }

    public void setOnlineApply(boolean onlineApply) {
        this.onlineApply = onlineApply;
    }

    /**
     * Written as is into the department line of each rendered row.
     */
    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
