/*
 * Fragment base that drops saved state when a remote flag is set, both on create and on save. On
 * destroy it clears SavedStateHelper state unless a subclass turns that off.
 */
package com.ixrovel.themelibrary;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import savedstate.SavedStateHelper;

public class BridgeBaseFragment extends Fragment {

    /**
     * Subclasses set this false to keep helper state after onDestroy.
     */
    protected boolean shouldClearOnDestroy=true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // With the flag on, super gets null, so no saved fragment state is restored.
        if(RemotConfigUtils.getDisableSaveInstanceFlag(getContext()))
        {
            super.onCreate(null);
        }
        else
           super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if(shouldClearOnDestroy) {
                SavedStateHelper.clearState(BridgeBaseFragment.this);
            }
        }
        catch (Exception ignored)
        {}
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if(RemotConfigUtils.getDisableSaveInstanceFlag(getContext())) {
            super.onSaveInstanceState(null);
        }
        else {
            super.onSaveInstanceState(outState);
        }
    }

}
