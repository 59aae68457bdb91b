/*
 * Each start method launches a system camera or picker under its request code. In
 * onActivityResult, the matching FromResult method turns the returned Intent into a file in a
 * "pictures" folder of the cache directory. The image methods also store that path in both static
 * fields, which are shared app-wide. getBitmap downsamples large images on load.
 */
package com.meldetra.huinongbao.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照、选图、录像、选视频，以及读图和视频缩略图。
 * 请求码：5522 拍照，342399 选图，55223 录像，342400 选视频。
 * imgPath / img_path 为最近一次取得的图片在本地的文件路径。
 */
public class PictureHelper {

	public static final int CAMERA = 5522;
	public static final int SELECT = 342399;
	public static final int VIDEO = 55223;
	public static final int SELECT_VIDEO = 342400;
	private static final int MAX_SIDE = 800;

	public static String imgPath;
	public static String img_path;

	public static void startCameraIntent(Activity activity) {
		// The capture intent carries no extras; imgPath is chosen here so a caller can hand it to
		// getCameraBitmapFromResult as path.
		imgPath = newFile(activity, ".jpg").getPath();
		activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
	}

	public static void startSelectIntent(Activity activity) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), SELECT);
	}

	/**
	 * quality is passed as MediaStore.EXTRA_VIDEO_QUALITY, where 0 means low and 1 high quality.
	 */
	public static void startVideoIntent(Activity activity, int quality) {
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, quality);
		activity.startActivityForResult(intent, VIDEO);
	}

	public static void startSelectVideoIntent(Activity activity) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), SELECT_VIDEO);
	}

	/** 相机返回的照片（data 中的 "data"）存到 path（空时新建文件），返回该图。 */
	public static Bitmap getCameraBitmapFromResult(Activity activity, Intent data, String path) {
		// Returns null without touching the static paths when there is no result Intent or no
		// Bitmap under "data".
		if (data == null || !(data.getParcelableExtra("data") instanceof Bitmap)) {
			return null;
		}
		Bitmap bitmap = data.getParcelableExtra("data");
		// A null or empty path falls back to a fresh cache file.
		File file = Util.isEmpty(path) ? newFile(activity, ".jpg") : new File(path);
		try {
			OutputStream os = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
			os.close();
		} catch (IOException e) {
			return null;
		}
		// Both static paths change only after the JPEG (quality 90) was written.
		imgPath = img_path = file.getPath();
		return bitmap;
	}

	/** 选中的图片复制到本地文件，返回缩小后的图。 */
	public static Bitmap getSelectBitmapFromResult(Activity activity, Intent data) {
		// copyFromResult returns null for a missing Intent or URI, or when the copy throws.
		String path = copyFromResult(activity, data, ".jpg");
		if (path == null) {
			return null;
		}
		imgPath = img_path = path;
		return getBitmap(path);
	}

	/** 录好的视频复制到本地文件，返回路径。 */
	public static String getCameraVideoFromResult(Activity activity, Intent data) {
		return copyFromResult(activity, data, ".mp4");
	}

	public static String selectVideoFromResult(Activity activity, Intent data) {
		return copyFromResult(activity, data, ".mp4");
	}

	/** 读取图片，长边缩到不超过 800 像素。 */
	public static Bitmap getBitmap(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		// Example: 3000x2000 gives side 3000, and inSampleSize goes 1, 2, 4, since 3000/4=750 is
		// within 800, so the decode is about 750x500. An unreadable file reports a negative size,
		// so the loop is skipped and the decode returns null.
		int side = Math.max(opts.outWidth, opts.outHeight);
		opts.inSampleSize = 1;
		while (side / opts.inSampleSize > MAX_SIDE) {
			opts.inSampleSize *= 2;
		}
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, opts);
	}

	/** 视频缩略图，kind 为 MediaStore.Video.Thumbnails 的 MINI_KIND / MICRO_KIND。 */
	public static Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
		// OPTIONS_RECYCLE_INPUT recycles the full-size frame once it is cropped and scaled to
		// width x height.
		return bitmap == null ? null : ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}

	private static String copyFromResult(Activity activity, Intent data, String suffix) {
		Uri uri = data == null ? null : data.getData();
		if (uri == null) {
			return null;
		}
		File file = newFile(activity, suffix);
		try (InputStream in = activity.getContentResolver().openInputStream(uri);
			 OutputStream os = new FileOutputStream(file)) {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				os.write(buf, 0, n);
			}
			in.close();
			os.close();
		} catch (Exception e) {
			return null;
		}
		return file.getPath();
	}

	private static File newFile(Activity activity, String suffix) {
		// Prefers external cache and uses internal cache when getExternalCacheDir returns null;
		// mkdirs is a no-op when the folder exists.
		File dir = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(), "pictures");
		dir.mkdirs();
		// Names come from the current millisecond plus the suffix.
		return new File(dir, System.currentTimeMillis() + suffix);
	}
}
