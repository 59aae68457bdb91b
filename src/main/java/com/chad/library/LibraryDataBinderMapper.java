/*
 * Acts as a data binding mapper for this module that resolves no bindings of its own: both
 * getDataBinder overloads return null, getLayoutId maps every tag to 0, and only binding id 0 has
 * a name. Its dependency list hands the framework the base adapters mapper, so lookups can
 * continue there.
 */
package com.chad.library;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LibraryDataBinderMapper extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // tagRequiredIds holds no entries, so get returns its default 0 and the tag check is skipped
    // for every layout id.
    if(tagRequiredIds.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty or null array yields null before views[0] is read.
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LibraryLayoutIdLookup.ids.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id other than 0, which maps to "_all".
    return LibraryIdNameLookup.names.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  private static class LibraryLayoutIdLookup {
    static final HashMap<String, Integer> ids = new HashMap<String, Integer>(0);
  }

  private static class LibraryIdNameLookup {
    static final SparseArray<String> names = new SparseArray<String>(1);
    static {
        names.put(0, "_all");
    }
  }
}
