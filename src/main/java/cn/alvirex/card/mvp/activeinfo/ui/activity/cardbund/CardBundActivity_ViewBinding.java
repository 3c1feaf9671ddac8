/*
 * Butter Knife view binding for CardBundActivity. The constructor finds the five form views,
 * assigns them into the activity's fields, and attaches debouncing click listeners on the submit
 * and bank-list views that both forward to the activity's onClick. unbind undoes all of this: it
 * clears the fields and listeners before the parent binding unbinds. It can run only once per
 * binding, because the cleared target makes a second call throw.
 */
package cn.alvirex.card.mvp.activeinfo.ui.activity.cardbund;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity_ViewBinding;
import cn.alvirex.card.app.widght.ClearEditText;

public class CardBundActivity_ViewBinding extends BasePageActivity_ViewBinding {
  private CardBundActivity target;

  /**
   * Both click views are kept here so unbind can detach their listeners later.
   */
  private View viewCardbankButton;

  private View viewCardbundSupport;

  @UiThread
  public CardBundActivity_ViewBinding(final CardBundActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.mNum = Utils.findRequiredViewAsType(source, R.id.cet_cardbund_num, "field 'mNum'", ClearEditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.cet_cardbund_name, "field 'mName'", ClearEditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.cet_cardbund_phone, "field 'mPhone'", ClearEditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.cet_cardbund_code, "field 'mCode'", ClearEditText.class);
    target.mBox = Utils.findRequiredViewAsType(source, R.id.login_cb_agreement, "field 'mBox'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cardbank_button, "method 'onClick'");
    viewCardbankButton = view;
    // The debouncing listener drops a click that comes right after another, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cardbund_support, "method 'onClick'");
    viewCardbundSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CardBundActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNum = null;
    target.mName = null;
    target.mPhone = null;
    target.mCode = null;
    target.mBox = null;

    // Removing the listeners stops the views from holding on to the activity through the anonymous
    // classes.
    viewCardbankButton.setOnClickListener(null);
    viewCardbankButton = null;
    viewCardbundSupport.setOnClickListener(null);
    viewCardbundSupport = null;

    // The parent unbinds last, after this class has released its own views.
    super.unbind();
  }
}
