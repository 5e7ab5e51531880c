package com.pelnetro.innochina.entity.type.user;

/**
 * 用户性别类别：男、女和未知
 *
 */
public enum GenderType {

    MAN(1,"男"),

    WEMEN(2,"女"),

    UNKOWN(3,"未知"),
    ;

    /**
     * 编码
     */
    private int code;
    /**
     * 名称
     */
    private String name;

    GenderType( int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Never returns null. Any unmatched code, e.g. 0, yields UNKOWN, the same as an explicit 3.
     */
    public static GenderType getTypeByCode(int code){
        for(GenderType genderType : GenderType.values()){
            if(genderType.getCode()==code){
                return genderType;
            }
        }
        return UNKOWN;
    }
}
