/*
 * Query entity whose inherited Key becomes "OperationState"; it carries the work kind, state, type
 * and message of an operation.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

public class OperationState extends QueryEntity {
    public OperationState(String url, Context context) {
        super(url, context);
    }
    public OperationState(String url) {
        super(url);
    }

    public int getWorkKind() {
        return WorkKind;
    }
    public void setWorkKind(int value) {
        this.WorkKind = value;
    }

    private int WorkKind;

    public int getWorkState() {
        return WorkState;
    }
    public void setWorkState(int value) {
        this.WorkState = value;
    }

    private int WorkState;

    public String getMessage() {
        return Message;
    }
    public void setMessage(String value) {
        this.Message = value;
    }

    private String Message;

    public int getWorkType() {
        return WorkType;
    }

    public void setWorkType(int workType) {
        WorkType = workType;
    }

    private int WorkType;
}
