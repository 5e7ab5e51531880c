/*
 * Subclass of BaseEntity that adds no fields or methods of its own.
 */
package com.pelnetro.licence.entity;

public class SmartCityEntity extends BaseEntity {
}
