/*
 * Bottom sheet that lets the user pick an image source, reports the choice as an int code to a
 * MenuSelectListener, then dismisses. newInstance stores in the arguments whether the web-image
 * row is shown. onCreateView inflates and binds the views, onViewCreated applies that flag, and
 * onDestroyView releases the bindings. The listener is set separately through setListener and is
 * not part of the arguments.
 */
package com.meldetra.huinongbao.supply.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.ForbidGestureBottomSheetDialogFragment;

/**
 * 选择照片的来源，拍照、相册、网络图片
 */
public class ChooseImageMenuDialog extends ForbidGestureBottomSheetDialogFragment {

    /**
     * Argument key written by newInstance and read back in onViewCreated.
     */
    private static final String ARG_SHOW_WEB_MENU = "show_web_menu";

    private Unbinder unbinder;

    private MenuSelectListener listener;

    /**
     * The flag goes into the arguments Bundle rather than a constructor parameter, so it is kept
     * with the fragment.
     */
    public static ChooseImageMenuDialog newInstance(boolean showWebMenu) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_WEB_MENU, showWebMenu);

        ChooseImageMenuDialog chooseImageMenuDialog = new ChooseImageMenuDialog();
        chooseImageMenuDialog.setArguments(args);

        return chooseImageMenuDialog;
    }

    /**
     * Returns this so it can be chained onto newInstance.
     */
    public ChooseImageMenuDialog setListener(MenuSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the bottom sheet theme; it runs in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_choose_image_menu_layout, container, false);

        // Binding fills menuWebImage and lineWebMenu and wires onViewClicked; it must happen
        // before onViewCreated touches those fields.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinds once per bind; nulling the Unbinder keeps a second unbind, which would throw,
        // from happening.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @BindView(R.id.menu_web_image)
    TextView menuWebImage;
    @BindView(R.id.line_web_menu)
    View lineWebMenu;

    @OnClick({R.id.menu_web_image, R.id.menu_camera, R.id.menu_photo, R.id.menu_cancel})
    public void onViewClicked(View view) {
        // Codes follow the listener contract: web image 1, camera 2, album 3. Cancel only
        // dismisses, and every branch dismisses even when no listener is set.
        switch (view.getId()) {
            case R.id.menu_web_image:
                if (listener != null) {
                    listener.onMenuSelected(1);
                }
                dismiss();
                break;
            case R.id.menu_camera:
                if (listener != null) {
                    listener.onMenuSelected(2);
                }
                dismiss();
                break;
            case R.id.menu_photo:
                if (listener != null) {
                    listener.onMenuSelected(3);
                }
                dismiss();
                break;
            case R.id.menu_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without the key both views keep the visibility from the layout; with it, false hides the
        // web row and its divider together.
        if (bundle != null && bundle.containsKey(ARG_SHOW_WEB_MENU)) {
            boolean showWebMenu = bundle.getBoolean(ARG_SHOW_WEB_MENU, false);
            menuWebImage.setVisibility(showWebMenu ? View.VISIBLE : View.GONE);
            lineWebMenu.setVisibility(showWebMenu ? View.VISIBLE : View.GONE);
        }
    }

    public interface MenuSelectListener {

        /**
         * menu 选项：1 网络图片，2 拍照，3 相册
         */
        void onMenuSelected(int menu);
    }
}
