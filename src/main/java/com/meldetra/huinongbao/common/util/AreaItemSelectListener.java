/*
 * Callback that returns the chosen area entries as a list of strings.
 */
package com.meldetra.huinongbao.common.util;

import java.util.List;

public interface AreaItemSelectListener {
    void getAreaDetail(List<String> selectDetails);
}
