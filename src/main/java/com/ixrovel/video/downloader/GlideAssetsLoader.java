package com.ixrovel.video.downloader;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class GlideAssetsLoader {
    public static final String DRAWABLE_PREFIX = "drawable://";
    public static final String ASSET_PREFIX = "assets://";

    public void loadImageWithGlide(Context context, ImageView imageView, String imageUri) {

        // Null strings and strings of zero or one character are ignored, so the ImageView keeps
        // whatever it showed before.
        if(imageUri != null && imageUri.length() > 1)
        {

            if (imageUri.startsWith("http://") || imageUri.startsWith("https://"))
            {
                Glide.with(context)
                        .load(imageUri)
                        .into(imageView);
            }
            else if (imageUri.startsWith(DRAWABLE_PREFIX)) {
                try
                {
                    int resId = Integer.parseInt(imageUri.substring(DRAWABLE_PREFIX.length()));
                    Glide
                            .with(context)
                            .load(resId)
                            .into(imageView);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (imageUri.startsWith(ASSET_PREFIX)) {
                String fileName = imageUri.substring(ASSET_PREFIX.length());
                String assetUrl = "file:///android_asset/" + fileName;
                Glide.with(context)
                        .load(Uri.parse(assetUrl))
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis()))) // Disable caching
                        .into(imageView);
            } else {

                // Any other string, including one with an unknown scheme, is taken as a file
                // system path.
                File file = new File(imageUri);
                Glide.with(context)
                        .load(file)
                        .into(imageView);

            }


        }
    }

    private static String createPath(String fileName) {
        String assetsFolder = "img";
        return ASSET_PREFIX + assetsFolder + "/" + fileName  + ".png";
    }

    /**
     * Glide cache key wrapping one string; two signatures are equal only when their strings are
     * equal, so keys built from distinct timestamps never match an earlier cached entry.
     */
    public class StringSignature implements Key {
        private final String signature;

        public StringSignature(String signature) {
            if (signature == null) {
                throw new NullPointerException("Signature cannot be null!");
            }
            this.signature = signature;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            StringSignature signature1 = (StringSignature) o;

            return signature.equals(signature1.signature);
        }

        @Override
        public int hashCode() {
            return signature.hashCode();
        }

        @Override
        public String toString() {
            return "StringSignature{" +
                    "signature='" + signature + '\'' +
                    '}';
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            try {
                // UTF-8 is always available on the Java platform, so this catch is not expected to
                // run.
                messageDigest.update(signature.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
