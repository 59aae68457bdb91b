/*
 * Base for dialog fragments pinned to the bottom of the screen at full width. Subclasses supply a
 * layout id and an initView hook. onCreateView inflates that layout into rootView and sizes and
 * places the window, and onViewCreated then calls initView. The window animation is cleared in
 * onStop and set again 500 ms after onResume, through a handler whose pending posts are removed in
 * onDestroyView. show returns without showing when the fragment manager is null or has already
 * saved its state.
 */
package app.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dalvetro.base.R;

public abstract class BaseBottomDialog extends DialogFragment {
    private Handler handler = new Handler();
    private int animation = R.style.bottomDialogAnimStyle;
    protected View rootView;
    protected int height;
    protected boolean canceledOnTouchOutside;
    protected String title;


    public abstract int getLayoutResId();

    public abstract void initView();

    /**
     * A true result makes show return without showing. That happens for a null manager, or after
     * state is saved, when committing the fragment transaction would throw IllegalStateException.
     */
    protected boolean checkActivityIsActive(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return true;
        }
        return fragmentManager.isStateSaved();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the style without animation at creation. The animated style is put on the window in
        // onCreateView and again after resume.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.bottomDialogNoAnimStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only on the first call. Later calls return the same rootView.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResId(), container, false);
        }
        // With no dialog there is no window to set up, so the bare view is returned.
        if (getDialog() == null) {
            return rootView;
        }
        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(animation);
        }
        if (window != null && getActivity() != null) {
            // Clearing the decor padding lets the content reach the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // A height of 0 or less means wrap content. A positive value is used as a pixel
            // height, for example 600 gives a 600-pixel-tall window.
            lp.height = height <= 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
            window.setAttributes(lp);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            // Drops the pending animation post from onResume, so it cannot run against a dialog
            // whose view is gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (handler == null) {
            return;
        }
        // Until this post runs, the window keeps the animation 0 set in onStop, so coming back to
        // the screen shows no slide.
        handler.postDelayed(() -> {
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setWindowAnimations(animation);
            }
        }, 500);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (checkActivityIsActive(manager)) {
            return;
        }
        super.show(manager, tag);
    }
}
