/*
 * Downloads an image URL into the app's temp directory and reports the saved path. downloadPicture
 * requests the body through CommonApiService on a computation thread and writes it with
 * saveStreamToFile inside map. It then switches to the main thread, where DownloadCallback gets
 * the path through onSuccess, or the URL through onFailure when the write fails or the request
 * errors.
 */
package com.meldetra.huinongbao.utils;

import android.text.TextUtils;

import com.meldetra.huinongbao.common.model.http.CommonApiService;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StorageUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PicDownloader
{

    public static void downloadPicture(final String url, final String fileName, final DownloadCallback callback)
    {
        // An empty URL returns at once, and the callback is never called.
        if (TextUtils.isEmpty(url))
        {
            return;
        }
        // The extension is everything after the last dot. For example, "b/c.jpg" gives "jpg", and
        // with no dot after the last slash, the text after that slash is used.
        final String type = url.substring(Math.max(url.lastIndexOf("."), url.lastIndexOf("/")) + 1);

        RequestManager
                .getInstance()
                .createRequestService(CommonApiService.class)
                .downloadPic(url)
                .subscribeOn(Schedulers.computation())
                .map(new Function<ResponseBody, String>(){
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception
                    {
                        String name;
                        // With no fileName, each download gets a new millisecond-stamped name.
                        // With fileName "avatar" and a URL ending in "a.png", the file is
                        // "avatar.png", so repeat calls resolve to the same file.
                        if (TextUtils.isEmpty(fileName))
                        {
                            name = "hn_img_temp_" + System.currentTimeMillis() + "." + type;
                        }
                        else
                        {
                            name = fileName + "." + type;
                        }
                        if (saveStreamToFile(responseBody, StorageUtils.getTempDir(), name))
                        {
                            // This path matches what getPicPath builds for the same name and
                            // extension.
                            return StorageUtils.getTempDir() + File.separator + name;
                        }
                        else
                        {
                            // The failure is reported by onError on the main thread, through
                            // the null returned below.
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>(){
                    @Override
                    public void onNext(String path)
                    {
                        Logger.error("--");
                        // callback is used without a null check, so it must be non-null.
                        callback.onSuccess(path);
                    }

                    @Override
                    public void onComplete()
                    {
                        Logger.error("--");
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Logger.error("--");
                        callback.onFailure(url);
                    }

                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        Logger.error("--");
                    }
                });
    }

    private static boolean saveStreamToFile(ResponseBody body, String path, String fileName)
    {
        InputStream is = body.byteStream();
        File result = new File(path + File.separator + fileName);
        File parentDir = new File(path);
        if (!parentDir.exists())
        {
            parentDir.mkdirs();
        }
        // An existing file counts as success without reading the body. A named image is still
        // requested on every call, but it is written only once.
        if (result.exists())
        {
            return true;
        }
        else
        {
            byte[] buf = new byte[1024];
            FileOutputStream fos = null;
            BufferedInputStream bis = null;
            int len;
            try
            {
                result.createNewFile();
                bis = new BufferedInputStream(is);
                fos = new FileOutputStream(result);
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                while ((len = bis.read(buf)) != -1)
                {
                    fos.write(buf, 0, len);
                }
                // The media scan runs only after the whole body has been written.
                UiUtil.scanMediaFile(result);
                return true;
            }
            catch (IOException e)
            {
                e.printStackTrace();
                // The partial file is deleted so that the exists check above cannot later take it
                // for a finished download.
                result.delete();
                return false;
            }
            finally
            {
                // Each stream is closed in its own try, so a failure while closing the output
                // still lets the input close.
                try
                {
                    if (fos != null)
                    {
                        fos.close();
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }

                try
                {
                    if (bis != null)
                    {
                        bis.close();
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /** 根据文件名和后缀获得图片在本地临时目录中的路径 */
    public static String getPicPath(String fileName, String exc)
    {
        return StorageUtils.getTempDir() + File.separator + fileName + "." + exc;
    }

    /**
     * Both methods run on the main thread. onSuccess gets the full local path, and onFailure gets
     * the URL that was passed to downloadPicture.
     */
    public interface DownloadCallback
    {
        void onSuccess(String path);

        void onFailure(String url);
    }

}
