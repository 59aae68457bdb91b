/*
 * Dialog fragment that hosts a DialogContainerFragment as a child fragment, shown under a title
 * text and a close icon. Builder2 collects the container, title text, height, style, close-icon
 * visibility and outside-touch flag, and build passes them to the constructor. initView swaps the
 * container into R.id.fragment_container and registers this dialog as the container's
 * DismissListener. As a result, both the close icon and the container's own dismiss call end in
 * dismiss, which also drops the container reference.
 */
package com.meldetra.huinongbao.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.dialog.BaseBottomDialog;

import com.meldetra.huinongbao.R;

public class BottomDialogFragment extends BaseBottomDialog implements DismissListener {

    private DialogContainerFragment container;
    private ImageView closeView;
    private TextView titleView;
    /**
     * onCreate uses this as the dialog theme. The builder constructor overwrites it, with 0 if
     * setStyle was never called.
     */
    private int style = R.style.bottomDialogStyle;
    private Context context;
    private static final int DEFAULT_STYLE = R.style.bottomDialogStyle;
    private String content = "";
    /**
     * Visibility of the close icon. A builder that never calls setVisibility supplies 0, which
     * equals View.VISIBLE.
     */
    private int visibility = View.VISIBLE;

    public BottomDialogFragment() {
        // Without a builder, the defaults stay and container is null. showFragment then adds
        // nothing, and showInActivity and showInManager do nothing.
        this(null);
    }

    public BottomDialogFragment(Builder2 builder2) {
        super();
        if (builder2 != null) {
            this.container = builder2.container;
            this.height = builder2.height;
            this.style = builder2.style;
            this.content = builder2.content;
            this.visibility = builder2.visibility;
            this.canceledOnTouchOutside = builder2.canceledOnTouchOutside;
        }
    }

    private void showFragment() {
        if (container != null && getActivity() != null) {
            container.setListener(this);
            // The listener is set first so that a dismiss from the container reaches onDismiss.
            // commitNow performs the replace synchronously, before initView looks up the title and
            // close views.
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, container).commitNow();
        }
    }

    public void showWithTag(AppCompatActivity context, String tag) {
        if (context != null)
        show(context.getSupportFragmentManager(), tag);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Because the reference is dropped here, a later initView or showInActivity on the same
        // instance shows no child fragment.
        if (container != null) {
            container = null;
        }
    }

    @Override
    public void initView() {
        showFragment();
        titleView = rootView.findViewById(R.id.tv_title);
        closeView = rootView.findViewById(R.id.iv_close);
        titleView.setText(content);
        closeView.setVisibility(visibility);

        // A tap on the close icon closes the whole dialog, including the child fragment.
        closeView.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is DialogFragment.STYLE_NORMAL, so only the theme comes from the style field.
        setStyle(0, style);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.custom_bottom_dialog_layout;
    }

    @Override
    public void onDismiss() {
        dismiss();
    }

    public void showInActivity(AppCompatActivity context) {
        // Uses the container's simple class name as the fragment tag. Nothing is shown if the
        // activity or the container is null.
        if (context != null && container != null)
        show(context.getSupportFragmentManager(), container.getClass().getSimpleName());
    }

    public void showInManager(androidx.fragment.app.FragmentManager manager) {
        if (container != null)
        show(manager, container.getClass().getSimpleName());
    }

    public static class Builder2 {

        private DialogContainerFragment container;

        private String content;

        private int style;

        private int height;

        private int visibility;

        /**
         * Defaults to true, while the int settings default to 0 and content defaults to null.
         */
        private boolean canceledOnTouchOutside = true;

        private Builder2(DialogContainerFragment container) {
            this.container = container;
        }

        public Builder2 setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder2 setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder2 setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder2 setVisibility(int visibility) {
            this.visibility = visibility;
            return this;
        }

        public Builder2 setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public BottomDialogFragment build() {
            return new BottomDialogFragment(this);
        }

        /**
         * The only way to obtain a builder, since its constructor is private. A null container
         * makes showInActivity and showInManager do nothing.
         */
        public static Builder2 create(DialogContainerFragment container) {
            return new Builder2(container);
        }
    }
}
