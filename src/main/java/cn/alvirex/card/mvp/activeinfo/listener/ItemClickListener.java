/*
 * Callback contract for a list of Furtherinfo.FurtherinfoList items. It reports either a button
 * tap or changed text, together with the item and its position in the list.
 */
package cn.alvirex.card.mvp.activeinfo.listener;

import android.view.View;

import cn.alvirex.card.mvp.common.model.api.entity.Furtherinfo;

public interface ItemClickListener
{
  void onItemButtonClick(View view, Furtherinfo.FurtherinfoList item, int position);

  void onItemTextChanged(String text, Furtherinfo.FurtherinfoList item, int position);
}
