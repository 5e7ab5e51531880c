/*
 * Maps a category's listStyle number to a layout kind, and maps a kind back to its number through
 * getNo.
 */
package com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.dto;

/** How a category's resources are laid out (a category's listStyle, by number). */
public enum ListStyleTypeEnum {
    ONE_ROW_ONE_IMAGE(1), ONE_ROW_ONE_IMAGE_MORE(2), SLIDE(3), SLIDE_MORE(4), ONE_ROW_TWO_COLUMN_TEXT(5),
    ONE_ROW_THREE_COLUMN_TEXT(6), ONE_ROW_FOUR_COLUMN(7), ONE_ROW_THREE_COLUMN_IMAGE_TEXT(8),
    ONE_ROW_FOUR_COLUMN_IMAGE_TEXT(9), PURE_PICTURE_LIMIT_ONE_ROW_THREE_COLUMN(10),
    PURE_PICTURE_LIMIT_ONE_ROW_TWO_COLUMN(11), IMAGE_TEXT_MIXED_STYLE(12), SEVEN_MIXED_STYLE(13);

    private final int no;

    ListStyleTypeEnum(int no) {
        this.no = no;
    }

    public int getNo() {
        return no;
    }

    /**
     * A linear search over the 13 values. A number with no match, such as 0 or 14, gives null, so
     * callers must handle null.
     */
    public static ListStyleTypeEnum getType(int no) {
        for (ListStyleTypeEnum type : values()) {
            if (type.no == no) {
                return type;
            }
        }
        return null;
    }
}
