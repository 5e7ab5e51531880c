/*
 * Decodes the image at the crop_path extra and shows it under a confirm button. On confirm it
 * crops the largest centered square and writes it as JPEG quality 90 to a new file in the cache
 * directory. It then returns that path in save_path with RESULT_OK. A missing or undecodable
 * image, or a failed write, ends with RESULT_CANCELED instead.
 */
package net.quamebex.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片裁剪页：显示 crop_path 的图片，确定后裁成居中的正方形保存，在 save_path 中返回新文件路径
 */
public class CropImageActivity extends Activity {
    /**
     * Protected so subclasses reuse the decoded bitmap; it is null when decoding failed.
     */
    protected Bitmap source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = BitmapFactory.decodeFile(getIntent().getStringExtra("crop_path"));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        ImageView image = new ImageView(this);
        image.setImageBitmap(source);
        root.addView(ok);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    protected void save() {
        if (source == null) {
            // Without a bitmap there is nothing to crop, so the caller gets a cancel with no data.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        // The offsets center the square: a 400x300 image gives size 300 and origin (50, 0).
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2,
                size, size);
        File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent data = new Intent();
        data.putExtra("save_path", out.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }
}
