/*
 * Shows short messages through one shared toast with a custom layout. showMessage can be called
 * from any thread. On the main looper it sets the text and shows the toast at once; otherwise it
 * posts a ToastRunnable to a handler bound to the main looper.
 */
package com.dordavex.gamebox.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.support.DensityUtil;
import com.dordavex.gameinfo.R;

public class ToastUtils extends Toast {
    /**
     * Built in the static initializer, so MyApplication must already be available the first time
     * the class is used.
     */
    private static ToastUtils instance = null;
    private Handler handler;
    private TextView messageView;
    private View contentView;
    private void initView(){
        contentView= LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.toast, null);
        messageView= (TextView) contentView.findViewById(R.id.toast_tv);
        handler=new Handler(Looper.getMainLooper());
    }

    static{

        instance=new ToastUtils(MyApplication.getInstance());
    }

    public ToastUtils(Context context) {
        super(context);
        initView();
    }

    @Override
    public void show(){
        // The custom view is set on every show, before the base Toast displays it.
        setView(contentView);
        super.show();
    }

    static void showOnMainThread(CharSequence text){
        instance.messageView.setText(text);
        // The toast sits at the bottom centre, raised by 50 dp converted to pixels.
        instance.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dp2px(50.0F));
        instance.show();
    }

    public static void showMessage(CharSequence text){
        // Recreates the shared instance if it is missing.
        if(instance==null){
            instance=new ToastUtils(MyApplication.getInstance());
        }
        // Views may only be touched on the main thread, which is why other threads go through the
        // handler.
        if(Looper.myLooper() ==Looper.getMainLooper()){
            showOnMainThread(text);
        }else{
            instance.handler.post(new ToastRunnable(text));
        }
    }

}
