/*
 * Pairs a chosen file's local path with its remote URL for sending to the backend; an Entity
 * subclass with plain accessors and no logic.
 */
package com.meldetra.huinongbao.entity;

/**
 * 传给后台时用
 * Description：选择文件类
 */
public class ChooseFileForJsDTO extends Entity{

	private static final long serialVersionUID = 1320202398762291198L;
	
	private String localPath;
	private String remoteUrl;
	
	
	public String getLocalPath() {
		return localPath;
	}
	public String getRemoteUrl() {
		return remoteUrl;
	}
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}
	public void setRemoteUrl(String remoteUrl) {
		this.remoteUrl = remoteUrl;
	}
	

}
