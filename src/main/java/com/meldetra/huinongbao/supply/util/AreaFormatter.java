/*
 * Edits province-level region lists for freight templates, where a province with no children
 * covers all its cities and one with children covers only those cities. mergeRegions unions lists
 * province by province, subtractRegions removes a selection from a full list using the city table
 * from DaoUtils, and normalizeRegions turns a fully chosen province back into a whole one.
 * collectUsedRegions merges the regions of every detail except one. Provinces and cities are
 * matched by areaId throughout.
 */
package com.meldetra.huinongbao.supply.util;

import com.meldetra.huinongbao.common.model.bean.AreaBean;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.logistics.model.bean.FreightDetailBean.DetailsBean;
import com.meldetra.huinongbao.logistics.model.bean.FreightDetailBean.DetailsBean.RegionsBean;
import com.meldetra.huinongbao.logistics.model.bean.FreightDetailBean.DetailsBean.RegionsBean.ChildrenBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 运费模板地区列表的合并、相减与显示文本。省级地区的 children 为空表示整省。
 */
public class AreaFormatter {

    /**
     * 地区名以逗号相连，只选了部分市的省标“(部分地区)”
     */
    public static String joinAreaNames(List<RegionsBean> regions) {
        StringBuilder sb = new StringBuilder();
        if (regions != null) {
            for (RegionsBean region : regions) {
                // The comma goes before every name except the first, so there is no trailing
                // separator; a null or empty list gives an empty string.
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(region.getAreaName());
                // Example: a whole province A and a province B with two chosen cities give
                // "A,B(部分地区)".
                if (region.getChildrenSize() > 0) {
                    sb.append("(部分地区)");
                }
            }
        }
        return sb.toString();
    }

    /**
     * 把 source 的地区并入 target（同省合并已选的市），返回 target
     */
    public static ArrayList<RegionsBean> mergeRegions(ArrayList<RegionsBean> target, List<RegionsBean> source) {
        if (target == null) {
            target = new ArrayList<>();
        }
        if (source == null) {
            return target;
        }
        for (RegionsBean region : source) {
            // Three cases, with example province P. If P is missing from target, a copy is added.
            // If P is whole in target, it stays whole. If target has P with city a and source has
            // P with a and b, P ends up with a and b.
            RegionsBean same = find(target, region.getAreaId());
            if (same == null) {
                RegionsBean copy = region.copySimpleInfo();
                if (region.getChildrenSize() > 0) {
                    // A fresh list, so cities later added to the merged entry do not show up in
                    // the source's list.
                    copy.setChildren(new ArrayList<>(region.getChildren()));
                }
                target.add(copy);
            } else if (same.getChildrenSize() > 0) {
                if (region.getChildrenSize() == 0) {
                    // A whole province in source widens the partial one in target to whole.
                    same.setChildren(null);
                } else {
                    for (ChildrenBean child : region.getChildren()) {
                        if (findChild(same.getChildren(), child.getAreaId()) == null) {
                            same.getChildren().add(child);
                        }
                    }
                }
            }
        }
        return target;
    }

    /**
     * 已选了全部市的省改为整省
     */
    public static void normalizeRegions(List<RegionsBean> regions) {
        if (regions == null) {
            return;
        }
        for (RegionsBean region : regions) {
            // Compares the selection with the city count stored for the province; for example, 11
            // chosen out of 11 clears the children, so the province counts as whole.
            if (region.getChildrenSize() > 0
                    && DaoUtils.getAreaDbManager().getCitySize(String.valueOf(region.getAreaId())) <= region.getChildrenSize()) {
                region.setChildren(null);
            }
        }
    }

    /**
     * all 中未被 selected 覆盖的地区（部分选中的省只留下未选的市）
     */
    public static ArrayList<RegionsBean> subtractRegions(List<RegionsBean> all, List<RegionsBean> selected) {
        ArrayList<RegionsBean> result = new ArrayList<>();
        if (all == null) {
            return result;
        }
        for (RegionsBean region : all) {
            RegionsBean same = selected == null ? null : find(selected, region.getAreaId());
            if (same == null) {
                // Provinces absent from selected are kept. Provinces selected whole take neither
                // branch and are left out.
                result.add(region.copySimpleInfo());
            } else if (same.getChildrenSize() > 0) {
                ArrayList<ChildrenBean> rest = new ArrayList<>();
                // The remainder comes from the full city table, not from the region's own children
                // in all.
                ArrayList<AreaBean> cities = DaoUtils.getAreaDbManager().getCitys(String.valueOf(region.getAreaId()));
                if (cities != null) {
                    for (AreaBean city : cities) {
                        // City ids are stored as strings and parsed here; a non-numeric id throws
                        // NumberFormatException.
                        int cityId = Integer.parseInt(city.getAreaId());
                        if (findChild(same.getChildren(), cityId) == null) {
                            ChildrenBean child = new ChildrenBean();
                            child.setAreaId(cityId);
                            child.setAreaName(city.getAreaName());
                            child.setAreaParentId(region.getAreaId());
                            rest.add(child);
                        }
                    }
                }
                // Example: cities a, b and c with a selected leave b and c; when every city is
                // selected, the province is dropped.
                if (!rest.isEmpty()) {
                    RegionsBean copy = region.copySimpleInfo();
                    copy.setChildren(rest);
                    result.add(copy);
                }
            }
        }
        return result;
    }

    /**
     * 除 current 外各运费分组已用的地区
     */
    public static ArrayList<RegionsBean> collectUsedRegions(List<DetailsBean> details, DetailsBean current) {
        ArrayList<RegionsBean> result = new ArrayList<>();
        if (details != null) {
            for (DetailsBean detail : details) {
                // Exclusion is by reference, so only the very object passed as current is skipped.
                if (detail != current) {
                    // The first appearance of each province is copied into result, so later merges
                    // edit those copies and leave the details' own lists unchanged.
                    mergeRegions(result, detail.getRegions());
                }
            }
        }
        return result;
    }

    public static void sortRegions(List<RegionsBean> regions) {
        if (regions != null) {
            Collections.sort(regions, new Comparator<RegionsBean>() {
                @Override
                public int compare(RegionsBean o1, RegionsBean o2) {
                    // Integer.compare avoids the overflow a subtraction could hit; the list is
                    // sorted in place, ascending by areaId.
                    return Integer.compare(o1.getAreaId(), o2.getAreaId());
                }
            });
        }
    }

    private static RegionsBean find(List<RegionsBean> regions, int areaId) {
        for (RegionsBean region : regions) {
            if (region.getAreaId() == areaId) {
                return region;
            }
        }
        return null;
    }

    private static ChildrenBean findChild(List<ChildrenBean> children, int areaId) {
        // A null children list is treated like an empty one.
        if (children != null) {
            for (ChildrenBean child : children) {
                if (child.getAreaId() == areaId) {
                    return child;
                }
            }
        }
        return null;
    }
}
