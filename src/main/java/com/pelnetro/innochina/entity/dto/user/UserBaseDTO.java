package com.pelnetro.innochina.entity.dto.user;

import java.io.Serializable;

/** The user's base profile as the profile card shows it: id, nickname, photo. */
public class UserBaseDTO implements Serializable {

    private String id;
    private String nickname;
    private String photoUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
