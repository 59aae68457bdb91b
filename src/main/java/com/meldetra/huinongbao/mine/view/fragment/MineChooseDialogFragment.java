/*
 * Shows a full-screen dialog anchored to the bottom of the window, holding a single guide image.
 * The back key cannot close it, and outside touches close it only when cancelable is true, so
 * tapping the image is the way out. That tap stores the mine-page guide flag as seen, opens
 * UserIdentityListAct and dismisses the dialog. show is skipped while the fragment manager is
 * missing or has already saved its state.
 */
package com.meldetra.huinongbao.mine.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.user.mvvm_user.UserIdentityListAct;
import com.dalvetro.common.utils.PrefsUtils2;

public class MineChooseDialogFragment extends DialogFragment {
    private Handler handler = new Handler();

    protected View contentView;
    /**
     * Defaults to false, so touches outside the dialog do not dismiss it unless a subclass sets
     * this before onCreateView.
     */
    protected boolean cancelable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Theme_dialog);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated once and reused if the view is created again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.mine_choose_layout,container,false);
        }

        // getDialog() is null when the fragment is not shown as a dialog. In that case the dialog
        // setup below is skipped and only the content view is returned.
        if (getDialog() == null) {
            return contentView;
        }

        getDialog().setCanceledOnTouchOutside(cancelable);

        // Swallow the back key so the dialog cannot be dismissed with it
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key press is consumed; the matching release returns false and falls
                // through to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });

        Window window = getDialog().getWindow();
        if (window == null || getActivity() == null) {
            return contentView;
        }
        // Removing the decor padding lets the MATCH_PARENT width and height fill the screen edge
        // to edge instead of leaving an inset.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(layoutParams);
        return contentView;
    }


    @Override
    public void onDestroyView() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (handler == null) {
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

    /**
     * Returns true when showing must be skipped: when there is no manager, or when the manager has
     * already saved its state, since committing the show transaction then would throw.
     */
    protected boolean checkActivityIsActive(FragmentManager manager) {
        if (manager == null) {
            return true;
        }
        return manager.isStateSaved();
    }

    private void initView() {
        View imageView;
        imageView = contentView.findViewById(R.id.iv_guide).findViewById(R.id.iv_guide);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored when the fragment is detached or the host activity is
                // finishing, because no activity is available to start the next screen.
                if(getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                PrefsUtils2.putValue(getActivity(),
                        AppConstants.GuideKey.GUIDE_MINE_FRAGMENT.getLabel(), true);
                getActivity().startActivity(new Intent(getActivity(), UserIdentityListAct.class));
                dismiss();
            }
        });
    }

}
