package com.pelnetro.innochina.entity.validation.group;

/**
 * 验证分组-删除
 * @Description: GroupDelete
 */

public interface GroupDelete {
}
