/*
 * Adds an int State and an int Flip to ResolutionAndRateQueryEntity; the constructors only forward
 * their arguments.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

public class GetPullRtspInfo extends ResolutionAndRateQueryEntity {
	/**
	 * 状态
	 */
	private int State;

	/**
	 * 翻转方式
	 */
	private int Flip;

	public GetPullRtspInfo(String url, Context context) {
		super(url, context);
	}

	public GetPullRtspInfo(String url) {
		super(url);
	}

	public int getFlip() {
		return Flip;
	}

	public void setFlip(int flip) {
		Flip = flip;
	}


	public int getState() {
		return State;
	}

	public void setState(int _state) {
		this.State = _state;
	}
}
