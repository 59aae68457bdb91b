/*
 * Bundles an AreaInfo (a version string plus a list of CityDbHotfix regions) with a list of
 * CategoryDTO categories, so both can be passed around as one object. It only stores and returns
 * the two references.
 */
package com.meldetra.huinongbao.common.model.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryAreaBean implements Serializable {
    private AreaInfo areas;
    private List<CategoryDTO> categories;

    public AreaInfo getAreas() {
        return areas;
    }

    public List<CategoryDTO> getCategories() {
        return categories;
    }

    public void setAreas(AreaInfo areas) {
        this.areas = areas;
    }

    public void setCategories(List<CategoryDTO> categories) {
        this.categories = categories;
    }
}
