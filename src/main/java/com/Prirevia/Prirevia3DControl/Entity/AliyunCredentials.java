/*
 * Plain holder for object-storage access settings: an endpoint, a bucket, a folder prefix for
 * video objects and a set of temporary credentials with their expiry. It has no logic: every field
 * starts as null and each setter stores its argument unchanged, so callers must fill the fields
 * they need before use.
 */
package com.Prirevia.Prirevia3DControl.Entity;

public class AliyunCredentials {

	private  String Endpoint;// 节点地址
	
	private  String BucketName;//The bucket name to download the file .
	
	private String ObjectKey_Folder; //The folder name to put video.	
	
	//临时凭证信息
	private String AccessKeyId;
	private String AccessKeySecret;
	private String SecurityToken;
	/**
	 * Kept as text; nothing here parses it or checks whether the credentials have lapsed.
	 */
	private String Expiration;
	
	public String getEndpoint() {
		return Endpoint;
	}

	public void setEndpoint(String _Endpoint) {
		this.Endpoint = _Endpoint;
	}

	public String getBucketName() {
		return BucketName;
	}

	public void setBucketName(String _BucketName) {
		this.BucketName = _BucketName;
	}

	public String getObjectKey_Folder() {
		return ObjectKey_Folder;
	}

	public void setObjectKey_Folder(String _ObjectKey_Folder) {
		this.ObjectKey_Folder = _ObjectKey_Folder;
	}

	public String getAccessKeyId() {
		return AccessKeyId;
	}

	public void setAccessKeyId(String accessKeyId) {
		AccessKeyId = accessKeyId;
	}

	public String getAccessKeySecret() {
		return AccessKeySecret;
	}

	public void setAccessKeySecret(String accessKeySecret) {
		AccessKeySecret = accessKeySecret;
	}

	public String getSecurityToken() {
		return SecurityToken;
	}

	public void setSecurityToken(String securityToken) {
		SecurityToken = securityToken;
	}

	public String getExpiration() {
		return Expiration;
	}

	public void setExpiration(String expiration) {
		Expiration = expiration;
	}
	
	
	
}
