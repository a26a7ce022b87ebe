/*
 * Reply holder for a camera level setting as an int; the constructors only forward to QueryEntity.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

/** 多级相机等级设置*/
public class Level extends QueryEntity {
    /** 等级值*/
    private int LevelValue;

    public Level(String url, Context context) {

        super(url, context);
    }

    public Level(String url) {

        super(url);
    }

    public int getLevelValue() {
        return LevelValue;
    }

    public void setLevelValue(int levelValue) {
        LevelValue = levelValue;
    }
}
