package com.pelnetro.innochina.entity.validation.group;

/**
 * 验证分组-新增
 * @Description: GroupAdd
 */

public interface GroupAdd {
}
