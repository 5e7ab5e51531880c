/*
 * Pairs a service id with a time; ServiceClickDao stores the time under the id and rebuilds the
 * bean on read.
 */
package com.pelnetro.common.service.tips.cache;

/** When a service was last opened. */
public class ServiceClickBean {
    private String serviceId;
    private long time;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
