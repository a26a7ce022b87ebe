/*
 * Adds a State int and an RtmpUrl string to ResolutionAndRateQueryEntity; the constructors only
 * forward their arguments.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

public class GetPushRtmpInfo extends ResolutionAndRateQueryEntity {

	/**
	 * 推流状态
	 */
	private int State;

	/**
	 * 推流URL
	 */
	private String RtmpUrl;

	public GetPushRtmpInfo(String url, Context context) {
		super(url, context);
	}

	public GetPushRtmpInfo(String url) {
		super(url);
	}

	public String getRtmpUrl() {
		return RtmpUrl;
	}

	public void setRtmpUrl(String _rtmpurl) {
		this.RtmpUrl = _rtmpurl;
	}

	public int getState() {
		return State;
	}

	public void setState(int _state) {
		this.State = _state;
	}
}
