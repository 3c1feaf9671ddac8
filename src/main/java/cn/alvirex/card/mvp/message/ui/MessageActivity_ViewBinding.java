/*
 * Binds MessageActivity's three view fields to their views by id when constructed, and clears them
 * on unbind. The base binding handles whatever BaseActivity binds. If a view is absent or of
 * another type, findRequiredViewAsType fails. A second unbind throws, because target is cleared
 * the first time.
 */
package cn.alvirex.card.mvp.message.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity_ViewBinding;
import cn.alvirex.card.mvp.message.ui.view.LoadMoreRecyclerView;

public class MessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_message_list, "field 'mRecyclerView'", LoadMoreRecyclerView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleView'", TextView.class);
    target.mNoMessageLayout = Utils.findRequiredViewAsType(source, R.id.no_message_layout, "field 'mNoMessageLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any repeated unbind hits the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleView = null;
    target.mNoMessageLayout = null;

    // The base class unbinds last, after this class has cleared its own fields.
    super.unbind();
  }
}
