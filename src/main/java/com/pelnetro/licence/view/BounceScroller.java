package com.pelnetro.licence.view;

/**
 * A scroller that bounces at its ends; StateChangeListener reports the changes of its state.
 */
public class BounceScroller {

    /**
     * The scroller's state, as StateChangeListener hands it on.
     */
    public enum State {
    }
}
