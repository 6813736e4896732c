/*
 * Copies the dialog's gift code to the clipboard and shows a toast confirming the copy. It needs
 * setupViews to have set the clipboard field first.
 */
package com.dordavex.gamebox.view;

import android.view.View;

class GiftCodeCopyListener
  implements View.OnClickListener
{
  final GiftCodeDialog dialog;
  
  GiftCodeCopyListener(GiftCodeDialog giftCodeDialog)
  {
    dialog = giftCodeDialog;
  }
  
  @Override
  public void onClick(View view)
  {
    dialog.clipboard.setText(dialog.code);
    ToastUtils.showMessage("已复制到剪切板");
  }
}
