/*
 * Callback for row taps, given the tapped view's id and adapter position.
 */
package com.pelnetro.common.adapter;

public interface RvListener {
	public void onItemClick(int id, int pos);
}
