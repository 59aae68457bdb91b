/*
 * Groups the four certification step factories behind one object. Each factory caches its
 * fragments, so repeated calls on the same FragmentFactories return the same instances. Only the
 * advanced step looks at type; the payment, waiting and result factories ignore it. The string
 * constants are shared key names, and PERSON_TYPE and the company types are the values
 * AdvancedFragmentFactory compares against.
 */
package com.meldetra.huinongbao.mine.fragment.certtype;

import androidx.fragment.app.Fragment;

public class FragmentFactories {

    /**
     * The factories belong to each instance, so two FragmentFactories objects produce separate
     * fragment instances.
     */
    private final AdvancedFragmentFactory advancedFactory = new AdvancedFragmentFactory();
    private final PaymentFragmentFactory  paymentFactory  = new PaymentFragmentFactory();
    private final WaitingFragmentFactory  waitingFactory  = new WaitingFragmentFactory();
    private final ResultFragmentFactory   resultFactory   = new ResultFragmentFactory();

    public static final String OLD_ID        = "oldId";
    public static final String OLD_COMPANY   = "oldCompany";
    public static final String BUNDLE_MAP_VALUE = "bundleMapValue";
    public static final String BUNDLE_NPT       = "bundleNpt";
    public static final String BUNDLE_PRICE     = "bundlePrice";
    public static final String BUNDLE_BEAN_VALUE = "bundleBeanValue";
    public static final String BUNDLE_TYPE        = "bundleType";
    public static final String ON_FAIL_MESSAGE    = "onFailMessage";
    public static final String RESET              = "reset";

    public static final int TYPE_ONE   = 1;
    public static final int TYPE_TWO   = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR  = 4;

    /**
     * With these values, AdvancedFragmentFactory maps 0 to the person fragment and 1 or 2 to the
     * company fragment.
     */
    public static int PERSON_TYPE          = 0;
    public static int COMPANY_TYPE_ONE = 1;
    public static int COMPANY_TYPE_TWO = 2;


    /**
     * @param type fragment标识
     * @return Fragment
     */
    public Fragment getAdvancedFragment(int type) {
        // Returns null for any type other than PERSON_TYPE, COMPANY_TYPE_ONE or COMPANY_TYPE_TWO.
        return advancedFactory.createFragment(type);
    }

    /**
     * @param type fragment标识
     * @return Fragment
     */
    public Fragment getPaymentFragment(int type) {

        return paymentFactory.createFragment(type);
    }

    /**
     * @param type fragment标识
     * @return Fragment
     */
    public Fragment getWaitingFragment(int type) {
        return waitingFactory.createFragment(type);
    }

    /**
     * @param type fragment标识
     * @return Fragment
     */
    public Fragment getResultFragment(int type) {
        return resultFactory.createFragment(type);
    }

}
