/*
 * Adds one int State to ResolutionAndRateQueryEntity; the constructors only forward their
 * arguments.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

public class GetPullRtmpInfo extends ResolutionAndRateQueryEntity {

	/**
	 * 拉流状态
	 */
	private int State;

	public GetPullRtmpInfo(String url, Context context) {
		super(url, context);
	}

	public GetPullRtmpInfo(String url) {
		super(url);
	}

	public int getState() {
		return State;
	}

	public void setState(int _state) {
		this.State = _state;
	}

}
