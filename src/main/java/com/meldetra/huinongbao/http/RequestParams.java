/*
 * Collects form fields and joins them as key=value pairs separated by '&'. Each key and value is
 * URL-encoded as UTF-8. toString returns the same text.
 */
package com.meldetra.huinongbao.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数：表单字段，按加入的顺序编码为 application/x-www-form-urlencoded 文本。
 */
public class RequestParams {

	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		// Null keys or values are dropped without error. Putting an existing key replaces its
		// value but keeps the key's first position.
		if (key != null && value != null) {
			params.put(key, value);
		}
	}

	public String getParamString() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				// A separator goes before every pair but the first, e.g. a=1 then b=2 gives
				// "a=1&b=2". No fields gives "".
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	@Override
	public String toString() {
		return getParamString();
	}
}
