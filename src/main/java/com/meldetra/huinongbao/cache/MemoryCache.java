/*
 * Holds objects in memory in three separate stores on one shared instance. The permanent map keeps
 * entries until they are removed. The LruCache evicts the least recently used entry beyond 100.
 * The per-day map is keyed by today's date string, so daily entries stop being found once the date
 * changes. Every getter returns the caller's default when the key is absent.
 */
package com.meldetra.huinongbao.cache;

import android.util.LruCache;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

/**
 * util for temporary memory caching
 */
public class MemoryCache {
	/**
	 * ConcurrentHashMap rejects null keys and values, so putting null here throws.
	 */
	private ConcurrentHashMap<String, Object> permanentStore;
	private LruCache<String, Object> lruStore;
	
	/**
	 * The outer key is a yyyy-MM-dd string from today(), and each inner map holds that day's
	 * entries.
	 */
	private ConcurrentHashMap<String, ConcurrentHashMap<String, Object>> dailyStore;
	
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	private static String today() {
		// SimpleDateFormat is not thread-safe, so the shared formatter is used under its own lock.
		synchronized (dateFormat) {
			return dateFormat.format(new Date());
		}
	}
	
	public static MemoryCache getInstance() {
		return SingletonHolder.instance;
	}
	
	private static class SingletonHolder {
	public static final MemoryCache instance = new MemoryCache();
	}
	
	public MemoryCache() {
		permanentStore = new ConcurrentHashMap<String, Object>();
		// With the default sizeOf each entry counts as one, so 100 is an entry count; LruCache
		// also throws on a null key or value.
		lruStore = new LruCache<String,Object>(100);
		dailyStore = new ConcurrentHashMap<String, ConcurrentHashMap<String,Object>>();
	}
	
	
	public void putPermanent(String key,Object obj){
		permanentStore.put(key, obj);
	}
	
	public void putDaily(String key,Object obj){
		String date = today();
		ConcurrentHashMap<String, Object> dateMap = dailyStore.get(date);
		if(dateMap != null){
			dateMap.put(key, obj);
		}else{
			dateMap = new ConcurrentHashMap<String, Object>();
			// putIfAbsent settles a race with another thread creating today's map, and the map
			// that won is used so no entry is lost.
			ConcurrentHashMap<String, Object> existing = dailyStore.putIfAbsent(date, dateMap);
			if(existing != null){
				dateMap = existing;
			}
			dateMap.put(key, obj);
		}
	}
	
	
	public void putLru(String key,Object obj){
		lruStore.put(key, obj);
	}
		
	public Object getPermanent(String key,Object def){
		Object obj = permanentStore.get(key);
		if(obj != null){
			return obj;
		}else{
			return def;
		}
	}
	
	public Object getLru(String key,Object def){
		Object obj = lruStore.get(key);
		if(obj != null){
			return obj;
		}else{
			return def;
		}
	}
	
	/**
	 * The lookup uses the current date, so a value put on one day returns def on the next.
	 */
	public Object getDaily(String key,Object def){
		String date = today();
		ConcurrentHashMap<String, Object> dateMap = dailyStore.get(date);
		if(dateMap == null){
			// Creates today's map even on a miss, so the next putDaily finds it ready.
			dateMap = new ConcurrentHashMap<String, Object>();
			dailyStore.putIfAbsent(date, dateMap);
			return def;
		}else{
			Object obj = dateMap.get(key);
			if(obj != null){
				return obj;
			}else{
				return def;
			}
		}
	}
		
	public Object removeLru(String key){
		return lruStore.remove(key);
	}
	
	public Object removePermanent(String key){
		return permanentStore.remove(key);
	}
	
	public Object removeDaily(String key){
		String date = today();
		ConcurrentHashMap<String, Object> dateMap = dailyStore.get(date);
		if(dateMap == null){
			dateMap = new ConcurrentHashMap<String, Object>();
			ConcurrentHashMap<String, Object> existing = dailyStore.putIfAbsent(date, dateMap);
			if(existing != null){
				dateMap = existing;
			}
		}
		// Returns the removed value, or null if the key was absent.
		return dateMap.remove(key);
	}
	
	
}
