/*
 * Field-less marker event that ExpressDetailActivity posts to the default EventBus.
 */
package com.pelnetro.bigapp.component.accomponentitemexpressdelivery.adapter.enent;

/**
 * 全部列表事件
 */
public class AllListEvent {

    public AllListEvent() {

    }
}
