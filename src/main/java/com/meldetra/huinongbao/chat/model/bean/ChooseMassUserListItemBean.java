/*
 * Wraps three kinds of customer record (visitor, intent customer and old customer) into one
 * selectable row type for a multi-type list adapter. Each public constructor stores its argument
 * in one bean field, sets the other two to null and fixes itemType to the matching constant, so
 * readers must check getItemType before using a bean field. The static wrapper methods convert a
 * whole server list at once, and isChecked is the only mutable state, holding the row's selection.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.meldetra.huinongbao.mine.model.bean.IntentCustomerDetailBean;
import com.meldetra.huinongbao.mine.model.bean.MyVisitorListBean;
import com.meldetra.huinongbao.mine.model.bean.OldCustomerResponseBean;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
import java.util.ArrayList;
import java.util.List;

public class ChooseMassUserListItemBean implements MultiItemEntity {
    /**
     * Values returned by getItemType; they must stay distinct because the type is the only way to
     * tell which of the three bean fields is set.
     */
    public static final int MY_VISITOR_CUSTOMER = 1;
    public static final int INTENT_CUSTOMER = 2;
    public static final int OLD_CUSTOMER = 3;
    public final MyVisitorListBean myVisitorBean;
    public final IntentCustomerDetailBean intentCustomerDetailBean;
    public final OldCustomerResponseBean.OldCustomerBean oldCustomerBean;
    public final int itemType;

    /**
     * Selection flag that starts false; no constructor or wrapper method changes it, so callers
     * own it.
     */
    public boolean isChecked;
    public ChooseMassUserListItemBean(MyVisitorListBean bean) {
        this.myVisitorBean = bean;
        this.itemType = MY_VISITOR_CUSTOMER;
        this.intentCustomerDetailBean = null;
        this.oldCustomerBean = null;
    }

    /**
     * Returns a new list, empty rather than null when the input is null, with one row per element
     * in input order; a null element still yields a row, whose intentCustomerDetailBean is null.
     */
    public static List<ChooseMassUserListItemBean> wrapperIntentCustomerList(List<IntentCustomerDetailBean>list) {
        List<ChooseMassUserListItemBean> result = new ArrayList<>();
        if (list != null) {
            for (IntentCustomerDetailBean bean : list) {
                result.add(new ChooseMassUserListItemBean(bean));
            }
        }
        return result;
    }

    public static List<ChooseMassUserListItemBean> wrapperMyVisitorList(List<MyVisitorListBean>list) {
        List<ChooseMassUserListItemBean> result = new ArrayList<>();
        if (list != null) {
            for (MyVisitorListBean bean : list) {
                result.add(new ChooseMassUserListItemBean(bean));
            }
        }
        return result;
    }

    public static List<ChooseMassUserListItemBean> wrapperOldCustomerList(List<OldCustomerResponseBean.OldCustomerBean>list) {
        List<ChooseMassUserListItemBean> result = new ArrayList<>();
        if (list != null) {
            for (OldCustomerResponseBean.OldCustomerBean bean : list) {
                result.add(new ChooseMassUserListItemBean(bean));
            }
        }
        return result;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public ChooseMassUserListItemBean(IntentCustomerDetailBean bean) {
        this.intentCustomerDetailBean = bean;
        this.itemType = INTENT_CUSTOMER;
        this.myVisitorBean = null;
        this.oldCustomerBean = null;
    }

    public ChooseMassUserListItemBean(OldCustomerResponseBean.OldCustomerBean bean) {
        this.oldCustomerBean = bean;
        this.itemType = OLD_CUSTOMER;
        this.myVisitorBean = null;
        this.intentCustomerDetailBean = null;
    }

    private ChooseMassUserListItemBean(int itemType) {
        this.itemType = itemType;
        this.myVisitorBean = null;
        this.intentCustomerDetailBean = null;
        this.oldCustomerBean = null;
    }
}
