/*
 * Adds one int, RecordSubsection, to ResolutionAndRateQueryEntity; the constructors only forward
 * their arguments.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

public class GetRecordInfo extends ResolutionAndRateQueryEntity {
	/**
	 * 录制类型
	 */
	private int RecordSubsection;

	public GetRecordInfo(String url, Context context) {
		super(url, context);
	}

	public GetRecordInfo(String url) {
		super(url);
	}

	public int getRecordSubsection() {
		return RecordSubsection;
	}

	public void setRecordSubsection(int _recordsubsection) {
		this.RecordSubsection = _recordsubsection;
	}

}
