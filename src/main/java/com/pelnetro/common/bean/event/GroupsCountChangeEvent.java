package com.pelnetro.common.bean.event;

/**
 * @note 分类/群组刷新事件
 */
public class GroupsCountChangeEvent {

}
