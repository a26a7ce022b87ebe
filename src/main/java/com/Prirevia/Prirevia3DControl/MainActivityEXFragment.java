package com.Prirevia.Prirevia3DControl;

/**
 * 精选页：文件管理
 */
public class MainActivityEXFragment extends LocalActivityFragment {
}
