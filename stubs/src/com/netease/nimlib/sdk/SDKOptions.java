/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): the init options the app sets; the stand-in keeps its files under sdkStorageRootPath, the other options have no effect in process.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class SDKOptions {
    public String appKey;
    public boolean asyncInitSDK;
    public boolean disableAwake;
    public boolean improveSDKProcessPriority;
    public boolean preloadAttach;
    public boolean reducedIM;
    public String sdkStorageRootPath;
    public boolean sessionReadAck;
    public int thumbnailSize;
    public UserInfoProvider userInfoProvider;
}
