/*
 * Maps layout resource ids and view tags to the data binding class for each layout. A static table
 * turns each of fourteen layout resource ids into a small local code. getDataBinder switches on
 * that code, then compares the root view's tag, which names the layout folder variant such as a
 * smallest-width folder, to pick the matching binding implementation. getLayoutId goes the other
 * way, from a tag string to a layout resource id, using a second table that holds every tag
 * variant. convertBrIdToString turns a numeric bindable-property id into its name, and
 * collectDependencies lists six further mappers for the data binding library to consult.
 */
package com.priretia.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priretia.main.databinding.ActivityLoginBindingImpl;
import com.priretia.main.databinding.ActivityLoginBindingSw800dpImpl;
import com.priretia.main.databinding.ActivitySplashBindingImpl;
import com.priretia.main.databinding.FragmentBindPhoneBindingImpl;
import com.priretia.main.databinding.FragmentForgetBindingImpl;
import com.priretia.main.databinding.FragmentForgetBindingSw480dpImpl;
import com.priretia.main.databinding.FragmentForgetBindingSw560dpImpl;
import com.priretia.main.databinding.FragmentForgetBindingSw720dpImpl;
import com.priretia.main.databinding.FragmentForgetBindingSw800dpImpl;
import com.priretia.main.databinding.FragmentLoginByCodeBindingImpl;
import com.priretia.main.databinding.FragmentLoginByCodeBindingSw480dpImpl;
import com.priretia.main.databinding.FragmentLoginByCodeBindingSw560dpImpl;
import com.priretia.main.databinding.FragmentLoginByCodeBindingSw720dpImpl;
import com.priretia.main.databinding.FragmentLoginByCodeBindingSw800dpImpl;
import com.priretia.main.databinding.FragmentLoginByPwdBindingImpl;
import com.priretia.main.databinding.FragmentLoginByPwdBindingSw480dpImpl;
import com.priretia.main.databinding.FragmentLoginByPwdBindingSw560dpImpl;
import com.priretia.main.databinding.FragmentLoginByPwdBindingSw720dpImpl;
import com.priretia.main.databinding.FragmentLoginByPwdBindingSw800dpImpl;
import com.priretia.main.databinding.FragmentLoginByQuickBindingImpl;
import com.priretia.main.databinding.FragmentNoticeBindingImpl;
import com.priretia.main.databinding.FragmentNoticeBindingSw480dpImpl;
import com.priretia.main.databinding.FragmentNoticeBindingSw560dpImpl;
import com.priretia.main.databinding.FragmentNoticeBindingSw720dpImpl;
import com.priretia.main.databinding.FragmentNoticeBindingSw800dpImpl;
import com.priretia.main.databinding.FragmentRegBindingImpl;
import com.priretia.main.databinding.FragmentRegBindingSw480dpImpl;
import com.priretia.main.databinding.FragmentRegBindingSw560dpImpl;
import com.priretia.main.databinding.FragmentRegBindingSw720dpImpl;
import com.priretia.main.databinding.FragmentRegBindingSw800dpImpl;
import com.priretia.main.databinding.FragmentSetPwdBindingImpl;
import com.priretia.main.databinding.FragmentSetPwdBindingSw480dpImpl;
import com.priretia.main.databinding.FragmentSetPwdBindingSw560dpImpl;
import com.priretia.main.databinding.FragmentSetPwdBindingSw720dpImpl;
import com.priretia.main.databinding.FragmentSetPwdBindingSw800dpImpl;
import com.priretia.main.databinding.FragmentSwitchAccountBindingImpl;
import com.priretia.main.databinding.FragmentSwitchAccountBindingSw480dpImpl;
import com.priretia.main.databinding.FragmentSwitchAccountBindingSw560dpImpl;
import com.priretia.main.databinding.FragmentSwitchAccountBindingSw720dpImpl;
import com.priretia.main.databinding.FragmentSwitchAccountBindingSw800dpImpl;
import com.priretia.main.databinding.FragmentUpgradeBindingImpl;
import com.priretia.main.databinding.FragmentUpgradeBindingSw480dpImpl;
import com.priretia.main.databinding.FragmentUpgradeBindingSw560dpImpl;
import com.priretia.main.databinding.FragmentUpgradeBindingSw720dpImpl;
import com.priretia.main.databinding.FragmentUpgradeBindingSw800dpImpl;
import com.priretia.main.databinding.LoginDemoActivityResultBindingImpl;
import com.priretia.main.databinding.NewHeadViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled once in a static initializer, so all
 * instances share the same lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * the layout is not in this table.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ACTIVITYSPLASH = 2;

  private static final int LAYOUT_FRAGMENTBINDPHONE = 3;

  private static final int LAYOUT_FRAGMENTFORGET = 4;

  private static final int LAYOUT_FRAGMENTLOGINBYCODE = 5;

  private static final int LAYOUT_FRAGMENTLOGINBYPWD = 6;

  private static final int LAYOUT_FRAGMENTLOGINBYQUICK = 7;

  private static final int LAYOUT_FRAGMENTNOTICE = 8;

  private static final int LAYOUT_FRAGMENTREG = 9;

  private static final int LAYOUT_FRAGMENTSETPWD = 10;

  private static final int LAYOUT_FRAGMENTSWITCHACCOUNT = 11;

  private static final int LAYOUT_FRAGMENTUPGRADE = 12;

  private static final int LAYOUT_LOGINDEMOACTIVITYRESULT = 13;

  /**
   * 14 is the highest code; it matches the table capacity below and the last case label in
   * getDataBinder.
   */
  private static final int LAYOUT_NEWHEADVIEW = 14;

  /**
   * Keys are R.layout ids and values are the LAYOUT_ codes; the capacity of 14 equals the number
   * of put calls that follow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Each layout is entered once, however many folder variants it has, because all variants share
    // one R.layout id and are told apart later by tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bind_phone, LAYOUT_FRAGMENTBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forget, LAYOUT_FRAGMENTFORGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_by_code, LAYOUT_FRAGMENTLOGINBYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_by_pwd, LAYOUT_FRAGMENTLOGINBYPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_by_quick, LAYOUT_FRAGMENTLOGINBYQUICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notice, LAYOUT_FRAGMENTNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reg, LAYOUT_FRAGMENTREG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_pwd, LAYOUT_FRAGMENTSETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_switch_account, LAYOUT_FRAGMENTSWITCHACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upgrade, LAYOUT_FRAGMENTUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_demo_activity_result, LAYOUT_LOGINDEMOACTIVITYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_head_view, LAYOUT_NEWHEADVIEW);
  }

  /**
   * Builds the binding for a single inflated root view. It returns null when layoutId is not in
   * the table. It throws when the layout is known but its tag is missing or names no variant
   * listed for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_forget gives 4, while an id absent from the table gives 0 and
    // skips the whole block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is the only thing that separates the folder variants, since they share
      // one layout id.
      final Object tag = view.getTag();
      // A known layout with no tag cannot be matched to any variant, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The order of the tests within a case does not change the result, because the tag strings
      // all differ and at most one can match. Calling equals on the literal also means a tag that
      // is not a String simply fails every test instead of throwing.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          // activity_login has two variants, the sw800dp folder and the default folder, and each
          // gets its own binding class.
          if("layout-sw800dp/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingSw800dpImpl(component, view);
          }
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          // Reached when a tag is present but matches none of the listed variants, for example a
          // tag from an sw480dp folder, which activity_login lacks.
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // A layout with only a default variant accepts only its plain layout/ tag; any other tag
        // leads to the throw below.
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // Single-variant case, handled the same way as activity_splash.
        case  LAYOUT_FRAGMENTBINDPHONE: {
          if("layout/fragment_bind_phone_0".equals(tag)) {
            return new FragmentBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGET: {
          // fragment_forget has five variants: the default folder plus sw480dp, sw560dp, sw720dp
          // and sw800dp, and each tag selects its own binding class.
          if("layout-sw560dp/fragment_forget_0".equals(tag)) {
            return new FragmentForgetBindingSw560dpImpl(component, view);
          }
          if("layout-sw720dp/fragment_forget_0".equals(tag)) {
            return new FragmentForgetBindingSw720dpImpl(component, view);
          }
          if("layout/fragment_forget_0".equals(tag)) {
            return new FragmentForgetBindingImpl(component, view);
          }
          if("layout-sw800dp/fragment_forget_0".equals(tag)) {
            return new FragmentForgetBindingSw800dpImpl(component, view);
          }
          if("layout-sw480dp/fragment_forget_0".equals(tag)) {
            return new FragmentForgetBindingSw480dpImpl(component, view);
          }
          // The message names the layout and the received tag, so a failure shows which variant
          // string was missing from the tests above.
          throw new IllegalArgumentException("The tag for fragment_forget is invalid. Received: " + tag);
        }
        // Another five-variant layout; the check order differs from fragment_forget but, as the
        // tags are distinct, only one branch can match.
        case  LAYOUT_FRAGMENTLOGINBYCODE: {
          if("layout-sw480dp/fragment_login_by_code_0".equals(tag)) {
            return new FragmentLoginByCodeBindingSw480dpImpl(component, view);
          }
          if("layout/fragment_login_by_code_0".equals(tag)) {
            return new FragmentLoginByCodeBindingImpl(component, view);
          }
          if("layout-sw560dp/fragment_login_by_code_0".equals(tag)) {
            return new FragmentLoginByCodeBindingSw560dpImpl(component, view);
          }
          if("layout-sw800dp/fragment_login_by_code_0".equals(tag)) {
            return new FragmentLoginByCodeBindingSw800dpImpl(component, view);
          }
          if("layout-sw720dp/fragment_login_by_code_0".equals(tag)) {
            return new FragmentLoginByCodeBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_by_code is invalid. Received: " + tag);
        }
        // Five variants, matched in yet another order; the default layout/ tag is tested last here
        // with no change in outcome.
        case  LAYOUT_FRAGMENTLOGINBYPWD: {
          if("layout-sw800dp/fragment_login_by_pwd_0".equals(tag)) {
            return new FragmentLoginByPwdBindingSw800dpImpl(component, view);
          }
          if("layout-sw560dp/fragment_login_by_pwd_0".equals(tag)) {
            return new FragmentLoginByPwdBindingSw560dpImpl(component, view);
          }
          if("layout-sw480dp/fragment_login_by_pwd_0".equals(tag)) {
            return new FragmentLoginByPwdBindingSw480dpImpl(component, view);
          }
          if("layout-sw720dp/fragment_login_by_pwd_0".equals(tag)) {
            return new FragmentLoginByPwdBindingSw720dpImpl(component, view);
          }
          if("layout/fragment_login_by_pwd_0".equals(tag)) {
            return new FragmentLoginByPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_by_pwd is invalid. Received: " + tag);
        }
        // Only a default variant exists, so any smallest-width tag for this layout is rejected.
        case  LAYOUT_FRAGMENTLOGINBYQUICK: {
          if("layout/fragment_login_by_quick_0".equals(tag)) {
            return new FragmentLoginByQuickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_by_quick is invalid. Received: " + tag);
        }
        // Five variants, with the default tag tested first this time.
        case  LAYOUT_FRAGMENTNOTICE: {
          if("layout/fragment_notice_0".equals(tag)) {
            return new FragmentNoticeBindingImpl(component, view);
          }
          if("layout-sw560dp/fragment_notice_0".equals(tag)) {
            return new FragmentNoticeBindingSw560dpImpl(component, view);
          }
          if("layout-sw720dp/fragment_notice_0".equals(tag)) {
            return new FragmentNoticeBindingSw720dpImpl(component, view);
          }
          if("layout-sw480dp/fragment_notice_0".equals(tag)) {
            return new FragmentNoticeBindingSw480dpImpl(component, view);
          }
          if("layout-sw800dp/fragment_notice_0".equals(tag)) {
            return new FragmentNoticeBindingSw800dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notice is invalid. Received: " + tag);
        }
        // Five variants; every tag here ends in _0, the same suffix used for all the tags in this
        // mapper.
        case  LAYOUT_FRAGMENTREG: {
          if("layout-sw560dp/fragment_reg_0".equals(tag)) {
            return new FragmentRegBindingSw560dpImpl(component, view);
          }
          if("layout-sw480dp/fragment_reg_0".equals(tag)) {
            return new FragmentRegBindingSw480dpImpl(component, view);
          }
          if("layout-sw800dp/fragment_reg_0".equals(tag)) {
            return new FragmentRegBindingSw800dpImpl(component, view);
          }
          if("layout-sw720dp/fragment_reg_0".equals(tag)) {
            return new FragmentRegBindingSw720dpImpl(component, view);
          }
          if("layout/fragment_reg_0".equals(tag)) {
            return new FragmentRegBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reg is invalid. Received: " + tag);
        }
        // Five variants; the binding class chosen must agree with the folder in the tag, since
        // each class is built on that folder's view tree.
        case  LAYOUT_FRAGMENTSETPWD: {
          if("layout-sw480dp/fragment_set_pwd_0".equals(tag)) {
            return new FragmentSetPwdBindingSw480dpImpl(component, view);
          }
          if("layout-sw560dp/fragment_set_pwd_0".equals(tag)) {
            return new FragmentSetPwdBindingSw560dpImpl(component, view);
          }
          if("layout/fragment_set_pwd_0".equals(tag)) {
            return new FragmentSetPwdBindingImpl(component, view);
          }
          if("layout-sw720dp/fragment_set_pwd_0".equals(tag)) {
            return new FragmentSetPwdBindingSw720dpImpl(component, view);
          }
          if("layout-sw800dp/fragment_set_pwd_0".equals(tag)) {
            return new FragmentSetPwdBindingSw800dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_pwd is invalid. Received: " + tag);
        }
        // Five variants, checked from sw720dp onward; the outcome is the same as any other order.
        case  LAYOUT_FRAGMENTSWITCHACCOUNT: {
          if("layout-sw720dp/fragment_switch_account_0".equals(tag)) {
            return new FragmentSwitchAccountBindingSw720dpImpl(component, view);
          }
          if("layout-sw800dp/fragment_switch_account_0".equals(tag)) {
            return new FragmentSwitchAccountBindingSw800dpImpl(component, view);
          }
          if("layout-sw480dp/fragment_switch_account_0".equals(tag)) {
            return new FragmentSwitchAccountBindingSw480dpImpl(component, view);
          }
          if("layout/fragment_switch_account_0".equals(tag)) {
            return new FragmentSwitchAccountBindingImpl(component, view);
          }
          if("layout-sw560dp/fragment_switch_account_0".equals(tag)) {
            return new FragmentSwitchAccountBindingSw560dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_switch_account is invalid. Received: " + tag);
        }
        // Five variants, the last multi-folder layout in the switch.
        case  LAYOUT_FRAGMENTUPGRADE: {
          if("layout-sw800dp/fragment_upgrade_0".equals(tag)) {
            return new FragmentUpgradeBindingSw800dpImpl(component, view);
          }
          if("layout/fragment_upgrade_0".equals(tag)) {
            return new FragmentUpgradeBindingImpl(component, view);
          }
          if("layout-sw560dp/fragment_upgrade_0".equals(tag)) {
            return new FragmentUpgradeBindingSw560dpImpl(component, view);
          }
          if("layout-sw480dp/fragment_upgrade_0".equals(tag)) {
            return new FragmentUpgradeBindingSw480dpImpl(component, view);
          }
          if("layout-sw720dp/fragment_upgrade_0".equals(tag)) {
            return new FragmentUpgradeBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upgrade is invalid. Received: " + tag);
        }
        // The last two layouts each have a single default variant.
        case  LAYOUT_LOGINDEMOACTIVITYRESULT: {
          if("layout/login_demo_activity_result_0".equals(tag)) {
            return new LoginDemoActivityResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_demo_activity_result is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWHEADVIEW: {
          if("layout/new_head_view_0".equals(tag)) {
            return new NewHeadViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_head_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for code 0, a layout not in the table; codes 1 to 14 each end in a return or a
    // throw inside the switch.
    return null;
  }

  /**
   * Overload for a binding that spans several root views. It returns null for a null or empty
   * array and for a layout id not in the table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked, and a missing tag throws; when the
    // tag is present no variant is matched, so control reaches the null return.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this overload that does not throw ends here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, so callers need to test only for 0.
    if (tag == null) {
      return 0;
    }
    // Example: "layout-sw720dp/fragment_forget_0" and "layout/fragment_forget_0" both give
    // R.layout.fragment_forget, since the table has one entry per tag variant.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps a missing key from throwing NullPointerException when the Integer is
    // unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // For any id outside 0 to 3 this returns null, because SparseArray.get gives null for a
    // missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the modules this one depends on; each call creates new instances and a
   * new list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 equals the number of add calls that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The base-adapters mapper of the data binding library comes first, followed by five mappers
    // from other packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.priretia.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the property-name table: under Java class-initialisation rules, the table is
   * built only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 stands for all properties at once, and ids 1 to 3 name the other bindable properties
      // in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "dataModel");
      sKeys.put(2, "uidShowContent");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Holder class for the tag-to-layout table used only by getLayoutId; like InnerBrLookup, it is
   * built on first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 47 equals the number of entries. Several keys share one value, because each
     * folder variant of a layout maps to the same id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Every tag here must match a string tested in getDataBinder. A variant added to this table
      // alone would be found by getLayoutId, but getDataBinder would throw
      // IllegalArgumentException for it.
      sKeys.put("layout-sw800dp/activity_login_0", com.priretia.main.R.layout.activity_login);
      sKeys.put("layout/activity_login_0", com.priretia.main.R.layout.activity_login);
      sKeys.put("layout/activity_splash_0", com.priretia.main.R.layout.activity_splash);
      sKeys.put("layout/fragment_bind_phone_0", com.priretia.main.R.layout.fragment_bind_phone);
      sKeys.put("layout-sw560dp/fragment_forget_0", com.priretia.main.R.layout.fragment_forget);
      sKeys.put("layout-sw720dp/fragment_forget_0", com.priretia.main.R.layout.fragment_forget);
      sKeys.put("layout/fragment_forget_0", com.priretia.main.R.layout.fragment_forget);
      sKeys.put("layout-sw800dp/fragment_forget_0", com.priretia.main.R.layout.fragment_forget);
      sKeys.put("layout-sw480dp/fragment_forget_0", com.priretia.main.R.layout.fragment_forget);
      sKeys.put("layout-sw480dp/fragment_login_by_code_0", com.priretia.main.R.layout.fragment_login_by_code);
      sKeys.put("layout/fragment_login_by_code_0", com.priretia.main.R.layout.fragment_login_by_code);
      sKeys.put("layout-sw560dp/fragment_login_by_code_0", com.priretia.main.R.layout.fragment_login_by_code);
      sKeys.put("layout-sw800dp/fragment_login_by_code_0", com.priretia.main.R.layout.fragment_login_by_code);
      sKeys.put("layout-sw720dp/fragment_login_by_code_0", com.priretia.main.R.layout.fragment_login_by_code);
      sKeys.put("layout-sw800dp/fragment_login_by_pwd_0", com.priretia.main.R.layout.fragment_login_by_pwd);
      sKeys.put("layout-sw560dp/fragment_login_by_pwd_0", com.priretia.main.R.layout.fragment_login_by_pwd);
      sKeys.put("layout-sw480dp/fragment_login_by_pwd_0", com.priretia.main.R.layout.fragment_login_by_pwd);
      sKeys.put("layout-sw720dp/fragment_login_by_pwd_0", com.priretia.main.R.layout.fragment_login_by_pwd);
      sKeys.put("layout/fragment_login_by_pwd_0", com.priretia.main.R.layout.fragment_login_by_pwd);
      // A layout with a single variant appears once, under its plain layout/ tag, matching its
      // single test in getDataBinder.
      sKeys.put("layout/fragment_login_by_quick_0", com.priretia.main.R.layout.fragment_login_by_quick);
      sKeys.put("layout/fragment_notice_0", com.priretia.main.R.layout.fragment_notice);
      sKeys.put("layout-sw560dp/fragment_notice_0", com.priretia.main.R.layout.fragment_notice);
      sKeys.put("layout-sw720dp/fragment_notice_0", com.priretia.main.R.layout.fragment_notice);
      sKeys.put("layout-sw480dp/fragment_notice_0", com.priretia.main.R.layout.fragment_notice);
      sKeys.put("layout-sw800dp/fragment_notice_0", com.priretia.main.R.layout.fragment_notice);
      sKeys.put("layout-sw560dp/fragment_reg_0", com.priretia.main.R.layout.fragment_reg);
      sKeys.put("layout-sw480dp/fragment_reg_0", com.priretia.main.R.layout.fragment_reg);
      sKeys.put("layout-sw800dp/fragment_reg_0", com.priretia.main.R.layout.fragment_reg);
      sKeys.put("layout-sw720dp/fragment_reg_0", com.priretia.main.R.layout.fragment_reg);
      sKeys.put("layout/fragment_reg_0", com.priretia.main.R.layout.fragment_reg);
      sKeys.put("layout-sw480dp/fragment_set_pwd_0", com.priretia.main.R.layout.fragment_set_pwd);
      sKeys.put("layout-sw560dp/fragment_set_pwd_0", com.priretia.main.R.layout.fragment_set_pwd);
      sKeys.put("layout/fragment_set_pwd_0", com.priretia.main.R.layout.fragment_set_pwd);
      sKeys.put("layout-sw720dp/fragment_set_pwd_0", com.priretia.main.R.layout.fragment_set_pwd);
      sKeys.put("layout-sw800dp/fragment_set_pwd_0", com.priretia.main.R.layout.fragment_set_pwd);
      sKeys.put("layout-sw720dp/fragment_switch_account_0", com.priretia.main.R.layout.fragment_switch_account);
      sKeys.put("layout-sw800dp/fragment_switch_account_0", com.priretia.main.R.layout.fragment_switch_account);
      sKeys.put("layout-sw480dp/fragment_switch_account_0", com.priretia.main.R.layout.fragment_switch_account);
      sKeys.put("layout/fragment_switch_account_0", com.priretia.main.R.layout.fragment_switch_account);
      sKeys.put("layout-sw560dp/fragment_switch_account_0", com.priretia.main.R.layout.fragment_switch_account);
      sKeys.put("layout-sw800dp/fragment_upgrade_0", com.priretia.main.R.layout.fragment_upgrade);
      sKeys.put("layout/fragment_upgrade_0", com.priretia.main.R.layout.fragment_upgrade);
      sKeys.put("layout-sw560dp/fragment_upgrade_0", com.priretia.main.R.layout.fragment_upgrade);
      sKeys.put("layout-sw480dp/fragment_upgrade_0", com.priretia.main.R.layout.fragment_upgrade);
      sKeys.put("layout-sw720dp/fragment_upgrade_0", com.priretia.main.R.layout.fragment_upgrade);
      // The last two entries are single-variant layouts, and both map only their default tag.
      sKeys.put("layout/login_demo_activity_result_0", com.priretia.main.R.layout.login_demo_activity_result);
      sKeys.put("layout/new_head_view_0", com.priretia.main.R.layout.new_head_view);
    }
  }
}
