/*
 * Extends AppGlideModule without changing the GlideBuilder, so Glide's default options stay in
 * effect.
 */
package com.ixrovel.themelibrary;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

public class GlideModuleCustom extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }
}
