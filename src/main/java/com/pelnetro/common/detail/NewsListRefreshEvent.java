package com.pelnetro.common.detail;

/**
 * Posted when an article's counts changed, so news lists reload.
 */
public class NewsListRefreshEvent {
}
