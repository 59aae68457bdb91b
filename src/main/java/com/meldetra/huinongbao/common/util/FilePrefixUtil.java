/*
 * Turns stored image and video paths into URLs that can be fetched, and can also strip those host
 * prefixes back off. getImageUrl returns local absolute files and URLs that already have a scheme
 * as they are. Otherwise it chooses the video host or ServerUrls.imageBaseUrl from the path prefix
 * and file extension, and keeps any query string. isRemoteImgUrl and trimImgUrlPrefix test for the
 * same hosts and remove them.
 */
package com.meldetra.huinongbao.common.util;

import android.text.TextUtils;

import com.meldetra.huinongbao.misc.ServerUrls;

import java.io.File;

public class FilePrefixUtil {
	public final static String httpPreFix = "http://";
	private static final String imgPreFix = "image";
	private static final String transCodePreFix = "transcode";
	private static final String transCodeVideoPreFix = "transcode/video";
	private static final String videoPreFix = "video/";
	private static final String filePreFix = "file";
	public final static String httpsPreFix = "https://";
	public static final String localFilePreFix = "file://";
	private static final String resFilePreFix = "resource://";
	/**
	 * 如果不是絕對路徑，就替換成現在的ip
	 */
	public static String getImageUrl(String imgUrl) {
		// Null or empty input is returned unchanged.
		if (!TextUtils.isEmpty(imgUrl)) {
			// A path starting with "/" is returned as is only if the file exists on disk;
			// otherwise it falls through and gets a host prefixed.
			if(imgUrl.startsWith("/")) {
				File file = new File(imgUrl);
				if(file.exists()) {
					return imgUrl;
				}
			}
			String queryParams = "";
			// The query string is split off so the extension is taken from "image/a.jpg" and not
			// "a.jpg?w=100"; it is appended again after the prefix is chosen.
			int queryPoi = imgUrl.indexOf("?");
			if (queryPoi >= 0) {
				queryParams = imgUrl.substring(queryPoi);
				imgUrl = imgUrl.substring(0, queryPoi);
			}

			// If the path has no dot, lastIndexOf gives -1 and fileType becomes the whole path.
			String fileType = imgUrl.substring(imgUrl.lastIndexOf(".") + 1);

			String lowerCaseImgUrl = imgUrl.toLowerCase();
			if (!lowerCaseImgUrl.startsWith(localFilePreFix) && !lowerCaseImgUrl.startsWith(resFilePreFix)
					&& !lowerCaseImgUrl.startsWith(httpPreFix)
					&& !lowerCaseImgUrl.startsWith(httpsPreFix)) {
				// imgUrl = "transcode/video/xxx"
				if (lowerCaseImgUrl.startsWith(transCodeVideoPreFix)) {
					imgUrl = "https://video.media.example/" + imgUrl;
				// imgUrl = "image/xxx.jpg" or "transcode/xxx.jpg"
				} else if ((lowerCaseImgUrl.startsWith(imgPreFix) || lowerCaseImgUrl.startsWith(transCodePreFix))
						&& (fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("png"))) {
					imgUrl = ServerUrls.imageBaseUrl + imgUrl;
				// imgUrl = "video/xxx.mp4"
				} else if (fileType.equalsIgnoreCase("mp4") || lowerCaseImgUrl.startsWith(videoPreFix)) {
					imgUrl = "https://video.media.example/" + imgUrl;
				} else {
					imgUrl = ServerUrls.imageBaseUrl + imgUrl;
				}
			}

			imgUrl = imgUrl + queryParams;
		}

		return imgUrl;
	}

	public static boolean isRemoteImgUrl(String url) {
		if (!TextUtils.isEmpty(url)) {
			// The comparison is made on the lowercased URL.
			url = url.toLowerCase();
			if (url.startsWith(ServerUrls.imageBaseUrl)
					|| url.startsWith(ServerUrls.imageBaseUrl)
					|| url.startsWith("https://video.media.example/")) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public static String trimImgUrlPrefix(String imgUrl) {
		if (!TextUtils.isEmpty(imgUrl)) {
			// replace removes every occurrence of each host, not only a leading one.
			imgUrl = imgUrl.replace(ServerUrls.imageBaseUrl, "").replace(ServerUrls.imageBaseUrl, "")
					.replace("https://video.media.example/", "");
		}

		return imgUrl;
	}
}
