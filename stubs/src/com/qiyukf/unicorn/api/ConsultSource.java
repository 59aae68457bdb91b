/* Stand-in for NetEase Qiyu customer service (not served by any registry): where a consultation starts from. */
package com.qiyukf.unicorn.api;

public class ConsultSource {
    private final String uri;
    private final String title;
    private final String custom;
    public long groupId;
    public ProductDetail productDetail;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
