/* Stand-in for Qiniu PLDroid short video (not served by any registry): upload settings (the defaults). */
package com.qiniu.pili.droid.shortvideo;

public class PLUploadSetting {
}
