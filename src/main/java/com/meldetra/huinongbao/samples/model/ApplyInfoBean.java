package com.meldetra.huinongbao.samples.model;

import java.io.Serializable;

/**
 * Answer of the sample-apply info request (OrderNewApiService.getSampleApplyInfo). Nothing reads its
 * fields yet.
 */
public class ApplyInfoBean implements Serializable {
}
