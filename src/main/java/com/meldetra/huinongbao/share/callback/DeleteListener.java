/*
 * Serializable callback that DeleteShareItem invokes whenever its share action runs.
 */
package com.meldetra.huinongbao.share.callback;

import java.io.Serializable;

/**
 * <b>Description</b>:
 * <p>
 * 删除
 */
public interface DeleteListener extends Serializable {
    void onClickDelete();
}
