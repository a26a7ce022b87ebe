/*
 * Holds one spinner option: an int value, a display label that toString returns so adapters show
 * it, and an optional width and height kept as strings.
 */
package com.Prirevia.Prirevia3DControl.UiCommon;

public class SpinnerItem {

    private int Value;
    private String Text;

    /**
     * Public and directly settable; they stay null unless the four-argument constructor or the
     * setters fill them, and that constructor stores each number's decimal text, such as "1024".
     */
    public String Width;
    public String Height;

    public SpinnerItem() {
        Value = 0;
        Text = "";
    }

    public SpinnerItem(int value, String text) {
        Value = value;
        Text = text;
    }

    public SpinnerItem(int value, String text, int width, int height) {
        Value = value;
        Text = text;
        setWidth("" + width);
        setHeight("" + height);
    }

    @Override
    public String toString() {
        return Text;
    }

    public int GetValue() {
        return Value;
    }

    public String GetText() {
        return Text;
    }

    public String getWidth() {
        return Width;
    }

    public void setWidth(String width) {
        Width = width;
    }

    public String getHeight() {
        return Height;
    }

    public void setHeight(String height) {
        Height = height;
    }
}
