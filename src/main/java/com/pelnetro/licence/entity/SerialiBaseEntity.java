package com.pelnetro.licence.entity;

/**
 * 序列化基类
 */
public class SerialiBaseEntity extends BaseEntity {
}
