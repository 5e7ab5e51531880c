package com.pelnetro.innochina.entity.validation.group;

/**
 * 验证分组-条件查询
 * @Description: GroupSearch
 */

public interface GroupSearch {
}
