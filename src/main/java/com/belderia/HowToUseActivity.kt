/*
 * Sets the language, inflates the layout, and fills its container with one of two fragments,
 * chosen by the boolean extra "from_how_to_d", before loading ads. When the extra is true the
 * download tutorial is shown; otherwise BeldeRiaFragment is shown.
 */
package com.belderia

import android.os.Bundle
import com.ixrovel.themelibrary.BaseActivityParent
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.databinding.ActivityHowToUseBinding

class HowToUseActivity : BaseActivityParent() {
    private val binding by lazy { ActivityHowToUseBinding.inflate(layoutInflater) }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate and before the lazy binding is first used by
        // setContentView.
        ThemeUtils.setLanguage(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A null intent or a missing extra both lead to the else branch.
        if (intent?.getBooleanExtra("from_how_to_d", false) == true) {
            with(supportFragmentManager.beginTransaction()) {
                replace(binding.main.id, HowToDownloadFragment())
                commit()
            }
        }else{
            with(supportFragmentManager.beginTransaction()) {
                replace(binding.main.id, BeldeRiaFragment())
                commit()
            }
        }
        loadAds()
    }



}
