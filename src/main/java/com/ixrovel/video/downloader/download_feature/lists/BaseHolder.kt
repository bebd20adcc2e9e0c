/*
 * A RecyclerView holder built on a data-binding object, whose root becomes the row view and also
 * supplies the Context through IContext.
 */
package com.ixrovel.video.downloader.download_feature.lists

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseHolder(private val mBinding: ViewDataBinding): RecyclerView.ViewHolder(mBinding.root), IContext {
    override fun getContext(): Context {
        return mBinding.root.context
    }
}
