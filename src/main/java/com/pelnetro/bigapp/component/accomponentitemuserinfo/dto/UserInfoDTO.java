/*
 * Holds the editable user profile as plain fields with one getter and one setter each, and no
 * logic of its own. Text fields stay null until set. Gender is a primitive int, so an unset gender
 * reads 0, while the two birthdays are boxed Longs that can be null. Being Serializable, a whole
 * profile can be passed in an Intent extra or Bundle.
 */
package com.pelnetro.bigapp.component.accomponentitemuserinfo.dto;

import java.io.Serializable;

/** The user's profile as the edit screen shows it (birthdays in milliseconds, gender a GenderType code). */
public class UserInfoDTO implements Serializable {

    private String id;
    private String nickname;
    private String photoId;
    private String photoUrl;
    /**
     * An unset gender also reads 0, so 0 cannot be told apart from a missing value.
     */
    private int gender;
    /**
     * Email, telephone and zip code are stored exactly as given, and nothing here checks their
     * format.
     */
    private String email;
    private String telephone;
    private String zipCode;
    private String company;
    private String position;
    private String province;
    private String city;
    private String country;
    private String address;
    private String introduction;
    /**
     * Null means no date is recorded. Unboxing a null Long into a long throws
     * NullPointerException.
     */
    private Long personalBirthday;
    /**
     * Follows the same millisecond unit and null rule as personalBirthday.
     */
    private Long partyMemberBirthday;
    private String nation;
    private String politicalAppearance;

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

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Returns the boxed value, so check it for null before assigning it to a long.
     */
    public Long getPersonalBirthday() {
        return personalBirthday;
    }

    public void setPersonalBirthday(Long personalBirthday) {
        this.personalBirthday = personalBirthday;
    }

    /**
     * May return null for the same reason as getPersonalBirthday.
     */
    public Long getPartyMemberBirthday() {
        return partyMemberBirthday;
    }

    public void setPartyMemberBirthday(Long partyMemberBirthday) {
        this.partyMemberBirthday = partyMemberBirthday;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getPoliticalAppearance() {
        return politicalAppearance;
    }

    public void setPoliticalAppearance(String politicalAppearance) {
        this.politicalAppearance = politicalAppearance;
    }
}
