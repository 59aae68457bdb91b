/*
 * Builds the chat input's action buttons from a list of actions and keeps that list and its
 * container in static fields. init must come first, and every later call edits that same list and
 * redraws all the buttons. An attach listener drops the state when the panel leaves the window and
 * restores it when the panel returns.
 */
package com.meldetra.huinongbao.chat.input.panel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.input.plugin.BaseAction;

import java.util.Iterator;
import java.util.List;

/**
 * The "more" panel of the chat input: one button per action, in the panel's R.id.actionsLayout.
 */
public class ActionsPanel {

    private static ViewGroup container;
    private static List<BaseAction> actions;

    public static void init(View rootView, List<BaseAction> actionList) {
        container = rootView.findViewById(R.id.actionsLayout);
        actions = actionList;
        if (container != null) {
            final ViewGroup panel = container;
            final List<BaseAction> panelActions = actionList;
            // On detach the state is cleared only while it still points at this panel, so a newer
            // init for another panel is not wiped. On reattach it is restored only if nothing has
            // taken its place.
            panel.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (container == null) {
                        container = panel;
                        actions = panelActions;
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (container == panel) {
                        container = null;
                        actions = null;
                    }
                }
            });
        }
        render();
    }

    private static void render() {
        // Nothing is drawn while no panel is attached or no list is set, so calls made after a
        // detach do nothing.
        if (container == null || actions == null) {
            return;
        }
        // Every render drops all buttons and rebuilds them from the list, so changing any one
        // action redraws the whole panel in list order.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        for (final BaseAction action : actions) {
            TextView item = (TextView) inflater.inflate(R.layout.nim_actions_item_layout, container, false);
            item.setText(action.getTitleResId());
            // An icon id of zero or less leaves the button with only its title.
            if (action.getIconResId() > 0) {
                item.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.perform();
                }
            });
            container.addView(item);
        }
    }

    /**
     * Removes the action with this tag.
     */
    public static void dispatchActionTag(String tag) {
        if (actions == null) {
            return;
        }
        // Removal happens in the very list handed to init, so that list must support removal.
        // Every action whose tag matches is dropped, not just the first.
        Iterator<BaseAction> iterator = actions.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getTag().equals(tag)) {
                iterator.remove();
            }
        }
        render();
    }

    /**
     * Puts action in the place of the action with this tag.
     */
    public static void bindActionTag(String tag, BaseAction action) {
        if (actions == null) {
            return;
        }
        // Only the first action with this tag is replaced; later ones with the same tag stay.
        for (int i = 0; i < actions.size(); i++) {
            if (actions.get(i).getTag().equals(tag)) {
                bindActionAt(i, action);
                return;
            }
        }
    }

    public static void bindActionAt(int index, BaseAction action) {
        BaseAction old = actions.get(index);
        // The new action takes over the old one's container and gets its list index as request
        // seed, so the action at position 2 gets seed 2.
        action.setContainer(old.getContainer());
        action.setRequestSeed(index);
        actions.set(index, action);
        render();
    }

    public static void selectActionAt(int index) {
        actions.get(index).perform();
    }
}
