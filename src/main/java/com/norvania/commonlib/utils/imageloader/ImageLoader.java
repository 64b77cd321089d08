/*
 * Loads an image URL into an ImageView with Glide, with an optional placeholder, error image and
 * cache signature. Chained setters store the settings in fields. into builds RequestOptions from
 * them and passes the URL through ServerSetting.redirect first. The nested Builder keeps its own
 * ImageLoader as a template and copies it into a new instance on each build.
 */
package com.norvania.commonlib.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.norvania.commonlib.net.ServerSetting;

/**
 * 图片加载（Glide）：new ImageLoader(context).load(url).placeholder(res).build().into(imageView)，
 * 或 new ImageLoader.Builder(context).load(url).placeHolder(res).build().into(imageView)
 */
public class ImageLoader {

    private Context context;
    private String url;
    /**
     * 0 means no resource; Android never assigns 0 as a resource id, so 0 works as the unset
     * value.
     */
    private int placeholder;
    private int error;
    private String signature;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader placeholder(int resId) {
        this.placeholder = resId;
        return this;
    }

    public ImageLoader error(int resId) {
        this.error = resId;
        return this;
    }

    /**
     * 缓存标识：换一个值即重新加载（如头像更新后）
     */
    public ImageLoader signature(String key) {
        this.signature = key;
        return this;
    }

    /**
     * Returns this same object; unlike Builder.build, it makes no copy.
     */
    public ImageLoader build() {
        return this;
    }

    public void into(ImageView imageView) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        // With no error image, the placeholder is reused. For example, placeholder(R.drawable.a)
        // alone shows a both while loading and on failure.
        if (error != 0) {
            options = options.error(error);
        } else if (placeholder != 0) {
            options = options.error(placeholder);
        }
        // A null signature leaves Glide's default cache key.
        if (signature != null) {
            options = options.signature(new ObjectKey(signature));
        }
        // 网络图片随 shianxia.server 设置改写到该服务器，本地文件路径不变
        Glide.with(context).load(ServerSetting.redirect(url)).apply(options).into(imageView);
    }

    public static class Builder {

        /**
         * Holds the template settings. build copies them, so later changes to the Builder do not
         * affect loaders that were already built.
         */
        private ImageLoader loader;

        public Builder(Context context) {
            loader = new ImageLoader(context);
        }

        public Builder load(String url) {
            loader.url = url;
            return this;
        }

        public Builder placeHolder(int resId) {
            loader.placeholder = resId;
            return this;
        }

        public Builder error(int resId) {
            loader.error = resId;
            return this;
        }

        /**
         * 每次 build 得到独立的一份设置，Builder 可在多次加载间复用
         */
        public ImageLoader build() {
            ImageLoader request = new ImageLoader(loader.context);
            request.url = loader.url;
            request.placeholder = loader.placeholder;
            request.error = loader.error;
            // Builder never sets the template's signature, so every copy carries null.
            request.signature = loader.signature;
            return request;
        }
    }
}
