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

    /** The name shown (男, 女, 未知). */
    public String getValue() {
        return name;
    }

    /** The code of the gender with this name (未知's for an unknown name). */
    public static int getCode(String name) {
        for (GenderType genderType : GenderType.values()) {
            if (genderType.getName().equals(name)) {
                return genderType.getCode();
            }
        }
        return UNKOWN.getCode();
    }

    /** The name of the gender with this code. */
    public static String getValue(int code) {
        return getTypeByCode(code).getName();
    }
}
