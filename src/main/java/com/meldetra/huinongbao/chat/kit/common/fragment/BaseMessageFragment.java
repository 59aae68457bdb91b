package com.meldetra.huinongbao.chat.kit.common.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the IM message fragments (the chat room's message list); they build their own views and
 * panels, so it adds nothing to Fragment.
 */
public abstract class BaseMessageFragment extends Fragment {
}
