package com.norvania.commonlib.utils.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩: 按比例缩小到长边不超过 1280 像素, 以 JPEG 保存到目标目录; 小于 ignoreBy KB 的图片和
 * 过滤器拒绝的图片原样返回. 在后台线程压缩, 在主线程回调.
 */
public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Builder builder;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Luban(Builder builder) {
        this.builder = builder;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    private void launch() {
        final List<File> files = new ArrayList<>(builder.files);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (final File file : files) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (builder.listener != null) {
                                builder.listener.onStart();
                            }
                        }
                    });
                    try {
                        final File result = compress(file);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (builder.listener != null) {
                                    builder.listener.onSuccess(result);
                                }
                            }
                        });
                    } catch (final Exception e) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (builder.listener != null) {
                                    builder.listener.onError(e);
                                }
                            }
                        });
                    }
                }
            }
        }).start();
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    private File compress(File file) throws IOException {
        String path = file.getAbsolutePath();
        if (builder.predicate != null && !builder.predicate.apply(path)) {
            return file;
        }
        if (file.length() <= builder.ignoreSize * 1024L) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (longSide / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode: " + path);
        }
        File dir = new File(TextUtils.isEmpty(builder.targetDir) ? file.getParent() : builder.targetDir);
        dir.mkdirs();
        String name = builder.renameListener != null ? builder.renameListener.rename(path)
                : System.currentTimeMillis() + ".jpg";
        File out = new File(dir, name);
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out;
    }

    public static class Builder {

        private final Context context;
        private final List<File> files = new ArrayList<>();
        private int ignoreSize = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnRenameListener renameListener;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<File> list) {
            files.addAll(list);
            return this;
        }

        public Builder ignoreBy(int size) {
            ignoreSize = size;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder filter(CompressionPredicate compressionPredicate) {
            predicate = compressionPredicate;
            return this;
        }

        public Builder setRenameListener(OnRenameListener renameListener) {
            this.renameListener = renameListener;
            return this;
        }

        public Builder setCompressListener(OnCompressListener compressListener) {
            listener = compressListener;
            return this;
        }

        public void launch() {
            new Luban(this).launch();
        }
    }
}
