/*
 * Collects the outcome of a request: IsOK starts true, and setError or setErrorMessage turns it
 * false; nothing in this class sets it back. Built with a Context, which must be a BaseActivity,
 * it also passes each error and each read message to that activity's ShowMsg.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

import com.Prirevia.Prirevia3DControl.UiCommon.BaseActivity;

public class ErrorEntity {

	private boolean Debug;
	private BaseActivity CurActivity;

	private boolean IsOK;
	
	private Exception Error;
	
	private String ErrorMessage;

	public boolean getIsOK() {
		return IsOK;
	}

	public void setIsOK(boolean isOK) {
		IsOK = isOK;
	}
	
	
	
	public ErrorEntity(Context _context) {
		
		Debug = true;
		setIsOK(true);
		CurActivity = (BaseActivity)_context;
	}
	
	public ErrorEntity() {
		
		Debug = false;
		setIsOK(true);
	}
	
	
	public Exception getError() {
		return Error;
	}



	/**
	 * error must be non-null since its toString is used; a later setErrorMessage overwrites the
	 * text.
	 */
	public void setError(Exception error) {
		Error = error;
		if (Debug)
		CurActivity.ShowMsg(error.toString());
		
		this.setIsOK(false);//必须为错误
		this.setErrorMessage(error.toString());
		
	}
	
	public String getErrorMessage() {
		if (Debug)
		CurActivity.ShowMsg(ErrorMessage);
		return ErrorMessage;
	}
	
	public void setErrorMessage(String _errormessage) {
		ErrorMessage = _errormessage;
		this.setIsOK(false);//必须为错误
		
	}
}
