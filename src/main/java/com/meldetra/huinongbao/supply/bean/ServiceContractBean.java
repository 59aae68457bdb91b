/*
 * Models the service commitments offered on a release as two groups, required and optional. Each
 * group holds commitment categories, whose leaf items carry a commitment id and a checked flag.
 * Checked state flows downward: updateChecked marks leaves whose id appears in a given list.
 * getText and checkedServiceCommitments then read those marks back up, required group first. A
 * leaf counts as checked only when its flag equals 1.
 */
package com.meldetra.huinongbao.supply.bean;

import com.dalvetro.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServiceContractBean implements Serializable {

    public ServiceBean requiredService;
    public ServiceBean optionalService;

    /**
     * True when either group is present with at least one category; the categories themselves need
     * not hold any leaves.
     */
    public boolean exists() {
        return (requiredService != null && requiredService.exists()) || (optionalService != null && optionalService.exists());
    }

    public void updateChecked(List<ChildrenBeanX> checkedList) {
        if (requiredService != null) {
            requiredService.updateChecked(checkedList);
        }

        if (optionalService != null) {
            optionalService.updateChecked(checkedList);
        }
    }

    /**
     * Joins the two group texts with 、. The separator is added only when both the required text
     * and the optional text are non-empty. Example: required gives A and optional gives B、C, so
     * the result is A、B、C; if required gives nothing, the result is just B、C.
     */
    public String getText() {
        StringBuilder stringBuilder = new StringBuilder();
        if (requiredService != null) {
            stringBuilder.append(requiredService.getText());
        }

        if (stringBuilder.length() > 0 && optionalService != null && optionalService.getText().length() > 0) {
            stringBuilder.append("、");
        }

        if (optionalService != null) {
            stringBuilder.append(optionalService.getText());
        }

        return stringBuilder.toString();
    }

    /**
     * Collects one single-key map per checked leaf, required group first and then optional; the
     * list is empty when nothing is checked.
     */
    public List<HashMap<String, Object>> checkedServiceCommitments() {
        List<HashMap<String, Object>> list = new ArrayList<>();
        if (requiredService != null) {
            list.addAll(requiredService.checkedIds());
        }

        if (optionalService != null) {
            list.addAll(optionalService.checkedIds());
        }

        return list;
    }

    public static class ServiceBean implements Serializable {

        public String caption;
        public List<ChildrenBean> children;

        public List<HashMap<String, Object>> checkedIds() {
            List<HashMap<String, Object>> list = new ArrayList<>();
            if (children != null) {
                for (ChildrenBean bean : children) {
                    list.addAll(bean.checkedIds());
                }
            }

            return list;
        }


        public boolean exists() {
            return children != null && children.size() > 0;
        }

        /**
         * A null list returns early, so no leaf is marked.
         */
        public void updateChecked(List<ChildrenBeanX> checkedList) {
            if (checkedList == null) {
                return;
            }
            if (children != null) {
                for (ChildrenBean bean : children) {
                    bean.updateChecked(checkedList);
                }
            }
        }

        public String getText() {
            StringBuilder stringBuilder = new StringBuilder();
            if (children != null) {

                // The separator goes in only between two non-empty texts, so a category with
                // nothing checked adds neither text nor a stray 、.
                for (ChildrenBean bean : children) {
                    String text = bean.getText();
                    if (stringBuilder.length() > 0 && text.length() > 0) {
                        stringBuilder.append("、");
                    }
                    stringBuilder.append(text);
                }
            }
            return stringBuilder.toString();
        }
    }


    public static class ChildrenBean implements Serializable {
        /**
         * caption : cccc
         * children : [{"commitmentId":1}]
         * checked : false
         * desc : ddddd
         * multiple : 0
         */

        public String caption;
        public boolean checked;
        public String desc;
        public int multiple;
        public List<ChildrenBeanX> children;


        /**
         * Each map holds the single key commitmentId, with the leaf's id boxed as an Integer.
         */
        public List<HashMap<String, Object>> checkedIds() {
            List<HashMap<String, Object>> list = new ArrayList<>();
            if (children != null) {
                for (ChildrenBeanX bean : children) {
                    if (bean.checked == 1) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("commitmentId", bean.commitmentId);
                        list.add(hashMap);
                    }
                }
            }

            return list;
        }

        /**
         * Only ever sets checked to 1. Leaves whose id is not in the list keep their current
         * value, so earlier marks are never cleared. Ids are compared as ints.
         */
        public void updateChecked(List<ChildrenBeanX> checkedList) {
            if (children == null || checkedList == null) {
                return;
            }
            for (ChildrenBeanX child : children) {
                for (ChildrenBeanX checked : checkedList) {
                    if (child.commitmentId == checked.commitmentId) {
                        child.checked = 1;
                    }
                }

            }

        }

        public String getText() {
            StringBuilder stringBuilder = new StringBuilder();
            if (children != null) {
                for (ChildrenBeanX bean : children) {
                    if (bean.checked == 1) {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append("、");
                        }
                        // Names of checked leaves are joined with 、, each passed through
                        // StringUtils.safeString.
                        stringBuilder.append(StringUtils.safeString((Object) bean.commitmentName));
                    }
                }
            }
            return stringBuilder.toString();
        }
    }


    /**
     * Leaf commitment. checked and readonly are int codes; only checked is read in this file,
     * where 1 means selected.
     */
    public static class ChildrenBeanX implements Serializable {
        /**
         * commitmentId : 1
         */

        public int commitmentId;
        public String commitmentName;

        //是否被选中
        public int checked;
        //是否只读
        public int readonly;
    }
}
