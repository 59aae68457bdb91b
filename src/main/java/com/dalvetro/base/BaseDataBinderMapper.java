/*
 * Data binding mapper for the base module that, like the library mapper it lists, resolves no
 * layouts itself: binders come back null and tags map to 0. Its dependency list names both the
 * base adapters mapper and com.chad.library.LibraryDataBinderMapper, so the framework can reach
 * those modules' mappings through this one.
 */
package com.dalvetro.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseDataBinderMapper extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // With tagRequiredIds empty, get yields 0 for any layoutId, so no tag is demanded.
    if(tagRequiredIds.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
        return null;
    }
    if(tagRequiredIds.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, since BaseLayoutIdLookup.ids is empty.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = BaseLayoutIdLookup.ids.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    return BaseIdNameLookup.names.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each call builds fresh mapper instances; the list capacity of 2 matches the two entries
    // added.
    result.add(new com.chad.library.LibraryDataBinderMapper());
    return result;
  }

  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  private static class BaseLayoutIdLookup {
    static final HashMap<String, Integer> ids = new HashMap<String, Integer>(0);
  }

  private static class BaseIdNameLookup {
    static final SparseArray<String> names = new SparseArray<String>(2);
    static {
        names.put(0, "_all");
    }
  }
}
