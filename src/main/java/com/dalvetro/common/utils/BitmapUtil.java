/*
 * Decodes image files into Bitmaps scaled down by a sample size, saves Bitmaps as JPEG files and
 * squeezes them into JPEG byte arrays of about 200 KB or less. loadBitmap opens the file twice:
 * computeSampleOptions reads only the bounds through openImageStream, then a second stream decodes
 * the pixels with the resulting Options. compressImageFile samples by width before handing the
 * Bitmap to compressBitmap. getFilePath resolves a file or content Uri to a path these loaders
 * accept. Most file and decode failures are printed or logged and reported as null rather than
 * thrown.
 */
package com.dalvetro.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class BitmapUtil {

	/**
	 * Float zero; parseColors compares the array length against it.
	 */
	public static final float ZERO = 0;

	public static final float KB_UNIT = 1024f;

	/**
	 * 读取Bitmap，按newWidth*newHeight计算采样率，失败时返回null
	 */
	public static Bitmap loadBitmap(String imagePath, int newWidth, int newHeight) {
		// Bounds and pixels need separate streams because reading the header consumes a stream, so
		// this one is used only for the final decode. If computeSampleOptions returns null the
		// decode runs at full size, and an empty file yields null without decoding.
		Bitmap bitmap = null;
		InputStream inputStream = null;
		try {
			inputStream = new FileInputStream(new File(imagePath));
			if (inputStream.available() > 0) {
				Options options = computeSampleOptions(imagePath, newWidth, newHeight);
				bitmap = BitmapFactory.decodeStream(inputStream, null, options);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(inputStream);
		}
		return bitmap;

	}

	/**
	 * 获取Options
	 */
	private static Options computeSampleOptions(String imagePath, int newWidth, int newHeight) {
		Options options = null;
		// A missing or empty file gives null here, and the caller then gets no Options.
		InputStream inputStreamTemp = openImageStream(imagePath);
		if (inputStreamTemp == null) {
			return null;
		}
		try {
			options = new Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(inputStreamTemp, null, options);
			// Example: a 4000x3000 image with target 1000x1000 gives heightRatio 3 and widthRatio
			// 4, so inSampleSize is 4. If either ratio is 1 or less, no sampling is set and the
			// image decodes at full size.
			int heightRatio = (int) Math.ceil(options.outHeight / (float) newHeight);
			int widthRatio = (int) Math.ceil(options.outWidth / (float) newWidth);
			if (heightRatio > 1 && widthRatio > 1) {
				if (heightRatio > widthRatio) {
					options.inSampleSize = heightRatio;
				} else {
					options.inSampleSize = widthRatio;
				}
			}
			// Reset so that the caller's decode with these Options produces pixels instead of only
			// bounds.
			options.inJustDecodeBounds = false;
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			closeQuietly(inputStreamTemp);
		}
		return options;
	}

	/**
	 * Close errors are printed and ignored, so cleanup never throws.
	 */
	private static void closeQuietly(InputStream inputStream) {
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 保存图片为jpg文件，失败时返回null
	 */
	public static File saveBitmap(String imagePath, String imageName, Bitmap bitmap) {
		File file = null;
		FileOutputStream fileOutputStream = null;
		try {
			File fileFolder = new File(imagePath);
			if (!fileFolder.exists()) {
				fileFolder.mkdirs();
			}
			// The name always gets a .jpg suffix, and an existing file of that name is
			// overwritten.
			file = new File(fileFolder.getAbsolutePath(), imageName + ".jpg");
			fileOutputStream = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
			fileOutputStream.flush();// 刷新缓存
			// The Bitmap is recycled on success, so callers must not draw or reuse it afterwards.
			// If an earlier step fails, it is left intact and null is returned.
			bitmap.recycle();// 回收掉Bitmap位图
		} catch (Exception e) {
			file = null;
		} finally {
			IOUtils.closeQuietly(fileOutputStream);
		}
		return file;
	}

	/**
	 * 获取输入流
	 */
	public static InputStream openImageStream(String imagePath) {
		InputStream inputStream = null;
		try {
			// The returned stream belongs to the caller, who must close it.
			inputStream = new FileInputStream(new File(imagePath));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (inputStream == null) {
			return null;
		}
		try {
			// An empty file is closed here and reported as null. If available() itself throws, the
			// still-open stream is returned.
			if (inputStream.available() > 0) {
				return inputStream;
			}
			closeQuietly(inputStream);
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("BitmapUtil", "读取图片流出错" + e.toString());
		}
		return inputStream;
	}

	/**
	 * 将Bitmap压缩到200KB以内
	 */
	public static byte[] compressBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality starts at 100. Each loop pass re-encodes from scratch because reset discards the
		// previous bytes.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// Integer division lets up to 205,823 bytes (200 KB plus 1023) count as 200. The loop
		// tries qualities 100, 90 and so on down to 0. After quality 0, options becomes -10 and
		// the loop exits, returning the quality-0 bytes even if they are still over the limit.
		while (baos.toByteArray().length / 1024 > 200) { // 循环判断压缩后图片是否大于200KB
			baos.reset(); // 重置baos即清空baos
			try {
				baos.flush(); // 刷新缓存
			} catch (Exception e) {
			}
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10; // 每次都减少10

			Log.e("options", options + "");

			if (options < 0) {
				break;
			}
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		Log.e("ByteArrayInputStream", baos.toByteArray().length / 1024 + "");
		return baos.toByteArray();
	}

	/**
	 * 按宽度采样读取图片文件并压缩
	 */
	public static byte[] compressImageFile(String imagePath) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		// Example: a 3000-pixel-wide image gives ceil(2.93) = 3. Widths up to 1024 give 1, and a
		// zero result is raised to 1.
		options.inSampleSize = (int) Math.ceil(options.outWidth / 1024f);
		if (options.inSampleSize == 0) {
			options.inSampleSize = 1;
		}
		Log.e("inSampleSize", options.inSampleSize + "");
		options.inJustDecodeBounds = false;
		// If decoding fails this is null, and compressBitmap then returns null.
		bitmap = BitmapFactory.decodeFile(imagePath, options);
		return compressBitmap(bitmap);
	}

	public static String getFilePath(Context context, Uri uri) {
		String filePath = "";
		// A Uri with no scheme or with the file scheme already carries the path. A content Uri is
		// resolved through the media store DATA column. Any other scheme leaves the empty string.
		if (uri.getScheme() == null) {
			filePath = uri.getPath();
		} else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			filePath = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			String[] projection = { MediaStore.MediaColumns.DATA };
			Cursor cursor = context.getContentResolver().query(uri, projection,
					null, null, null);
			// A null or empty cursor leaves the empty string, and an obtained cursor is closed
			// after reading.
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int columnIndex = cursor
							.getColumnIndex(MediaStore.MediaColumns.DATA);
					if (columnIndex > -1) {
						filePath = cursor.getString(columnIndex);
					}
				}
				cursor.close();
			}
		}
		return filePath;
	}


	/**
	 * 转化color
	 */
	public static int[] parseColors(String[] colors) {
		int[] colorIntegers = null;
		// Returns null for a null or empty array. Color.parseColor throws for an unrecognised
		// color string, which aborts the whole conversion.
		if (colors != null && colors.length > ZERO) {
			colorIntegers = new int[colors.length];
			for (int i = 0; i < colors.length; i++) {
				colorIntegers[i] = Color.parseColor(colors[i]);
			}
		}
		return colorIntegers;
	}

	/** The file's bytes; null when it cannot be read. */
	public static byte[] readBytes(String path) {
		if (path == null) return null;
		try (InputStream in = new java.io.FileInputStream(path)) {
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			// Reads in 8 KB chunks until read reports end of stream. A missing or unreadable file
			// surfaces as an IOException and yields null.
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
			return out.toByteArray();
		} catch (java.io.IOException e) {
			return null;
		}
	}

	/**
	 * Same result as readBytes.
	 */
	public static byte[] fileToBytes(String path) {
		return readBytes(path);
	}

	public static byte[] getBytes(String path) {
		return readBytes(path);
	}

	/**
	 * Delegates to compressBitmap, so the bytes are JPEG capped near 200 KB, not raw pixels.
	 */
	public static byte[] bitmapToBytes(Bitmap bitmap) {
		return compressBitmap(bitmap);
	}
}
