package com.pelnetro.bigapp.component.accomponentitemthirdloginmzt;

/**
 * 配置接口常量类
 */

public class InnochinaServiceConfig {
}
