/* Stand-in for Huawei ScanKit (not served by any registry): the barcode formats a scan may look for. */
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int CODE128_SCAN_TYPE = 1 << 6;
    public static final int CODE39_SCAN_TYPE = 1 << 7;
    public static final int CODE93_SCAN_TYPE = 1 << 8;
    public static final int CODABAR_SCAN_TYPE = 1 << 9;
    public static final int EAN13_SCAN_TYPE = 1 << 10;
    public static final int EAN8_SCAN_TYPE = 1 << 11;
    public static final int ITF14_SCAN_TYPE = 1 << 12;
    public static final int UPCCODE_A_SCAN_TYPE = 1 << 13;
    public static final int UPCCODE_E_SCAN_TYPE = 1 << 14;
}
