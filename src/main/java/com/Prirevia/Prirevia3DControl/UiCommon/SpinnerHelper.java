/*
 * Binds lists of SpinnerItem to Android Spinners and selects or reads entries by value, label or
 * width, along with factory methods that build the option lists for resolution, rate and recording
 * segment length. Each selection helper scans the adapter from the first position and stops at the
 * first match, leaving the selection unchanged when nothing matches. Every adapter item is cast to
 * SpinnerItem, so the spinner must be bound with such items, for example through Spinner_Bind.
 */
package com.Prirevia.Prirevia3DControl.UiCommon;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public class SpinnerHelper {

    //region 公共方法
    /***
     * 绑定控件的显示信息
     * @param context 上下文参数
     * @param spinner 控件对象
     * @param items 显示的信息列表
     */
    public static void Spinner_Bind(Context context, Spinner spinner, List<SpinnerItem> items) {
        // A null list becomes an empty one so the adapter always receives a list; the adapter
        // displays each item through its toString, which returns the item's Text.
        if (items == null)
            items = new ArrayList<SpinnerItem>();
        ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(context, android.R.layout.simple_spinner_dropdown_item, items);
        spinner.setAdapter(adapter);
    }

    /**
     * 设置选中Spinner的值
     *
     * @param spinner 下拉控件
     * @param value   值
     */
    public static void Spinner_SetSelectedValue(Spinner spinner, int value) {

        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            SpinnerItem spinnerItem = (SpinnerItem) spinner.getAdapter().getItem(i);
            // Compares the stored int, so for the resolution lists the value is the list position:
            // value 2 selects "3K".
            if (spinnerItem.GetValue() == value) {
                spinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * 设置选中Spinner的值
     *
     * @param spinner 下拉控件
     * @param value   值
     */
    public static void Spinner_SetSelectedValue(Spinner spinner, String value) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            SpinnerItem spinnerItem = (SpinnerItem) spinner.getAdapter().getItem(i);
            // Matches the decimal form of the value, so "2048" selects the item whose value is
            // 2048; value must be non-null since equals is called on it.
            if (value.equals("" + spinnerItem.GetValue())) {
                spinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * 设置选中Spinner的文本
     *
     * @param spinner 下拉控件
     * @param text    文本
     */
    public static void Spinner_SetSelectedText(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            SpinnerItem spinnerItem = (SpinnerItem) spinner.getAdapter().getItem(i);
            // Exact, case-sensitive label match, such as "2K"; the first item with that label
            // wins.
            if (spinnerItem.GetText().equals(text)) {
                spinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * 获取选中Spinner的值
     *
     * @param spinner 下拉控件
     * @return 选中值
     */
    public static int Spinner_GetSelectedValue(Spinner spinner) {
        // Needs a bound, non-empty spinner, since GetValue is called on whatever getSelectedItem
        // returns.
        SpinnerItem spinnerItem = (SpinnerItem) spinner.getSelectedItem();

        return spinnerItem.GetValue();
    }

    /**
     * 获取选中Spinner的文本
     *
     * @param spinner 下拉控件
     * @return 选中文本
     */
    public static String Spinner_GetSelectedText(Spinner spinner) {
        SpinnerItem spinnerItem = (SpinnerItem) spinner.getSelectedItem();

        return spinnerItem.GetText();
    }

    /**
     * 获取选中Spinner的显示信息
     *
     * @param spinner 下拉控件
     * @return 显示信息
     */
    public static SpinnerItem Spinner_GetSelected(Spinner spinner) {
        // Hands back the item as is, so the caller sees null when nothing is selected, unlike the
        // two getters above, which dereference it.
        return (SpinnerItem) spinner.getSelectedItem();
    }

    /**
     * 按宽度选中Spinner的项
     *
     * @param spinner 下拉控件
     * @param text    宽度
     */
    public static void Spinner_SetSelectedWidth(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            SpinnerItem spinnerItem = (SpinnerItem) spinner.getAdapter().getItem(i);
            // Width is a string, so this compares text; items built with the two-argument
            // constructor have a null Width, which concatenates to "null", so only items from the
            // resolution lists match numbers like "1024".
            if (("" + spinnerItem.getWidth()).equals(text)) {
                spinner.setSelection(i);
                break;
            }
        }
    }
    //endregion

    //region 显示信息集合
    public static List<SpinnerItem> PullRtspInfo_Resolution() {
        List<SpinnerItem> list = new ArrayList<>();
        // Each resolution item has a Value equal to its position, a label, and a width and height
        // in a 2:1 ratio, such as 2048 by 1024 for "2K".
        list.add(new SpinnerItem(0, "1K", 1024, 512));
        list.add(new SpinnerItem(1, "2K", 2048, 1024));
        list.add(new SpinnerItem(2, "3K", 3072, 1536));

        return list;
    }

    /**
     * Same first three entries as the pull list, plus 3840 by 1920 and 4096 by 2048;
     * RecordInfo_Resolution builds an identical list.
     */
    public static List<SpinnerItem> PushRtmpInfo_Resolution() {
        List<SpinnerItem> list = new ArrayList<>();
        list.add(new SpinnerItem(0, "1K", 1024, 512));
        list.add(new SpinnerItem(1, "2K", 2048, 1024));
        list.add(new SpinnerItem(2, "3K", 3072, 1536));
        list.add(new SpinnerItem(3, "4K", 3840, 1920));
        list.add(new SpinnerItem(4, "超4K", 4096, 2048));

        return list;
    }

    public static List<SpinnerItem> PrevPullRtspInfo_Resolution() {
        List<SpinnerItem> list = new ArrayList<>();
        // Starts one step lower, at 512 by 256, and tops out at 2K.
        list.add(new SpinnerItem(0, "0.5K", 512, 256));
        list.add(new SpinnerItem(1, "1K", 1024, 512));
        list.add(new SpinnerItem(2, "2K", 2048, 1024));

        return list;
    }

    public static List<SpinnerItem> RecordInfo_Resolution() {
        List<SpinnerItem> list = new ArrayList<>();
        list.add(new SpinnerItem(0, "1K", 1024, 512));
        list.add(new SpinnerItem(1, "2K", 2048, 1024));
        list.add(new SpinnerItem(2, "3K", 3072, 1536));
        list.add(new SpinnerItem(3, "4K", 3840, 1920));
        list.add(new SpinnerItem(4, "超4K", 4096, 2048));

        return list;
    }

    public static List<SpinnerItem> PullRtspInfo_Rate() {
        List<SpinnerItem> list = new ArrayList<>();
        // Each rate value is the label's number times 1024, so "15M" is 15360; PushRtmpInfo_Rate
        // builds the same list.
        list.add(new SpinnerItem(1024, "1M"));
        list.add(new SpinnerItem(2048, "2M"));
        list.add(new SpinnerItem(3072, "3M"));
        list.add(new SpinnerItem(4096, "4M"));
        list.add(new SpinnerItem(5120, "5M"));
        list.add(new SpinnerItem(6144, "6M"));
        list.add(new SpinnerItem(8192, "8M"));
        list.add(new SpinnerItem(10240, "10M"));
        list.add(new SpinnerItem(15360, "15M"));
        list.add(new SpinnerItem(20480, "20M"));

        return list;
    }

    public static List<SpinnerItem> PushRtmpInfo_Rate() {
        List<SpinnerItem> list = new ArrayList<>();
        list.add(new SpinnerItem(1024, "1M"));
        list.add(new SpinnerItem(2048, "2M"));
        list.add(new SpinnerItem(3072, "3M"));
        list.add(new SpinnerItem(4096, "4M"));
        list.add(new SpinnerItem(5120, "5M"));
        list.add(new SpinnerItem(6144, "6M"));
        list.add(new SpinnerItem(8192, "8M"));
        list.add(new SpinnerItem(10240, "10M"));
        list.add(new SpinnerItem(15360, "15M"));
        list.add(new SpinnerItem(20480, "20M"));

        return list;
    }

    public static List<SpinnerItem> PrevPullRtspInfo_Rate() {
        List<SpinnerItem> list = new ArrayList<>();
        // Same scale with a half step: "0.5M" is 512.
        list.add(new SpinnerItem(512, "0.5M"));
        list.add(new SpinnerItem(1024, "1M"));
        list.add(new SpinnerItem(2048, "2M"));

        return list;
    }

    public static List<SpinnerItem> RecordInfo_Rate() {
        List<SpinnerItem> list = new ArrayList<>();
        // A higher range on the same scale, from 10240 to 30720 in steps of 5120.
        list.add(new SpinnerItem(10240, "10M"));
        list.add(new SpinnerItem(15360, "15M"));
        list.add(new SpinnerItem(20480, "20M"));
        list.add(new SpinnerItem(25600, "25M"));
        list.add(new SpinnerItem(30720, "30M"));

        return list;
    }

    public static List<SpinnerItem> RecordInfo_RecordSubsection() {
        List<SpinnerItem> list = new ArrayList<>();
        // Values are the minutes shown in the label, unlike the rate lists, which are scaled.
        list.add(new SpinnerItem(10, "10min"));
        list.add(new SpinnerItem(15, "15min"));
        list.add(new SpinnerItem(20, "20min"));

        return list;
    }

    //endregion
}
