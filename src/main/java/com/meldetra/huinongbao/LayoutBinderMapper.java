/*
 * Resolves data binding objects for this module's twenty layouts and answers the framework's
 * reverse lookups. A view inflated from one of these layouts arrives with its layout resource id.
 * LAYOUT_IDS turns that id into a small local index, and the switch in getDataBinder picks the
 * binding class for that index. The view's tag must match the expected layout tag before the
 * binding is built. LayoutIdMap runs the other way, from tag string to layout id, and
 * VariableNameMap turns binding variable ids into names; all three tables are static, filled once
 * in static initialisers and only read afterwards.
 */
package com.meldetra.huinongbao;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldetra.huinongbao.databinding.ActPrivacySettingCueMeBindingImpl;
import com.meldetra.huinongbao.databinding.ATestFileBindingImpl;
import com.meldetra.huinongbao.databinding.BuyCoinStepDialogBinding;
import com.meldetra.huinongbao.databinding.InfoCategoryItemBinding;
import com.meldetra.huinongbao.databinding.ItemContactsListBinding2;
import com.meldetra.huinongbao.databinding.ItemShortvideoMessageCueMeBindingImpl;
import com.meldetra.huinongbao.databinding.ItemUserBusinessCardBinding2;
import com.meldetra.huinongbao.databinding.ItemUserIdentityBindingImpl;
import com.meldetra.huinongbao.databinding.ListTestBindingImpl;
import com.meldetra.huinongbao.databinding.MemberHeadBinding;
import com.meldetra.huinongbao.databinding.MomentsHeadBindingImpl;
import com.meldetra.huinongbao.databinding.RecentContactsHeadBindingImpl;
import com.meldetra.huinongbao.databinding.RecyclerLayoutBinding;
import com.meldetra.huinongbao.databinding.SearchContactsListBinding;
import com.meldetra.huinongbao.databinding.SimpleTestItemBindingImpl;
import com.meldetra.huinongbao.databinding.UserBusinessCardContentBinding;
import com.meldetra.huinongbao.databinding.UserBusinessCardHeadBindingImpl;
import com.meldetra.huinongbao.databinding.UserIdentityDetailBinding2;
import com.meldetra.huinongbao.databinding.UserIdentityHeadBindingImpl;
import com.meldetra.huinongbao.databinding.UserTypeChoiceItemContentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutBinderMapper extends DataBinderMapper {

  /**
   * Local indices run from 1 to 20 with no gaps, and none may be 0, since getDataBinder reads 0 as
   * a layout this mapper does not own.
   */
  private static final int LAYOUT_A_LIST_TEST_FILE = 1;

  private static final int LAYOUT_A_SIMPLE_TEST_ITEM = 2;

  private static final int LAYOUT_A_TEST_FILE = 3;

  private static final int LAYOUT_ACTPRIVACYSETTINGCUEME = 4;

  private static final int LAYOUT_ACTSEARCHCONTACTSLIST = 5;

  private static final int LAYOUT_ACTUSERBUSINESSCARD = 6;

  private static final int LAYOUT_ACTUSERIDENTITYDETAIL = 7;

  private static final int LAYOUT_COMMONRECYCLERVIEW = 8;

  private static final int LAYOUT_DIALOGSUPPLYBUYCOIN = 9;

  private static final int LAYOUT_HEADCONSTRACTSTITLE = 10;

  private static final int LAYOUT_HEADRECENTCONSTRACTSLIST = 11;

  private static final int LAYOUT_HEADUSERBUSINESSCARD = 12;

  private static final int LAYOUT_HEADUSERIDENTITYLIST = 13;

  private static final int LAYOUT_ITEMCONTACTSLIST = 14;

  private static final int LAYOUT_ITEMSHORTVIDEOMESSAGECUEME = 15;

  private static final int LAYOUT_ITEMUSERBUSINESSCARD = 16;

  private static final int LAYOUT_ITEMUSERIDENTITY = 17;

  private static final int LAYOUT_ITEMUSERTYPE = 18;

  private static final int LAYOUT_ITEMUSERTYPECHOICES = 19;

  private static final int LAYOUT_LAYOUTUSERIDENTITYDETAIL = 20;

  // Maps layout resource ids to the local indices used in getDataBinder
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(20);

  static {
    // Each layout needs an entry here, a matching case in getDataBinder and a tag in LayoutIdMap;
    // without this put the layout looks foreign and getDataBinder returns null for it instead of a
    // binding.
    LAYOUT_IDS.put(R.layout.a_list_test_file, LAYOUT_A_LIST_TEST_FILE);
    LAYOUT_IDS.put(R.layout.a_simple_test_item, LAYOUT_A_SIMPLE_TEST_ITEM);
    LAYOUT_IDS.put(R.layout.a_test_file, LAYOUT_A_TEST_FILE);
    LAYOUT_IDS.put(R.layout.act_privacy_setting_cue_me, LAYOUT_ACTPRIVACYSETTINGCUEME);
    LAYOUT_IDS.put(R.layout.act_search_contacts_list, LAYOUT_ACTSEARCHCONTACTSLIST);
    LAYOUT_IDS.put(R.layout.act_user_business_card, LAYOUT_ACTUSERBUSINESSCARD);
    LAYOUT_IDS.put(R.layout.act_user_identity_detail, LAYOUT_ACTUSERIDENTITYDETAIL);
    LAYOUT_IDS.put(R.layout.common_recycler_view, LAYOUT_COMMONRECYCLERVIEW);
    LAYOUT_IDS.put(R.layout.dialog_supply_buy_coin, LAYOUT_DIALOGSUPPLYBUYCOIN);
    LAYOUT_IDS.put(R.layout.head_constracts_title, LAYOUT_HEADCONSTRACTSTITLE);
    LAYOUT_IDS.put(R.layout.head_recent_constracts_list, LAYOUT_HEADRECENTCONSTRACTSLIST);
    LAYOUT_IDS.put(R.layout.head_user_business_card, LAYOUT_HEADUSERBUSINESSCARD);
    LAYOUT_IDS.put(R.layout.head_user_identity_list, LAYOUT_HEADUSERIDENTITYLIST);
    LAYOUT_IDS.put(R.layout.item_contacts_list, LAYOUT_ITEMCONTACTSLIST);
    LAYOUT_IDS.put(R.layout.item_shortvideo_message_cue_me, LAYOUT_ITEMSHORTVIDEOMESSAGECUEME);
    LAYOUT_IDS.put(R.layout.item_user_business_card, LAYOUT_ITEMUSERBUSINESSCARD);
    LAYOUT_IDS.put(R.layout.item_user_identity, LAYOUT_ITEMUSERIDENTITY);
    LAYOUT_IDS.put(R.layout.item_user_type, LAYOUT_ITEMUSERTYPE);
    LAYOUT_IDS.put(R.layout.item_user_type_choices, LAYOUT_ITEMUSERTYPECHOICES);
    LAYOUT_IDS.put(R.layout.layout_user_identity_detail, LAYOUT_LAYOUTUSERIDENTITYDETAIL);
  }

  /**
   * Builds the binding for a single root view. An unknown layout id returns null without touching
   * the view. A known id with a null tag throws RuntimeException, and a tag other than the one its
   * case expects throws IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, so a layout id from another module gives 0,
    // fails the check below and falls through to return null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other layouts
      // may have no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layout names and binding class names do not always line up, so this switch is the only
      // place where a layout is paired with its binding class.
      switch(localizedLayoutId) {
        // Example: a view from R.layout.a_list_test_file maps to index 1, and if its tag equals
        // "layout/a_list_test_file_0" a ListTestBindingImpl is created on it.
        case  LAYOUT_A_LIST_TEST_FILE: {
          if ("layout/a_list_test_file_0".equals(tag)) {
            return new ListTestBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for a_list_test_file is invalid. Received: " + tag);
        }
        case  LAYOUT_A_SIMPLE_TEST_ITEM: {
          if ("layout/a_simple_test_item_0".equals(tag)) {
            return new SimpleTestItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for a_simple_test_item is invalid. Received: " + tag);
        }
        case  LAYOUT_A_TEST_FILE: {
          if ("layout/a_test_file_0".equals(tag)) {
            return new ATestFileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for a_test_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPRIVACYSETTINGCUEME: {
          if ("layout/act_privacy_setting_cue_me_0".equals(tag)) {
            return new ActPrivacySettingCueMeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_privacy_setting_cue_me is invalid. Received: " + tag);
        }
        // Here act_search_contacts_list is bound by SearchContactsListBinding rather than by a
        // class named after the layout; check these pairings before renaming either side.
        case  LAYOUT_ACTSEARCHCONTACTSLIST: {
          if ("layout/act_search_contacts_list_0".equals(tag)) {
            return new SearchContactsListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_search_contacts_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTUSERBUSINESSCARD: {
          if ("layout/act_user_business_card_0".equals(tag)) {
            return new UserBusinessCardContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_user_business_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTUSERIDENTITYDETAIL: {
          if ("layout/act_user_identity_detail_0".equals(tag)) {
            return new UserIdentityDetailBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_user_identity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONRECYCLERVIEW: {
          if ("layout/common_recycler_view_0".equals(tag)) {
            return new RecyclerLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSUPPLYBUYCOIN: {
          if ("layout/dialog_supply_buy_coin_0".equals(tag)) {
            return new BuyCoinStepDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_supply_buy_coin is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADCONSTRACTSTITLE: {
          if ("layout/head_constracts_title_0".equals(tag)) {
            return new MomentsHeadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for head_constracts_title is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADRECENTCONSTRACTSLIST: {
          if ("layout/head_recent_constracts_list_0".equals(tag)) {
            return new RecentContactsHeadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for head_recent_constracts_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADUSERBUSINESSCARD: {
          if ("layout/head_user_business_card_0".equals(tag)) {
            return new UserBusinessCardHeadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for head_user_business_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADUSERIDENTITYLIST: {
          if ("layout/head_user_identity_list_0".equals(tag)) {
            return new UserIdentityHeadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for head_user_identity_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTSLIST: {
          if ("layout/item_contacts_list_0".equals(tag)) {
            return new ItemContactsListBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_contacts_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHORTVIDEOMESSAGECUEME: {
          if ("layout/item_shortvideo_message_cue_me_0".equals(tag)) {
            return new ItemShortvideoMessageCueMeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_shortvideo_message_cue_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERBUSINESSCARD: {
          if ("layout/item_user_business_card_0".equals(tag)) {
            return new ItemUserBusinessCardBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_user_business_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERIDENTITY: {
          if ("layout/item_user_identity_0".equals(tag)) {
            return new ItemUserIdentityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_user_identity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERTYPE: {
          if ("layout/item_user_type_0".equals(tag)) {
            return new InfoCategoryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_user_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERTYPECHOICES: {
          if ("layout/item_user_type_choices_0".equals(tag)) {
            return new UserTypeChoiceItemContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_user_type_choices is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERIDENTITYDETAIL: {
          if ("layout/layout_user_identity_detail_0".equals(tag)) {
            return new MemberHeadBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_identity_detail is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in LAYOUT_IDS, because every case above either
    // returns or throws.
    return null;
  }

  /**
   * Variant for layouts whose root yields several views. A null or empty array returns null at
   * once; otherwise only views[0] supplies the tag, which must not be null for a known layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout of this mapper has a case here, so a known layout with a tagged first view still
      // returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Looks a layout tag up in LayoutIdMap; a null tag or a tag not in the map gives 0, so
   * "layout/a_test_file_1" returns 0 because only "layout/a_test_file_0" is stored.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null check, so a missing key never throws here.
    Integer tmpVal = LayoutIdMap.TAG_TO_LAYOUT_ID.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a binding variable id, so 3 gives "vm"; SparseArray.get returns
   * null for an id with no entry, such as 6, and that null is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = VariableNameMap.VARIABLE_NAMES.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding three other mappers in this order: the androidx base
   * adapters mapper, then the two library mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.LibraryDataBinderMapper());
    result.add(new com.dalvetro.base.BaseDataBinderMapper());
    return result;
  }

  /**
   * Reverse table of LAYOUT_IDS, keyed by the exact tag strings that getDataBinder compares; a
   * layout added there needs its tag here too, spelled the same way in both places.
   */
  private static class LayoutIdMap {

    static final HashMap<String, Integer> TAG_TO_LAYOUT_ID = new HashMap<String, Integer>(20);

    static {
      TAG_TO_LAYOUT_ID.put("layout/a_list_test_file_0", R.layout.a_list_test_file);
      TAG_TO_LAYOUT_ID.put("layout/a_simple_test_item_0", R.layout.a_simple_test_item);
      TAG_TO_LAYOUT_ID.put("layout/a_test_file_0", R.layout.a_test_file);
      TAG_TO_LAYOUT_ID.put("layout/act_privacy_setting_cue_me_0", R.layout.act_privacy_setting_cue_me);
      TAG_TO_LAYOUT_ID.put("layout/act_search_contacts_list_0", R.layout.act_search_contacts_list);
      TAG_TO_LAYOUT_ID.put("layout/act_user_business_card_0", R.layout.act_user_business_card);
      TAG_TO_LAYOUT_ID.put("layout/act_user_identity_detail_0", R.layout.act_user_identity_detail);
      TAG_TO_LAYOUT_ID.put("layout/common_recycler_view_0", R.layout.common_recycler_view);
      TAG_TO_LAYOUT_ID.put("layout/dialog_supply_buy_coin_0", R.layout.dialog_supply_buy_coin);
      TAG_TO_LAYOUT_ID.put("layout/head_constracts_title_0", R.layout.head_constracts_title);
      TAG_TO_LAYOUT_ID.put("layout/head_recent_constracts_list_0", R.layout.head_recent_constracts_list);
      TAG_TO_LAYOUT_ID.put("layout/head_user_business_card_0", R.layout.head_user_business_card);
      TAG_TO_LAYOUT_ID.put("layout/head_user_identity_list_0", R.layout.head_user_identity_list);
      TAG_TO_LAYOUT_ID.put("layout/item_contacts_list_0", R.layout.item_contacts_list);
      TAG_TO_LAYOUT_ID.put("layout/item_shortvideo_message_cue_me_0", R.layout.item_shortvideo_message_cue_me);
      TAG_TO_LAYOUT_ID.put("layout/item_user_business_card_0", R.layout.item_user_business_card);
      TAG_TO_LAYOUT_ID.put("layout/item_user_identity_0", R.layout.item_user_identity);
      TAG_TO_LAYOUT_ID.put("layout/item_user_type_0", R.layout.item_user_type);
      TAG_TO_LAYOUT_ID.put("layout/item_user_type_choices_0", R.layout.item_user_type_choices);
      TAG_TO_LAYOUT_ID.put("layout/layout_user_identity_detail_0", R.layout.layout_user_identity_detail);
    }
  }

  /**
   * Binding variable ids 0 to 5 and their names; id 0 is stored as "_all", while the rest are
   * plain variable names.
   */
  private static class VariableNameMap {

    static final SparseArray<String> VARIABLE_NAMES = new SparseArray<String>(7);

    static {
      VARIABLE_NAMES.put(0, "_all");
      VARIABLE_NAMES.put(1, "data");
      VARIABLE_NAMES.put(2, "isEdit");
      VARIABLE_NAMES.put(3, "vm");
      VARIABLE_NAMES.put(4, "listener");
      VARIABLE_NAMES.put(5, "type");
    }
  }
}
