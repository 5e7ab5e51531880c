package com.pelnetro.common.event;

/** Posted when the current tab is tapped again quickly. */
public class TabFastClickEvent {
}
