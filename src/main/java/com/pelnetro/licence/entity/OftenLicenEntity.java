package com.pelnetro.licence.entity;

/**
 * 常用证照实体类
 */

public class OftenLicenEntity {

}
