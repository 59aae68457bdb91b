/*
 * Describes one specification of a category together with its selectable options. Like the sample
 * record above, it uses public fields for ids, ordering, remark, audit users and times, and state.
 */
package com.meldetra.huinongbao.supply.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.List;

public class SpecBean extends Entity {


    /**
     * specId : 4606
     * cateId : 1002042
     * updateTime : 1531122367000
     * seq : 2
     * createTime : 1531102500000
     * remark : 多晒太阳
     * createUser : 333
     * state : 0
     * specName : 饲养0000000111(003)
     * updateUser : 333
     * attrId : 1531102495000
     * options : [{"optId":1531102580000,"updateTime":1531102580000,"updateUser":"333","seq":0,"createTime":1531102580000,"createUser":"333","specId":4606,"state":0,"option":"周期22"},{"optId":1531102510000,"updateTime":1531102510000,"updateUser":"333","seq":0,"createTime":1531102510000,"createUser":"333","specId":4606,"state":0,"option":"周期1"}]
     */

    public long specId;
    public long cateId;
    public long updateTime;
    public long seq;
    public long createTime;
    public String remark;
    public String createUser;
    public int state;
    public String specName;
    public String updateUser;
    public long attrId;
    /**
     * Options in the order received. Each OptionsBean repeats the owning specId, so an option can
     * be traced back to its specification.
     */
    public List<OptionsBean> options;


    public void addSelectBean(SpecBean.OptionsBean bean) {
    }

    /**
     * One selectable option value, with its own id, order, audit fields and state alongside the
     * option text.
     */
    public static class OptionsBean extends Entity {
        /**
         * optId : 1531102580000
         * updateTime : 1531102580000
         * updateUser : 333
         * seq : 0
         * createTime : 1531102580000
         * createUser : 333
         * specId : 4606
         * state : 0
         * option : 周期22
         */

        public long optId;
        public long updateTime;
        public String updateUser;
        public long seq;
        public long createTime;
        public String createUser;
        public long specId;
        public int state;
        public String option;
    }
}
