package com.Prirevia.Prirevia3DControl.Entity;

/**
 * Callers may compare states by ordinal, so keep this order when adding values.
 */
public enum EnumUploadState {

	nodownload,
	waitdownload, // 等待下载
	downloading, // 下载中
	completed, // 下载完成
	error  // 出错

}
