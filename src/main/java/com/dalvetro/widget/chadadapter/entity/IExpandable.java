package com.dalvetro.widget.chadadapter.entity;

import java.util.List;

/**
 * A row that holds sub rows and can be shown expanded or collapsed.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
