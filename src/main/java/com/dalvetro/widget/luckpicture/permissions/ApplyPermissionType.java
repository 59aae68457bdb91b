/*
 * Lists the explanation prompts the request builder can show before asking for permissions; each
 * constant pairs a dialog title with the description that becomes the dialog body.
 */
package com.dalvetro.widget.luckpicture.permissions;

public enum ApplyPermissionType {
    PERMISSION_CONTACTS("示例应用想访问通讯录权限", "①将示例应用转接电话存到您的手机通讯录，以标识示例应用客户来电；②匹配通讯录中的联系人，发现更多生意机会。"),
    PERMISSION_LOCATION("示例应用想访问位置权限", "您的位置将用来发布供应、推荐供应和聊生意发送位置时使用；"),
    PERMISSION_CAMERA("示例应用想访问存储、相机等权限", "用于视频通话、发布产品时拍摄照片和视频等"),
    PERMISSION_EXTERNAL_STORAGE("示例应用想访问存储权限", "用于版本升级；分享；发布供应和聊天时可以选择您相册的照片、视频，和保存图片、视频至您相册；读取日志、清除缓存等。"),
    PERMISSION_FLOAT_WINDOW("示例应用想访问悬浮窗权限", "卖家可通过悬浮窗实时看到未阅读聊生意消息数量"),
    PERMISSION_APP_UPDATE("示例应用想访问存储权限","发现新版本，需要申请并同意存储权限才能更新哦！");

    /**
     * Read by PermissionRequestBuild.start() as the dialog title, while des becomes the dialog
     * text.
     */
    public String title;
    public String des;

    ApplyPermissionType(String title, String des) {
        this.title = title;
        this.des = des;
    }
}
