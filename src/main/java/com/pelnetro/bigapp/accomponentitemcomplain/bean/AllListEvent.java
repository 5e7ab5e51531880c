package com.pelnetro.bigapp.accomponentitemcomplain.bean;

/**
 *  所有列表  刷新事件
 */
public class AllListEvent {
}
