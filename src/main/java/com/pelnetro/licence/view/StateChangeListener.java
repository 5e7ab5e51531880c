/*
 * Receives state changes as either a playback state or a previous BounceScroller.State.
 */
package com.pelnetro.licence.view;

/**
 * 状态改变监听器
 */
public interface StateChangeListener {

	public void onStateChanged(boolean playWhenReady, int playbackState);

	public void onStateChanged(boolean playWhenReady, BounceScroller.State oldState);

}
