/*
 * Wires an InstallmentActivity to its layout. The constructor looks up each required view in
 * source, stores it in the matching activity field, and attaches click listeners that all forward
 * to the activity's single onViewClicked(View). The ten clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners later. unbind clears the
 * activity's fields, removes the listeners, and then lets the base binding release its own views.
 */
package cn.alvirex.card.mvp.apply.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity_ViewBinding;

public class InstallmentActivity_ViewBinding extends BasePageActivity_ViewBinding {
  /**
   * Non-null while bound. unbind sets it to null, and a second unbind call sees the null and
   * throws.
   */
  private InstallmentActivity target;

  /**
   * This field and the other view fields hold the clickable views only so that unbind can call
   * setOnClickListener(null) on each of them.
   */
  private View viewTvCardHelp;

  private View viewTvCardUse;

  private View viewTvCardChange;

  private View viewRlCard;

  private View viewTvProject;

  private View viewRlNums;

  private View viewRlIdcard;

  private View viewRlPlan;

  private View viewButton;

  private View viewLlBank;

  @UiThread
  public InstallmentActivity_ViewBinding(final InstallmentActivity target, View source) {
    // The base binding runs first with the same target and source, before any field of this class
    // is set.
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field text if the id is absent from source or the
    // view is not of the requested class. A layout change that drops or retypes one of these views
    // therefore fails at bind time instead of leaving a null field.
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.tvMaxAmount = Utils.findRequiredViewAsType(source, R.id.tv_max_amount, "field 'tvMaxAmount'", TextView.class);
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    // Reused for every clickable view, and copied into its own field before it is reassigned.
    View view;
    // Found as a plain View first, because the same instance is both cast into the activity field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_card_help, "field 'tvCardHelp' and method 'onViewClicked'");
    target.tvCardHelp = Utils.castView(view, R.id.tv_card_help, "field 'tvCardHelp'", TextView.class);
    viewTvCardHelp = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // dispatched, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes its own view, so onViewClicked has to tell the ten sources apart
        // by the view or its id.
        target.onViewClicked(v);
      }
    });
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_card_use, "field 'tvCardUse' and method 'onViewClicked'");
    target.tvCardUse = Utils.castView(view, R.id.tv_card_use, "field 'tvCardUse'", TextView.class);
    viewTvCardUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlUnCard = Utils.findRequiredViewAsType(source, R.id.rl_un_card, "field 'rlUnCard'", RelativeLayout.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.tvPrivilegeMoney = Utils.findRequiredViewAsType(source, R.id.tv_privilege_money, "field 'tvPrivilegeMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_card_change, "field 'tvCardChange' and method 'onViewClicked'");
    target.tvCardChange = Utils.castView(view, R.id.tv_card_change, "field 'tvCardChange'", TextView.class);
    viewTvCardChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card, "field 'rlCard' and method 'onViewClicked'");
    target.rlCard = Utils.castView(view, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    viewRlCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_project, "field 'tvProject' and method 'onViewClicked'");
    target.tvProject = Utils.castView(view, R.id.tv_project, "field 'tvProject'", TextView.class);
    viewTvProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlProject = Utils.findRequiredViewAsType(source, R.id.rl_project, "field 'rlProject'", RelativeLayout.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvStage = Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'tvStage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nums, "field 'rlNums' and method 'onViewClicked'");
    // rl_nums, rl_idcard and rl_plan are cast to LinearLayout. Their layout elements must stay
    // LinearLayouts or subclasses, or the cast check throws.
    target.rlNums = Utils.castView(view, R.id.rl_nums, "field 'rlNums'", LinearLayout.class);
    viewRlNums = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvUploadCard = Utils.findRequiredViewAsType(source, R.id.tv_upload_card, "field 'tvUploadCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_idcard, "field 'rlIdcard' and method 'onViewClicked'");
    target.rlIdcard = Utils.castView(view, R.id.rl_idcard, "field 'rlIdcard'", LinearLayout.class);
    viewRlIdcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUploadBook = Utils.findRequiredViewAsType(source, R.id.tv_upload_book, "field 'tvUploadBook'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_plan, "field 'rlPlan' and method 'onViewClicked'");
    target.rlPlan = Utils.castView(view, R.id.rl_plan, "field 'rlPlan'", LinearLayout.class);
    viewRlPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_bank has no activity field and only its click is bound, so viewLlBank is the only
    // reference this object keeps to it.
    view = Utils.findRequiredView(source, R.id.ll_bank, "method 'onViewClicked'");
    viewLlBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InstallmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above fails on any later call even if a step
    // below throws.
    this.target = null;

    target.tvHospitalName = null;
    target.tvMaxAmount = null;
    target.tvCardTitle = null;
    target.ivCard = null;
    target.tvCardHelp = null;
    target.textView2 = null;
    target.tvCardUse = null;
    target.rlUnCard = null;
    target.textView3 = null;
    target.tvPrivilegeMoney = null;
    target.tvCardChange = null;
    target.rlCard = null;
    target.textView4 = null;
    target.rvProduct = null;
    target.tvProject = null;
    target.rlProject = null;
    target.etMoney = null;
    target.tvStage = null;
    target.rlNums = null;
    target.tvBank = null;
    target.tvUploadCard = null;
    target.rlIdcard = null;
    target.tvUploadBook = null;
    target.rlPlan = null;
    target.button = null;

    // Removing the listeners stops each view from pointing back at the activity through the
    // anonymous listener, since every listener captures target.
    viewTvCardHelp.setOnClickListener(null);
    viewTvCardHelp = null;
    viewTvCardUse.setOnClickListener(null);
    viewTvCardUse = null;
    viewTvCardChange.setOnClickListener(null);
    viewTvCardChange = null;
    viewRlCard.setOnClickListener(null);
    viewRlCard = null;
    viewTvProject.setOnClickListener(null);
    viewTvProject = null;
    viewRlNums.setOnClickListener(null);
    viewRlNums = null;
    viewRlIdcard.setOnClickListener(null);
    viewRlIdcard = null;
    viewRlPlan.setOnClickListener(null);
    viewRlPlan = null;
    viewButton.setOnClickListener(null);
    viewButton = null;
    viewLlBank.setOnClickListener(null);
    viewLlBank = null;

    // Called last, after this class has released everything it set.
    super.unbind();
  }
}
