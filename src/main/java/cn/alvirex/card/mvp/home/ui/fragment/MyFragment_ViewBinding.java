/*
 * Connects MyFragment's annotated fields and click methods to the views of its inflated layout,
 * and disconnects them again. The constructor looks up each required id in the source view, casts
 * it to the field's type and stores it in the fragment. For each clickable view, it keeps a
 * private reference and installs a debouncing listener that forwards to the fragment's onClick or
 * onSettingClick. unbind nulls the fragment's fields, removes those listeners, and may run only
 * once per binding.
 */
package cn.alvirex.card.mvp.home.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.widght.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind finds null and throws.
   */
  private MyFragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the fragment's own
   * field has already been cleared.
   */
  private View viewNoticeImageView;

  private View viewLoginBtn;

  private View viewDepositLayout;

  private View viewCancelLayout;

  private View viewRecordLayout;

  private View viewBillLayout;

  private View viewBankCardLayout;

  private View viewLimitLayout;

  private View viewPhoneTextView;

  private View viewSettingImageView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception when the layout has no view with this id; the description
    // string names the field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.my_login_btn, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = Utils.castView(view, R.id.my_login_btn, "field 'mLoginBtn'", TextView.class);
    viewLoginBtn = view;
    // DebouncingOnClickListener drops rapid repeat clicks, and each listener captures the final
    // target, so it keeps a reference to the fragment until it is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The settings icon and the service phone text forward to onSettingClick; every other
    // clickable view forwards to onClick.
    view = Utils.findRequiredView(source, R.id.setting_imageView, "field 'mSettingImageView' and method 'onSettingClick'");
    target.mSettingImageView = Utils.castView(view, R.id.setting_imageView, "field 'mSettingImageView'", ImageView.class);
    viewSettingImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_imageView, "field 'mNoticeImageView' and method 'onClick'");
    target.mNoticeImageView = Utils.castView(view, R.id.notice_imageView, "field 'mNoticeImageView'", ImageView.class);
    viewNoticeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views take no clicks, so they are fetched typed in one step and no reference is kept
    // for unbind.
    target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.my_login_layout, "field 'mLoginLayout'", LinearLayout.class);
    target.mUserLayout = Utils.findRequiredViewAsType(source, R.id.my_user_layout, "field 'mUserLayout'", LinearLayout.class);
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.my_user_name, "field 'mUserNameTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_history_bill_layout, "field 'mBillLayout' and method 'onClick'");
    target.mBillLayout = Utils.castView(view, R.id.my_history_bill_layout, "field 'mBillLayout'", LinearLayout.class);
    viewBillLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_bank_card_layout, "field 'mBankCardLayout' and method 'onClick'");
    target.mBankCardLayout = Utils.castView(view, R.id.my_bank_card_layout, "field 'mBankCardLayout'", LinearLayout.class);
    viewBankCardLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_history_record_layout, "field 'mRecordLayout' and method 'onClick'");
    target.mRecordLayout = Utils.castView(view, R.id.my_history_record_layout, "field 'mRecordLayout'", LinearLayout.class);
    viewRecordLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_deposit_layout, "field 'mDepositLayout' and method 'onClick'");
    target.mDepositLayout = Utils.castView(view, R.id.my_deposit_layout, "field 'mDepositLayout'", LinearLayout.class);
    viewDepositLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_cancel_layout, "field 'mCancelLayout' and method 'onClick'");
    target.mCancelLayout = Utils.castView(view, R.id.my_cancel_layout, "field 'mCancelLayout'", LinearLayout.class);
    viewCancelLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_limit_layout, "field 'mLimitLayout' and method 'onClick'");
    target.mLimitLayout = Utils.castView(view, R.id.my_limit_layout, "field 'mLimitLayout'", LinearLayout.class);
    viewLimitLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The avatar must be a CircleImageView in the layout, or the typed lookup fails.
    target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.my_avatar_imageView, "field 'mAvatarImageView'", CircleImageView.class);
    // Bound last, and like the settings icon it goes to onSettingClick, where its id selects the
    // dial action.
    view = Utils.findRequiredView(source, R.id.my_service_phone_textView, "field 'mPhoneTextView' and method 'onSettingClick'");
    target.mPhoneTextView = Utils.castView(view, R.id.my_service_phone_textView, "field 'mPhoneTextView'", TextView.class);
    viewPhoneTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared first while the fragment's view fields are still
    // reachable.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases its references to views of a layout that is being
    // torn down.
    target.mLoginBtn = null;
    target.mSettingImageView = null;
    target.mNoticeImageView = null;
    target.mLoginLayout = null;
    target.mUserLayout = null;
    target.mUserNameTextView = null;
    target.mBillLayout = null;
    target.mBankCardLayout = null;
    target.mRecordLayout = null;
    target.mDepositLayout = null;
    target.mCancelLayout = null;
    target.mLimitLayout = null;
    target.mAvatarImageView = null;
    target.mPhoneTextView = null;

    // Removing each listener breaks the link from the view to the fragment captured in its
    // anonymous listener.
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewSettingImageView.setOnClickListener(null);
    viewSettingImageView = null;
    viewNoticeImageView.setOnClickListener(null);
    viewNoticeImageView = null;
    viewBillLayout.setOnClickListener(null);
    viewBillLayout = null;
    viewBankCardLayout.setOnClickListener(null);
    viewBankCardLayout = null;
    viewRecordLayout.setOnClickListener(null);
    viewRecordLayout = null;
    viewDepositLayout.setOnClickListener(null);
    viewDepositLayout = null;
    viewCancelLayout.setOnClickListener(null);
    viewCancelLayout = null;
    viewLimitLayout.setOnClickListener(null);
    viewLimitLayout = null;
    viewPhoneTextView.setOnClickListener(null);
    viewPhoneTextView = null;
  }
}
