/*
 * Converts between JSON text and Java objects with fastjson, turning most parse or serialise
 * failures into a logged error and a null or empty-string result. readAssetJson reads a whole
 * asset file and hands the text to fromJson.
 */
package com.dalvetro.common.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class JsonUtil {

	public static <T> T fromJson(String json, Type type) {
		try {
			// Input that StringUtils.isEmpty reports as empty returns null without parsing, and
			// surrounding whitespace is trimmed first.
			if (!StringUtils.isEmpty(json)) {
				return JSON.parseObject(json.trim(), type);
			}
		} catch (Exception e) {
			Logger.error("数据转换出错","exception:" +e.getMessage());
		}
		return null;
	}
	
	public static <T> T fromJson(String json, Class<T> targetClz) {
		try {
			if (!StringUtils.isEmpty(json)) {
				return JSON.parseObject(json.trim(), targetClz);
			}
		} catch (Exception e) {
			Logger.error("数据转换出错","exception:" +e.getMessage());
		}
		return null;
	}
	
	public static <T> List<T> fromJsonArray(String json, Class<T> targetClz) {
		try {
			if (!StringUtils.isEmpty(json)) {
				return JSON.parseArray(json.trim(), targetClz);
			}
		} catch (Exception e) {
			Logger.error("数据转换出错","exception:" +e.getMessage());
		}
		return null;
	}
	
	public static <T> String toJson(T clz) {
		try {
			// On failure the result is an empty string, not null.
			return JSON.toJSONString(clz);
		} catch (Exception e) {
			Logger.error("数据转换出错","exception:" +e.getMessage());
		}
		return "";
	}
	
	public static Map<String, Object> toMap(String jsonString) {
		// Unlike the other parsers, errors here reach the caller. The anonymous TypeReference
		// subclass keeps the Map<String, Object> type argument at run time.
		return JSON.parseObject(jsonString, new TypeReference<Map<String, Object>>(){}); 
	}
	
	/**
	 * 读取assets中json文件
	 */
	public static <T> T readAssetJson(Context context, String fileName,Class<T> targetClz) {
		StringBuilder result = new StringBuilder();
		BufferedReader bufferedReader = null;
		try {
			AssetManager assetManager = context.getAssets();
			bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
			String nextLine;
			// Lines are joined without separators. On a read error, whatever was read so far is
			// parsed, and fromJson returns null if that text is not valid JSON.
			while ((nextLine = bufferedReader.readLine()) != null) {
				result.append(nextLine);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(bufferedReader);
		}
		return fromJson(result.toString(), targetClz);
	}

	public static <T> T parseObject(String json, Class<T> targetClz) {
		return fromJson(json, targetClz);
	}
}
