/*
 * Picks pictures through a headless fragment. start adds a PickFragment carrying the mode and
 * count, and the fragment launches the system picker or camera. Its result goes to deliver, which
 * copies or saves each picture into a cache folder and passes the paths to the listener stored for
 * that mode. Listeners live in static fields, one per mode, so a new call replaces one still
 * pending. The multiple and single listeners are cleared once they get a result, while the camera
 * and File listeners stay until replaced or released. Callers must pass a FragmentActivity.
 */
package com.dalvetro.widget.rxgalleryfinal;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalvetro.widget.rxgalleryfinal.bean.MediaBean;
import com.dalvetro.widget.rxgalleryfinal.rxbus.RxBusResultDisposable;
import com.dalvetro.widget.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import com.dalvetro.widget.rxgalleryfinal.rxbus.event.ImageResultEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures with the system picker or camera and hands them, as local files, to the listener
 * given for that pick. A pick runs in a headless fragment of the calling activity.
 */
public final class GalleryHelper {
    private static final String TAG = "GalleryHelper";
    /**
     * Mode values travel in the fragment's arguments, so deliver knows which listener to call.
     */
    private static final int MODE_MULTIPLE = 0;
    private static final int MODE_SINGLE = 1;
    private static final int MODE_CAMERA = 2;

    private static RxBusResultDisposable<ImageMultipleResultEvent> multipleListener;
    private static RxBusResultDisposable<ImageResultEvent> singleListener;
    private static RxBusResultDisposable<ImageResultEvent> cameraListener;
    /**
     * Not cleared by a pick, so it also fires for later single picks.
     */
    private static RadioImageCheckedListener radioImageCheckedListener;

    private GalleryHelper() {
    }

    /** Makes sure the folder the picked pictures are copied to exists. */
    public static void init(Context context) {
        pickDir(context).mkdirs();
    }

    /** Lets the user pick up to maxCount pictures. */
    public static void openGallery(Activity activity, int maxCount, RxBusResultDisposable<ImageMultipleResultEvent> listener) {
        multipleListener = listener;
        start(activity, MODE_MULTIPLE, maxCount);
    }

    /** Lets the user pick one picture. */
    public static void openGallerySingle(Activity activity, RxBusResultDisposable<ImageResultEvent> listener) {
        singleListener = listener;
        start(activity, MODE_SINGLE, 1);
    }

    /** Takes one picture with the camera; the listener set with setCameraResultListener gets it. */
    public static void openCamera(Activity activity) {
        // Without a camera listener set beforehand, the picture is saved but reaches no one.
        start(activity, MODE_CAMERA, 1);
    }

    public static void setCameraResultListener(Activity activity, RxBusResultDisposable<ImageResultEvent> listener) {
        cameraListener = listener;
    }

    /** Also hands the picture of a single pick, as a File, to this listener (null clears it). */
    public static void setRadioImageCheckedListener(RadioImageCheckedListener listener) {
        radioImageCheckedListener = listener;
    }

    /** Drops the listeners still waiting, so no result reaches a closed screen. */
    public static void release() {
        for (RxBusResultDisposable<?> d : new RxBusResultDisposable<?>[]{multipleListener, singleListener, cameraListener}) {
            if (d != null) d.dispose();
        }
        multipleListener = null;
        singleListener = null;
        cameraListener = null;
        radioImageCheckedListener = null;
    }

    private static void start(Activity activity, int mode, int maxCount) {
        init(activity);
        PickFragment fragment = new PickFragment();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putInt("maxCount", maxCount);
        fragment.setArguments(args);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
    }

    private static File pickDir(Context context) {
        // Falls back to the internal cache when getExternalCacheDir returns null, for example when
        // external storage isn't available.
        return new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "gallery");
    }

    private static void deliver(Context context, int mode, Intent data) throws Exception {
        List<MediaBean> result = new ArrayList<>();
        File dir = pickDir(context);
        dir.mkdirs();
        if (mode == MODE_CAMERA) {
            // No output location is given to the camera, so the picture comes back as the bitmap
            // in the "data" extra. It is saved here as a quality 90 JPEG named by the current
            // time.
            Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
            if (bitmap != null) {
                File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                result.add(new MediaBean(file.getAbsolutePath()));
            }
        } else {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            // A multi-select answer lists its items in ClipData; a single pick gives only
            // getData().
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            // The cap comes from the extra the fragment added. If that extra is missing, the cap
            // defaults to the list size, which caps nothing. Picking 5 with a maxCount of 3 copies
            // only the first 3.
            int maxCount = data.getIntExtra("maxCount", uris.size());
            for (int i = 0; i < uris.size() && i < maxCount; i++) {
                result.add(new MediaBean(toLocalFile(context, dir, uris.get(i), i)));
            }
        }
        if (mode == MODE_MULTIPLE) {
            RxBusResultDisposable<ImageMultipleResultEvent> l = multipleListener;
            // Cleared before the call, so an openGallery made from inside onEvent keeps its new
            // listener.
            multipleListener = null;
            // An empty list is still delivered in this mode.
            if (l != null && !l.isDisposed()) l.onNext(new ImageMultipleResultEvent(result));
        } else if (!result.isEmpty()) {
            RxBusResultDisposable<ImageResultEvent> l = mode == MODE_SINGLE ? singleListener : cameraListener;
            // The camera listener is not cleared, so it serves every later camera pick.
            if (mode == MODE_SINGLE) singleListener = null;
            if (l != null && !l.isDisposed()) l.onNext(new ImageResultEvent(result.get(0)));
            if (mode == MODE_SINGLE && radioImageCheckedListener != null) {
                radioImageCheckedListener.cropAfter(new File(result.get(0).getOriginalPath()));
            }
        }
    }

    private static String toLocalFile(Context context, File dir, Uri uri, int index) throws Exception {
        // A file URI already points at a local file and is used without copying.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // The index keeps names distinct for files copied in the same millisecond. The name ends
        // in .jpg whatever the content type.
        File file = new File(dir, "pick_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while (in != null && (n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
        return file.getAbsolutePath();
    }

    /** Gets the picture of a single pick as a File. */
    public interface RadioImageCheckedListener {
        void cropAfter(Object file);

        boolean isActivityFinish();
    }

    /** Starts the picker or camera for one pick and removes itself when the answer came. */
    public static class PickFragment extends Fragment {
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A recreated fragment doesn't launch a second picker while the first is still
            // running.
            if (savedInstanceState != null) return;
            int mode = requireArguments().getInt("mode");
            Intent intent;
            if (mode == MODE_CAMERA) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mode == MODE_MULTIPLE && requireArguments().getInt("maxCount") > 1);
            }
            startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A cancelled pick, or one with no data, delivers nothing and leaves the listeners
            // pending.
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    // The count is copied into the result intent, which is how deliver learns the
                    // cap.
                    data.putExtra("maxCount", requireArguments().getInt("maxCount"));
                    deliver(requireContext(), requireArguments().getInt("mode"), data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The fragment removes itself on every outcome. Allowing state loss keeps the removal
            // from throwing if the activity's state was already saved.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
