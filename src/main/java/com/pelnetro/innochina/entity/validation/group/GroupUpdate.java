package com.pelnetro.innochina.entity.validation.group;

/**
 * 验证分组-更新
 * @Description: GroupUpdate
 */

public interface GroupUpdate {
}
