package cn.alvirex.card.mvp.activeinfo.listener;

import android.view.View;

import cn.alvirex.card.mvp.common.model.api.entity.Furtherinfo;

/**
 * Callbacks for taps on a list item; both report the tapped item and its position.
 */
public interface ItemClickListener
{
  void onItemClick2(View view, Furtherinfo.FurtherinfoList item_position, int position);

  void onItemClickByKey(String keyUrl, Furtherinfo.FurtherinfoList item_position, int position);
}
