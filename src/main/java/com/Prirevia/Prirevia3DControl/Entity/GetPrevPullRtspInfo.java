/*
 * Adds no fields or logic: both constructors only pass their arguments to
 * ResolutionAndRateQueryEntity.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

public class GetPrevPullRtspInfo extends ResolutionAndRateQueryEntity {
    public GetPrevPullRtspInfo(String url, Context context) {
        super(url, context);
    }

    public GetPrevPullRtspInfo(String url) {
        super(url);
    }
}
