/*
 * Binds the footer row's one TextView into FooterHolder and clears it again: the constructor fills
 * mLoadTextView from the view with id tv in source, and unbind nulls both the field and the held
 * target.
 */
package cn.alvirex.card.mvp.message.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvirex.card.R;

public class MessageAdapter$FooterHolder_ViewBinding implements Unbinder {
  private MessageAdapter.FooterHolder target;

  @UiThread
  public MessageAdapter$FooterHolder_ViewBinding(MessageAdapter.FooterHolder target, View source) {
    this.target = target;

    target.mLoadTextView = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mLoadTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.FooterHolder target = this.target;
    // Unbinding is one-shot, so a second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadTextView = null;
  }
}
