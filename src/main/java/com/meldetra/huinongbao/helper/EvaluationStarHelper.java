/*
 * Helpers for evaluation label lists: filtering labels by star rating, turning checked labels into
 * a comma-separated id string and back, and mapping a star count to its description.
 */
package com.meldetra.huinongbao.helper;

import com.meldetra.huinongbao.mine.model.bean.EvaluationStar;
import com.meldetra.huinongbao.mine.model.bean.EvaluationStarLabelBean;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluationStarHelper {

    /**
     * Always returns a new list, empty when the source is null or nothing matches; the source list
     * is left unchanged.
     */
    public static List<EvaluationStarLabelBean> filterByRating(int rating, List<EvaluationStarLabelBean> from) {
        List<EvaluationStarLabelBean> beans = new ArrayList<>();
        if (from == null) {
            return beans;
        }
        for (EvaluationStarLabelBean bean : from) {
            if (bean.getRating() == rating) {
                beans.add(bean);
            }
        }
        return beans;
    }

    /**
     * Example: labels with ids 3, 5 and 7, where 3 and 7 are checked, give "3,7". With nothing
     * checked, or an empty or null list, the result is empty.
     */
    public static String joinCheckedIds(List<EvaluationStarLabelBean> from) {
        if (from == null || from.size() == 0) {
            return "";
        }
        String ids = "";
        for (int i = 0; i < from.size(); i++) {
            if (from.get(i).isChecked()) {
                ids += StringUtils.valueOf(Long.valueOf(from.get(i).getId())) + ",";
            }
        }
        // Strips the single trailing comma the loop leaves after the last id.
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    /**
     * ids must not be null, since it is split before the list check. Matching labels are only ever
     * set checked, never cleared, so earlier checks stay, and the same list is returned.
     */
    public static List<EvaluationStarLabelBean> markCheckedIds(String ids, List<EvaluationStarLabelBean> from) {
        String[] checked = ids.split(",");
        if (from == null) {
            return from;
        }
        for (int i = 0; i < from.size(); i++) {
            EvaluationStarLabelBean itemBean = from.get(i);
            for (int j = 0; j < checked.length; j++) {
                if (StringUtils.valueOf(Long.valueOf(itemBean.getId())).equals(StringUtils.valueOf((Object) checked[j]))) {
                    from.get(i).setChecked(true);
                }
            }
        }
        return from;
    }

    public static String getStarDescription(int star) {
        if (EvaluationStar.STAR_ZERO.getStar() == star) {
            return EvaluationStar.STAR_ZERO.getDes();
        } else if (EvaluationStar.STAR_ONE.getStar() == star) {
            return EvaluationStar.STAR_ONE.getDes();
        } else if (EvaluationStar.STAR_TWO.getStar() == star) {
            return EvaluationStar.STAR_TWO.getDes();
        } else if (EvaluationStar.STAR_THREE.getStar() == star) {

            return EvaluationStar.STAR_THREE.getDes();
        } else if (EvaluationStar.STAR_FOUR.getStar() == star) {

            return EvaluationStar.STAR_FOUR.getDes();
        } else if (EvaluationStar.STAR_FIVE.getStar() == star) {
            return EvaluationStar.STAR_FIVE.getDes();
        }
        // Any star value without a matching constant gives an empty string.
        return "";
    }
}
