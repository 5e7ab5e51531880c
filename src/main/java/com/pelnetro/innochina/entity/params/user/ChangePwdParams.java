/*
 * Carries a password change request: the current password and its replacement as plain strings.
 * Both stay null until set, and nothing here checks them.
 */
package com.pelnetro.innochina.entity.params.user;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

/** Request or answer body: oldPwd newPwd. */
public class ChangePwdParams extends BaseParams {

    private String oldPwd;
    private String newPwd;

    public String getOldPwd() {
        return oldPwd;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

}
