/*
 * Binds the views of the person-info layout to fields of a PersonInfoActivity and routes taps on
 * fourteen of those views to the activity's single onClick method. The constructor runs once per
 * activity. It first lets the base binding attach its own views. It then looks up each id in the
 * source view, casts it to the field's type and stores it on the activity. For clickable views it
 * also keeps the raw view in a field here and attaches a click listener. unbind undoes this in
 * reverse: it clears the activity's fields, detaches the listeners and finally hands off to the
 * base class. It may be called only once.
 */
package cn.alvirex.card.mvp.activeinfo.ui.activity.personinfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity_ViewBinding;

/**
 * Extends the base page binding, so the base class's views are bound before any of these and
 * unbound after them.
 */
public class PersonInfoActivity_ViewBinding extends BasePageActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind runs. A null value here is the only record that the
   * bindings were already cleared.
   */
  private PersonInfoActivity target;

  /**
   * Each of these view fields keeps a clickable view so unbind can remove its listener. Most of
   * them duplicate a field on the activity. viewToolbarOut is the only reference this binding
   * holds to the toolbar-out view.
   */
  private View viewMyedution;

  private View viewMymarriage;

  private View viewMyadress;

  private View viewMyfamilyconnection;

  private View viewMyreport;

  private View viewOverdue;

  private View viewMyloan;

  private View viewMystates;

  private View viewCompanytype;

  private View viewWorktype;

  private View viewCompanyadress;

  private View viewPersonInfoButton;

  private View viewMyadressRow;

  private View viewToolbarOut;

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    // Must run first so the base page's views and state exist before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    // Clickable rows follow a three-step pattern. The raw view is fetched once, then cast into the
    // activity field, then kept locally for its listener. Doing the lookup once makes the field
    // and the listener refer to the same view object.
    view = Utils.findRequiredView(source, R.id.ll_personlist_myedution, "field 'mLLMyedution' and method 'onClick'");
    target.mLLMyedution = Utils.castView(view, R.id.ll_personlist_myedution, "field 'mLLMyedution'", LinearLayout.class);
    viewMyedution = view;
    // The debouncing listener drops a click that arrives while a click on any such listener is
    // still being handled. That clears only when the main thread runs a task posted after the
    // first click, so a fast double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fourteen listeners call the same method, so onClick must tell the views apart by
        // v.getId().
        target.onClick(v);
      }
    });
    // Views that only display or take input are fetched and cast in one call, and get no listener
    // and no local field.
    target.mTvMyedution = Utils.findRequiredViewAsType(source, R.id.tv_personlist_myedution, "field 'mTvMyedution'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_personlist_mymarriage, "field 'mLLmymarriage' and method 'onClick'");
    target.mLLmymarriage = Utils.castView(view, R.id.ll_personlist_mymarriage, "field 'mLLmymarriage'", LinearLayout.class);
    viewMymarriage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvmymarriage = Utils.findRequiredViewAsType(source, R.id.tv_personlist_mymarriage, "field 'mTvmymarriage'", TextView.class);
    // The email row and its edit field are bound without any click handling, unlike the
    // neighbouring rows.
    target.mLLmyemail = Utils.findRequiredViewAsType(source, R.id.ll_personlist_myemail, "field 'mLLmyemail'", LinearLayout.class);
    target.mTvmyemail = Utils.findRequiredViewAsType(source, R.id.et_personlist_myemail, "field 'mTvmyemail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_personlist_myadress, "field 'mLLmyadress' and method 'onClick'");
    target.mLLmyadress = Utils.castView(view, R.id.ll_personlist_myadress, "field 'mLLmyadress'", LinearLayout.class);
    viewMyadress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvmyadress = Utils.findRequiredViewAsType(source, R.id.tv_personlist_myadress, "field 'mTvmyadress'", TextView.class);
    target.mLLmyalladress = Utils.findRequiredViewAsType(source, R.id.ll_personlist_myalladress, "field 'mLLmyalladress'", LinearLayout.class);
    // The edit field id et_personlist_myadress is separate from the clickable row
    // ll_personlist_myadress bound above. Each id resolves to its own view.
    target.mEtmyalladress = Utils.findRequiredViewAsType(source, R.id.et_personlist_myadress, "field 'mEtmyalladress'", EditText.class);
    target.mLLmyfamilyname = Utils.findRequiredViewAsType(source, R.id.ll_personlist_myfamilyname, "field 'mLLmyfamilyname'", LinearLayout.class);
    target.mEtmyfamilyname = Utils.findRequiredViewAsType(source, R.id.et_personlist_myfamilyname, "field 'mEtmyfamilyname'", EditText.class);
    // The description string gives the field as mLLmyfamilyconnectio, matching the activity field,
    // while the id ends in connection.
    view = Utils.findRequiredView(source, R.id.ll_personlist_myfamilyconnection, "field 'mLLmyfamilyconnectio' and method 'onClick'");
    target.mLLmyfamilyconnectio = Utils.castView(view, R.id.ll_personlist_myfamilyconnection, "field 'mLLmyfamilyconnectio'", LinearLayout.class);
    viewMyfamilyconnection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvmyfamilyconnectio = Utils.findRequiredViewAsType(source, R.id.tv_personlist_myfamilyconnection, "field 'mTvmyfamilyconnectio'", TextView.class);
    target.mLLmyfamilyphone = Utils.findRequiredViewAsType(source, R.id.ll_personlist_myfamilyphone, "field 'mLLmyfamilyphone'", LinearLayout.class);
    target.mEtmyfamilyphone = Utils.findRequiredViewAsType(source, R.id.et_personlist_myfamilyphone, "field 'mEtmyfamilyphone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_personlist_myreport, "field 'mLLmyreport' and method 'onClick'");
    target.mLLmyreport = Utils.castView(view, R.id.ll_personlist_myreport, "field 'mLLmyreport'", LinearLayout.class);
    viewMyreport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvmyreport = Utils.findRequiredViewAsType(source, R.id.tv_personlist_myreport, "field 'mTvmyreport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_personlist_overdue, "field 'mLLoverdue' and method 'onClick'");
    target.mLLoverdue = Utils.castView(view, R.id.ll_personlist_overdue, "field 'mLLoverdue'", LinearLayout.class);
    viewOverdue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvoverdue = Utils.findRequiredViewAsType(source, R.id.tv_personlist_overdue, "field 'mTvoverdue'", TextView.class);
    // The overdue count and amount rows are plain layouts. Their visibility is not handled here,
    // though the overdue row above is clickable.
    target.mLLoverdueNum = Utils.findRequiredViewAsType(source, R.id.ll_personlist_overdue_num, "field 'mLLoverdueNum'", LinearLayout.class);
    target.mEtoverdueNum = Utils.findRequiredViewAsType(source, R.id.et_personlist_overdue_num, "field 'mEtoverdueNum'", EditText.class);
    target.mLLoverdueMoney = Utils.findRequiredViewAsType(source, R.id.ll_personlist_overdue_money, "field 'mLLoverdueMoney'", LinearLayout.class);
    target.mEtoverdueMoney = Utils.findRequiredViewAsType(source, R.id.et_personlist_overdue_money, "field 'mEtoverdueMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_personlist_myloan, "field 'mLLmyloan' and method 'onClick'");
    target.mLLmyloan = Utils.castView(view, R.id.ll_personlist_myloan, "field 'mLLmyloan'", LinearLayout.class);
    viewMyloan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvmyloan = Utils.findRequiredViewAsType(source, R.id.tv_personlist_myloan, "field 'mTvmyloan'", TextView.class);
    target.mLLnobackoan = Utils.findRequiredViewAsType(source, R.id.ll_personlist_noback_loan, "field 'mLLnobackoan'", LinearLayout.class);
    target.mEtnobackoan = Utils.findRequiredViewAsType(source, R.id.et_personlist_noback_loan, "field 'mEtnobackoan'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_personlist_mystates, "field 'mLLmystates' and method 'onClick'");
    target.mLLmystates = Utils.castView(view, R.id.ll_personlist_mystates, "field 'mLLmystates'", LinearLayout.class);
    viewMystates = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvmystates = Utils.findRequiredViewAsType(source, R.id.tv_personlist_mystates, "field 'mTvmystates'", TextView.class);
    // The working-state container is bound but has no listener, so it receives no click dispatch
    // from this binding.
    target.mLLWorkState = Utils.findRequiredViewAsType(source, R.id.ll_state_working, "field 'mLLWorkState'", LinearLayout.class);
    target.mLLcompanyname = Utils.findRequiredViewAsType(source, R.id.ll_personlist_companyname, "field 'mLLcompanyname'", LinearLayout.class);
    target.mEtcompanyname = Utils.findRequiredViewAsType(source, R.id.et_personlist_companyname, "field 'mEtcompanyname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_personlist_companytype, "field 'mLLcompanytype' and method 'onClick'");
    target.mLLcompanytype = Utils.castView(view, R.id.ll_personlist_companytype, "field 'mLLcompanytype'", LinearLayout.class);
    viewCompanytype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvcompanytype = Utils.findRequiredViewAsType(source, R.id.tv_personlist_companytype, "field 'mTvcompanytype'", TextView.class);
    // The id is ll_personlist_worktype but the activity field is mLLincome, and the kept view is
    // viewWorktype. Clicks from this row reach onClick with the worktype id.
    view = Utils.findRequiredView(source, R.id.ll_personlist_worktype, "field 'mLLincome' and method 'onClick'");
    target.mLLincome = Utils.castView(view, R.id.ll_personlist_worktype, "field 'mLLincome'", LinearLayout.class);
    viewWorktype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Follows the same naming as the row above: the text field for id tv_personlist_worktype is
    // mTvincome.
    target.mTvincome = Utils.findRequiredViewAsType(source, R.id.tv_personlist_worktype, "field 'mTvincome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_personlist_companyadress, "field 'mLLcompanyadress' and method 'onClick'");
    target.mLLcompanyadress = Utils.castView(view, R.id.ll_personlist_companyadress, "field 'mLLcompanyadress'", LinearLayout.class);
    viewCompanyadress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvcompanyadress = Utils.findRequiredViewAsType(source, R.id.tv_personlist_companyadress, "field 'mTvcompanyadress'", TextView.class);
    target.mLLcompanyalladress = Utils.findRequiredViewAsType(source, R.id.ll_personlist_companyalladress, "field 'mLLcompanyalladress'", LinearLayout.class);
    target.mEtcompanyalladress = Utils.findRequiredViewAsType(source, R.id.et_personlist_companyalladress, "field 'mEtcompanyalladress'", EditText.class);
    // The three work phone fields are edit texts bound without listeners. Any input checking on
    // them happens elsewhere, not in this binding.
    target.mEtWorkPhone = Utils.findRequiredViewAsType(source, R.id.et_personlist_workphoen, "field 'mEtWorkPhone'", EditText.class);
    target.mEtWorkPhoneConection1 = Utils.findRequiredViewAsType(source, R.id.et_personlist_workconnection_one, "field 'mEtWorkPhoneConection1'", EditText.class);
    target.mEtWorkPhoneConection2 = Utils.findRequiredViewAsType(source, R.id.et_personlist_workconnection_two, "field 'mEtWorkPhoneConection2'", EditText.class);
    // These divider views are stored as plain View, so no cast is needed and findRequiredView is
    // called directly.
    target.mStateLine = Utils.findRequiredView(source, R.id.my_state_line, "field 'mStateLine'");
    target.mOverdueLine = Utils.findRequiredView(source, R.id.overdue_line, "field 'mOverdueLine'");
    target.mOverdueNumLine = Utils.findRequiredView(source, R.id.overdue_num_line, "field 'mOverdueNumLine'");
    target.mOverdueNoneyLine = Utils.findRequiredView(source, R.id.overdue_money_line, "field 'mOverdueNoneyLine'");
    target.mMyloanLine = Utils.findRequiredView(source, R.id.line_personlist_myloan, "field 'mMyloanLine'");
    // The action button uses the same onClick as the rows, so onClick has to separate the button's
    // id from the row ids.
    view = Utils.findRequiredView(source, R.id.bt_person_info, "field 'mButton' and method 'onClick'");
    target.mButton = Utils.castView(view, R.id.bt_person_info, "field 'mButton'", Button.class);
    viewPersonInfoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A second address view, a RelativeLayout with id rl_personlist_myadress, also dispatches to
    // onClick. A tap here and a tap on ll_personlist_myadress arrive with different ids.
    view = Utils.findRequiredView(source, R.id.rl_personlist_myadress, "field 'mMyadress' and method 'onClick'");
    target.mMyadress = Utils.castView(view, R.id.rl_personlist_myadress, "field 'mMyadress'", RelativeLayout.class);
    viewMyadressRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The toolbar-out view gets a listener but no activity field, so its description names only
    // the method.
    view = Utils.findRequiredView(source, R.id.toolbar_out, "method 'onClick'");
    viewToolbarOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    // Guards against double unbinding. After the first call target is null, so calling again
    // throws before any further field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the binding no longer refers to the activity even if a
    // later line throws.
    this.target = null;

    // Every field set by the constructor is reset to null. Activity code that reads them after
    // unbind sees null rather than a detached view.
    target.mLLMyedution = null;
    target.mTvMyedution = null;
    target.mLLmymarriage = null;
    target.mTvmymarriage = null;
    target.mLLmyemail = null;
    target.mTvmyemail = null;
    target.mLLmyadress = null;
    target.mTvmyadress = null;
    target.mLLmyalladress = null;
    target.mEtmyalladress = null;
    target.mLLmyfamilyname = null;
    target.mEtmyfamilyname = null;
    target.mLLmyfamilyconnectio = null;
    target.mTvmyfamilyconnectio = null;
    target.mLLmyfamilyphone = null;
    target.mEtmyfamilyphone = null;
    target.mLLmyreport = null;
    target.mTvmyreport = null;
    target.mLLoverdue = null;
    target.mTvoverdue = null;
    target.mLLoverdueNum = null;
    target.mEtoverdueNum = null;
    target.mLLoverdueMoney = null;
    target.mEtoverdueMoney = null;
    target.mLLmyloan = null;
    target.mTvmyloan = null;
    target.mLLnobackoan = null;
    target.mEtnobackoan = null;
    target.mLLmystates = null;
    target.mTvmystates = null;
    target.mLLWorkState = null;
    target.mLLcompanyname = null;
    target.mEtcompanyname = null;
    target.mLLcompanytype = null;
    target.mTvcompanytype = null;
    target.mLLincome = null;
    target.mTvincome = null;
    target.mLLcompanyadress = null;
    target.mTvcompanyadress = null;
    target.mLLcompanyalladress = null;
    target.mEtcompanyalladress = null;
    target.mEtWorkPhone = null;
    target.mEtWorkPhoneConection1 = null;
    target.mEtWorkPhoneConection2 = null;
    target.mStateLine = null;
    target.mOverdueLine = null;
    target.mOverdueNumLine = null;
    target.mOverdueNoneyLine = null;
    target.mMyloanLine = null;
    target.mButton = null;
    target.mMyadress = null;

    // Each anonymous listener captures the activity through the final target parameter. Removing
    // the listener breaks the view-to-activity reference. Each view field is nulled right after so
    // the binding holds no views either.
    viewMyedution.setOnClickListener(null);
    viewMyedution = null;
    viewMymarriage.setOnClickListener(null);
    viewMymarriage = null;
    viewMyadress.setOnClickListener(null);
    viewMyadress = null;
    viewMyfamilyconnection.setOnClickListener(null);
    viewMyfamilyconnection = null;
    viewMyreport.setOnClickListener(null);
    viewMyreport = null;
    viewOverdue.setOnClickListener(null);
    viewOverdue = null;
    viewMyloan.setOnClickListener(null);
    viewMyloan = null;
    viewMystates.setOnClickListener(null);
    viewMystates = null;
    viewCompanytype.setOnClickListener(null);
    viewCompanytype = null;
    viewWorktype.setOnClickListener(null);
    viewWorktype = null;
    viewCompanyadress.setOnClickListener(null);
    viewCompanyadress = null;
    viewPersonInfoButton.setOnClickListener(null);
    viewPersonInfoButton = null;
    viewMyadressRow.setOnClickListener(null);
    viewMyadressRow = null;
    // Only this field held the toolbar-out view, so this is the only place its listener is
    // removed.
    viewToolbarOut.setOnClickListener(null);
    viewToolbarOut = null;

    // Runs last, so the base class clears its own bindings after this subclass's, the reverse of
    // the constructor's order.
    super.unbind();
  }
}
