/*
 * Serializable callback that DownloadShareItem invokes whenever its share action runs.
 */
package com.meldetra.huinongbao.share.callback;

import java.io.Serializable;

/**
 * <b>Description</b>:
 * <p>
 * 下载
 */
public interface DownloadListener2 extends Serializable {
    void onClickDownload();
}
