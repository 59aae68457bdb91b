/*
 * Builds one preview page in code: a full-size ImageView scaled to fit, into which Glide loads the
 * LocalMedia that newInstance stored in the arguments.
 */
package com.dalvetro.widget.luckpicture.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;

/** One picture page of the media preview: the picture (its local path or url), fitted to the page. */
public class ImagePreviewFragment extends Fragment {
    private static final String KEY_MEDIA = "MEDIA";

    public static ImagePreviewFragment newInstance(LocalMedia localMedia) {
        Bundle bundle = new Bundle();
        // Passed as a Parcelable argument, so a recreated fragment shows the same media.
        bundle.putParcelable(KEY_MEDIA, localMedia);
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // With no arguments or no media, the page stays an empty ImageView instead of failing.
        LocalMedia media = getArguments() == null ? null : getArguments().getParcelable(KEY_MEDIA);
        if (media != null) {
            // A compressed item shows its compressed file and any other item its original path.
            // Glide.with(this) ties the load to this fragment's lifecycle.
            Glide.with(this).load(media.isCompressed() ? media.getCompressPath() : media.getPath()).into(imageView);
        }
        return imageView;
    }
}
