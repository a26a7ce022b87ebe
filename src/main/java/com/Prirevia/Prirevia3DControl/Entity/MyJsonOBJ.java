package com.Prirevia.Prirevia3DControl.Entity;

/**
 * Web service reply: a state word plus its payload.
 */
public class MyJsonOBJ<T> {
    /**
     * Neither field has a setter, so both stay null unless filled reflectively, for example by a
     * JSON parser.
     */
    private String state;
    private T data;

    public String getState() {
        return state;
    }

    public T getData() {
        return data;
    }
}
