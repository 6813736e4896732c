/*
 * Avatar screen. FaceImgPickListener starts a picker. onActivityResult copies the returned content
 * into avatarFile, shows it, and runs UploadFaceOnSubscribe on the io scheduler, with
 * FaceImgSavedSubscriber on the main thread.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.dordavex.gamebox.view.ToastUtils;
import com.dordavex.gameinfo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 上传头像: the picked image is copied to avatarFile, shown and uploaded as "avtar".
 */
public class SetFaceImgActivity extends BaseActivity {
    /**
     * Static and only assigned in onCreate, so it is null until an instance of this activity has
     * been created.
     */
    static File avatarFile;
    private ImageView faceImage;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a content Uri, keeps the old avatar and uploads
        // nothing.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            OutputStream out = new FileOutputStream(avatarFile);
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks and stops when read returns -1 at end of stream. A return
            // of 0 also ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            // Any failure to open or copy ends here, so nothing is shown or uploaded.
            ToastUtils.showMessage("请重新选择头像");
            return;
        }
        // The image is decoded from the copied file rather than from the picker's Uri.
        faceImage.setImageBitmap(BitmapFactory.decodeFile(avatarFile.getPath()));
        Observable.create(new UploadFaceOnSubscribe()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new FaceImgSavedSubscriber(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("上传头像");
        setContentView(R.layout.activity_set_face_img);
        // The file name is the same every time, and FileOutputStream truncates, so a new pick
        // overwrites the previous copy.
        avatarFile = new File(getCacheDir(), "header.jpg");
        faceImage = (ImageView) findViewById(R.id.iv_face);
        findViewById(R.id.btn_pick).setOnClickListener(new FaceImgPickListener(this));
        findViewById(R.id.btn_close).setOnClickListener(new FaceImgCloseListener(this));
    }
}
