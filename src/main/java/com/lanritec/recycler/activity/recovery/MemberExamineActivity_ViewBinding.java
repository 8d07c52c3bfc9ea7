/*
 * Connects MemberExamineActivity's layout to its view fields and click handlers, and later undoes
 * that connection. The constructor looks up each view by id under a root view and casts it into
 * the matching activity field. Clickable views also get a debouncing listener that forwards to an
 * activity method, and each of them is kept in a private field of this class. unbind() may run
 * once after construction. It nulls the activity's view fields, then uses the kept references to
 * detach every listener.
 */
package com.lanritec.recycler.activity.recovery;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class MemberExamineActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. It is set in the constructor and cleared by unbind(), so a
   * null here means the bindings were already released, and a second unbind() then throws.
   */
  private MemberExamineActivity target;

  /**
   * This field and the View fields below keep each view that got a click listener, including views
   * with no matching activity field. unbind() needs them to detach the listeners after the
   * activity's own references are gone.
   */
  private View memberNameTvView;

  private View membExaSexView;

  private View membExaSex1View;

  private View membSfzZmView;

  private View membSfzFmView;

  private View membAddressTvView;

  private View membZpzpView;

  private View submitBtnView;

  private View membJszView;

  private View membXszView;

  private View membBusinessView;

  private View membUserPop1View;

  private View membUserPop2View;

  private View membSelfieView;

  private View membTab1View;

  private View membTab2View;

  private View loginBtnView;

  private View membUser1View;

  private View membUser2View;

  /**
   * Searches the window's decor view, so every bound id must already be in the activity's content
   * view when this runs; otherwise the required lookups throw.
   */
  public MemberExamineActivity_ViewBinding(MemberExamineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: findRequiredView throws when the id is absent, and the quoted
   * description names the field and method in that error. Each view must be found before its
   * listener can be set.
   */
  public MemberExamineActivity_ViewBinding(final MemberExamineActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves three uses: the View is cast into the activity field, kept in this class
    // for unbind(), and given the click listener. castView throws if the view is not the stated
    // class.
    view = Utils.findRequiredView(source, R.id.member_name_tv, "field 'memberNameTv' and method 'clickName'");
    target.memberNameTv = Utils.castView(view, R.id.member_name_tv, "field 'memberNameTv'", TextView.class);
    memberNameTvView = view;
    // DebouncingOnClickListener ignores repeat clicks that come before it re-enables itself, so a
    // fast double tap reaches clickName() once. The handler uses the captured target parameter,
    // not this.target, so it would still call the activity after unbind() unless the listener is
    // removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickName();
      }
    });
    // membExaSex and membExaSex1 are separate CheckBoxes with separate handlers, clickSexNv and
    // clickSexNan. Nothing here links their checked states, so keeping them consistent is up to
    // the activity's handlers.
    view = Utils.findRequiredView(source, R.id.memb_exa_sex, "field 'membExaSex' and method 'clickSexNv'");
    target.membExaSex = Utils.castView(view, R.id.memb_exa_sex, "field 'membExaSex'", CheckBox.class);
    membExaSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSexNv();
      }
    });
    view = Utils.findRequiredView(source, R.id.memb_exa_sex1, "field 'membExaSex1' and method 'clickSexNan'");
    target.membExaSex1 = Utils.castView(view, R.id.memb_exa_sex1, "field 'membExaSex1'", CheckBox.class);
    membExaSex1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSexNan();
      }
    });
    view = Utils.findRequiredView(source, R.id.memb_sfz_zm, "field 'membSfzZm' and method 'clickIDZM'");
    target.membSfzZm = Utils.castView(view, R.id.memb_sfz_zm, "field 'membSfzZm'", ImageView.class);
    membSfzZmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIDZM();
      }
    });
    view = Utils.findRequiredView(source, R.id.memb_sfz_fm, "field 'membSfzFm' and method 'clickIDFM'");
    target.membSfzFm = Utils.castView(view, R.id.memb_sfz_fm, "field 'membSfzFm'", ImageView.class);
    membSfzFmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIDFM();
      }
    });
    view = Utils.findRequiredView(source, R.id.memb_address_tv, "field 'membAddressTv' and method 'clickAddress'");
    target.membAddressTv = Utils.castView(view, R.id.memb_address_tv, "field 'membAddressTv'", TextView.class);
    membAddressTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.memb_zpzp, "field 'membZpzp' and method 'clickZPZP'");
    target.membZpzp = Utils.castView(view, R.id.memb_zpzp, "field 'membZpzp'", ImageView.class);
    membZpzpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickZPZP();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'clickSubmit'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSubmit();
      }
    });
    // Views bound with findRequiredViewAsType only get a field and no listener. Nothing is kept
    // for them in this class, and unbind() only nulls the activity field.
    target.membJszzLl = Utils.findRequiredViewAsType(source, R.id.memb_jszz_ll, "field 'membJszzLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.memb_jsz, "field 'membJsz' and method 'clickJsz'");
    target.membJsz = Utils.castView(view, R.id.memb_jsz, "field 'membJsz'", ImageView.class);
    membJszView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickJsz();
      }
    });
    target.membXszLl = Utils.findRequiredViewAsType(source, R.id.memb_xsz_ll, "field 'membXszLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.memb_xsz, "field 'membXsz' and method 'clickXsz'");
    target.membXsz = Utils.castView(view, R.id.memb_xsz, "field 'membXsz'", ImageView.class);
    membXszView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickXsz();
      }
    });
    target.membZpzpTv = Utils.findRequiredViewAsType(source, R.id.memb_zpzp_tv, "field 'membZpzpTv'", TextView.class);
    target.membSlcIv = Utils.findRequiredViewAsType(source, R.id.memb_slc_iv, "field 'membSlcIv'", ImageView.class);
    target.membSlcTv = Utils.findRequiredViewAsType(source, R.id.memb_slc_tv, "field 'membSlcTv'", TextView.class);
    target.membKcIv = Utils.findRequiredViewAsType(source, R.id.memb_kc_iv, "field 'membKcIv'", ImageView.class);
    target.membKcTv = Utils.findRequiredViewAsType(source, R.id.memb_kc_tv, "field 'membKcTv'", TextView.class);
    target.memberCarTypeRl = Utils.findRequiredViewAsType(source, R.id.member_car_type_rl, "field 'memberCarTypeRl'", RelativeLayout.class);
    target.memberCarNumberRl = Utils.findRequiredViewAsType(source, R.id.member_car_number_rl, "field 'memberCarNumberRl'", RelativeLayout.class);
    target.memberCarType = Utils.findRequiredViewAsType(source, R.id.member_car_type, "field 'memberCarType'", EditText.class);
    target.memberCarNumber = Utils.findRequiredViewAsType(source, R.id.member_car_number, "field 'memberCarNumber'", EditText.class);
    target.selCar = Utils.findRequiredViewAsType(source, R.id.sel_car, "field 'selCar'", LinearLayout.class);
    target.selCarBottom = Utils.findRequiredViewAsType(source, R.id.sel_car_bottom, "field 'selCarBottom'", LinearLayout.class);
    target.morePic1 = Utils.findRequiredViewAsType(source, R.id.more_pic_1, "field 'morePic1'", LinearLayout.class);
    target.morePic2 = Utils.findRequiredViewAsType(source, R.id.more_pic_2, "field 'morePic2'", LinearLayout.class);
    target.memberCompanyNameRl = Utils.findRequiredViewAsType(source, R.id.member_company_name_rl, "field 'memberCompanyNameRl'", RelativeLayout.class);
    target.memberCompanyName = Utils.findRequiredViewAsType(source, R.id.member_company_name, "field 'memberCompanyName'", EditText.class);
    target.memberCompanyNoRl = Utils.findRequiredViewAsType(source, R.id.member_company_no_rl, "field 'memberCompanyNoRl'", RelativeLayout.class);
    target.memberCompanyNo = Utils.findRequiredViewAsType(source, R.id.member_company_no, "field 'memberCompanyNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.memb_business, "field 'membBusiness' and method 'clickMembBusiness'");
    target.membBusiness = Utils.castView(view, R.id.memb_business, "field 'membBusiness'", ImageView.class);
    membBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMembBusiness();
      }
    });
    // Clicks on memb_user_pop1 and memb_user_pop2 go to clickMembUserPop1 and clickMembUserPop2.
    // The views memb_user1 and memb_user2, bound at the end, forward to the same two methods.
    view = Utils.findRequiredView(source, R.id.memb_user_pop1, "field 'membUserPop1' and method 'clickMembUserPop1'");
    target.membUserPop1 = Utils.castView(view, R.id.memb_user_pop1, "field 'membUserPop1'", CheckBox.class);
    membUserPop1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMembUserPop1();
      }
    });
    view = Utils.findRequiredView(source, R.id.memb_user_pop2, "field 'membUserPop2' and method 'clickMembUserPop2'");
    target.membUserPop2 = Utils.castView(view, R.id.memb_user_pop2, "field 'membUserPop2'", CheckBox.class);
    membUserPop2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMembUserPop2();
      }
    });
    target.memberNameShowtv = Utils.findRequiredViewAsType(source, R.id.member_name_showtv, "field 'memberNameShowtv'", TextView.class);
    target.membUserText1 = Utils.findRequiredViewAsType(source, R.id.memb_user_text1, "field 'membUserText1'", TextView.class);
    target.membUserText2 = Utils.findRequiredViewAsType(source, R.id.memb_user_text2, "field 'membUserText2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.memb_selfie, "field 'membSelfie' and method 'clickMembSelfie'");
    target.membSelfie = Utils.castView(view, R.id.memb_selfie, "field 'membSelfie'", ImageView.class);
    membSelfieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMembSelfie();
      }
    });
    target.leftLl = Utils.findRequiredViewAsType(source, R.id.left_ll, "field 'leftLl'", LinearLayout.class);
    // The tab views, the login button and memb_user1/memb_user2 have no activity field, and their
    // description string names only the method. The reference held in this class is the only way
    // unbind() can reach them.
    view = Utils.findRequiredView(source, R.id.memb_tab_1, "method 'clickTab1'");
    membTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTab1();
      }
    });
    view = Utils.findRequiredView(source, R.id.memb_tab_2, "method 'clickTab2'");
    membTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTab2();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'clickLoginBtn'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLoginBtn();
      }
    });
    // This is a second click source for clickMembUserPop1, so changing that method affects both
    // memb_user_pop1 and memb_user1; the same holds for memb_user2 below.
    view = Utils.findRequiredView(source, R.id.memb_user1, "method 'clickMembUserPop1'");
    membUser1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMembUserPop1();
      }
    });
    view = Utils.findRequiredView(source, R.id.memb_user2, "method 'clickMembUserPop2'");
    membUser2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMembUserPop2();
      }
    });
  }

  /**
   * Releases references in two passes: first the activity's view fields, then the listeners on the
   * kept views. After both, neither the activity nor the listeners that capture it stay reachable
   * through this binding's views.
   */
  @Override
  public void unbind() {
    MemberExamineActivity target = this.target;
    // A second call throws instead of silently repeating, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so if a later step throws, this instance still counts as
    // unbound.
    this.target = null;

    // Every field assigned in the constructor is reset here. A field added there needs a matching
    // line here, or the activity keeps a reference to the old view.
    target.memberNameTv = null;
    target.membExaSex = null;
    target.membExaSex1 = null;
    target.membSfzZm = null;
    target.membSfzFm = null;
    target.membAddressTv = null;
    target.membZpzp = null;
    target.submitBtn = null;
    target.membJszzLl = null;
    target.membJsz = null;
    target.membXszLl = null;
    target.membXsz = null;
    target.membZpzpTv = null;
    target.membSlcIv = null;
    target.membSlcTv = null;
    target.membKcIv = null;
    target.membKcTv = null;
    target.memberCarTypeRl = null;
    target.memberCarNumberRl = null;
    target.memberCarType = null;
    target.memberCarNumber = null;
    target.selCar = null;
    target.selCarBottom = null;
    target.morePic1 = null;
    target.morePic2 = null;
    target.memberCompanyNameRl = null;
    target.memberCompanyName = null;
    target.memberCompanyNoRl = null;
    target.memberCompanyNo = null;
    target.membBusiness = null;
    target.membUserPop1 = null;
    target.membUserPop2 = null;
    target.memberNameShowtv = null;
    target.membUserText1 = null;
    target.membUserText2 = null;
    target.membSelfie = null;
    target.leftLl = null;

    // Setting a null listener drops the anonymous listener and the activity it captured. The
    // private reference is nulled next, so this object also stops holding the view.
    memberNameTvView.setOnClickListener(null);
    memberNameTvView = null;
    membExaSexView.setOnClickListener(null);
    membExaSexView = null;
    membExaSex1View.setOnClickListener(null);
    membExaSex1View = null;
    membSfzZmView.setOnClickListener(null);
    membSfzZmView = null;
    membSfzFmView.setOnClickListener(null);
    membSfzFmView = null;
    membAddressTvView.setOnClickListener(null);
    membAddressTvView = null;
    membZpzpView.setOnClickListener(null);
    membZpzpView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    membJszView.setOnClickListener(null);
    membJszView = null;
    membXszView.setOnClickListener(null);
    membXszView = null;
    membBusinessView.setOnClickListener(null);
    membBusinessView = null;
    membUserPop1View.setOnClickListener(null);
    membUserPop1View = null;
    membUserPop2View.setOnClickListener(null);
    membUserPop2View = null;
    membSelfieView.setOnClickListener(null);
    membSelfieView = null;
    membTab1View.setOnClickListener(null);
    membTab1View = null;
    membTab2View.setOnClickListener(null);
    membTab2View = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    membUser1View.setOnClickListener(null);
    membUser1View = null;
    membUser2View.setOnClickListener(null);
    membUser2View = null;
  }
}
