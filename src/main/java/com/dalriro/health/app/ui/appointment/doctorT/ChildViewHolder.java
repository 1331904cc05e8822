/*
 * Declares a BaseViewHolder subclass whose protected constructor passes a null view upward.
 */
package com.dalriro.health.app.ui.appointment.doctorT;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ChildViewHolder extends BaseViewHolder {
  protected ChildViewHolder() {
    super(null);
  }
}
