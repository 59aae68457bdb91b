package com.meldetra.huinongbao;

/**
 * 权限名称定义
 * 
 */
public final class PermissionNames {
    
	/**
	 * Permission strings are scoped by the package name com.meldetra.huinongbao. Most start with it,
	 * but GETUI_SERVICE_PERMISSION ends with it, and MESSAGE_PERMISSION adds a push segment before
	 * "permission".
	 */
	public static final class PushPermissions {
		public static final String PROCESS_PUSH_MSG_PERMISSION = "com.meldetra.huinongbao.permission.PROCESS_PUSH_MSG";
		public static final String PUSH_PROVIDER_PERMISSION = "com.meldetra.huinongbao.permission.PUSH_PROVIDER";
		public static final String PUSH_WRITE_PROVIDER_PERMISSION ="com.meldetra.huinongbao.permission.PUSH_WRITE_PROVIDER";
		public static final String RECEIVE_MSG_PERMISSION = "com.meldetra.huinongbao.permission.RECEIVE_MSG";
		public static final String C2D_MESSAGE_PERMISSION = "com.meldetra.huinongbao.permission.C2D_MESSAGE";
		public static final String MESSAGE_PERMISSION = "com.meldetra.huinongbao.push.permission.MESSAGE";
		public static final String MIPUSH_RECEIVE_PERMISSION = "com.meldetra.huinongbao.permission.MIPUSH_RECEIVE";
		public static final String GETUI_SERVICE_PERMISSION = "getui.permission.GetuiService.com.meldetra.huinongbao";
	}
	
}
