/*
 * Template for titled dialogs. The constructor inflates a shared frame and wires its title and
 * close button. It then places the subclass's content view in the frame's container and lets the
 * subclass set up its views. Both abstract hooks run inside the super constructor, so subclass
 * fields are not yet assigned when they are called.
 */
package com.dordavex.gamebox.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.gameinfo.R;

public abstract class BaseDialog extends Dialog {

    private FrameLayout container;
    private TextView titleView;
    private ImageView closeButton;

    public BaseDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_base);
        initViews();//初始化基类界面外观和操作
        // initViews must come first, since addContent uses the container it assigns.
        addContent(createContentView());
        setupViews();

    }

    /**
     * 创建dialog的内容(抽象方法)
     */
    public abstract View createContentView();

    /**
     * 在子类中初始化操作
     */
    public abstract void setupViews();

    private void addContent(View content) {
        container.addView(content);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        container = (FrameLayout) findViewById(R.id.layout_container);

        //对关闭按钮进行初始化操作
        closeButton.setOnClickListener(new DismissClickListener(this));

        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);//设置点击dialog外是否消失
    }

    /**
     * Writes to the frame's own title text instead of the window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

}
