/*
 * Progress report for one file: ProgressNum out of ProgressMax, both ints starting at 0, keyed by
 * the file address. Nothing checks that ProgressNum stays within ProgressMax.
 */
package com.Prirevia.Prirevia3DControl.Entity;

public class DownloadProgressInfo {

	private String FileUrl; //文件地址

	private int ProgressNum;
	
	private int ProgressMax;


	public String getFileUrl() {
		return FileUrl;
	}

	public void setFileUrl(String fileUrl) {
		FileUrl = fileUrl;
	}

	public int getProgressNum() {
		return ProgressNum;
	}

	public void setProgressNum(int progressNum) {
		ProgressNum = progressNum;
	}

	public int getProgressMax() {
		return ProgressMax;
	}

	public void setProgressMax(int progressMax) {
		ProgressMax = progressMax;
	}
	
	
}
