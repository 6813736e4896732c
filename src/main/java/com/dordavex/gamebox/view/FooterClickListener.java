/*
 * Forwards clicks to the footer's clickListener, read at click time so a listener set later still
 * applies; with none set the click does nothing.
 */
package com.dordavex.gamebox.view;

import android.view.View;

class FooterClickListener
  implements View.OnClickListener
{
  final FooterView footer;
  
  FooterClickListener(FooterView footerView)
  {
    footer = footerView;
  }
  
  @Override
  public void onClick(View view)
  {
    if (footer.clickListener != null) {
      footer.clickListener.onClick(view);
    }
  }
}
