/*
 * Dialog that shows a gift code and a copy button. BaseDialog gets the content view from
 * createContentView, and setupViews sets the title, finds the code text and copy button, gets the
 * clipboard service and wires the copy listener. Callers then pass the code through setCode.
 */
package com.dordavex.gamebox.view;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dordavex.gameinfo.R;

public class GiftCodeDialog
  extends BaseDialog
{
  String code;
  ClipboardManager clipboard;
  private Button copyButton;
  private TextView codeView;
  
  public GiftCodeDialog(Context context)
  {
    super(context);
  }
  
  @Override
  public View createContentView()
  {
    return LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift_code, null);
  }
  
  /**
   * codeView must already be found by setupViews, or this throws NullPointerException; code is
   * also what the copy button puts on the clipboard.
   */
  public void setCode(String giftCode)
  {
    code = giftCode;
    codeView.setText(code);
  }
  
  @Override
  public void setupViews()
  {
    setTitle("领取成功！");
    codeView = ((TextView)findViewById(R.id.tv_code));
    copyButton = ((Button)findViewById(R.id.btn_copy));
    // Uses the ClipboardManager from android.text, which offers setText for plain strings.
    clipboard = ((ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE));
    copyButton.setOnClickListener(new GiftCodeCopyListener(this));
  }
}
