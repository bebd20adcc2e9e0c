/*
 * Builder contract that takes a SavedStateHandle and returns itself for chaining, then builds a
 * Hilt ViewModelComponent.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.components.ViewModelComponent;

public interface ViewModelComponentBuilder {
    ViewModelComponentBuilder savedStateHandle(
            SavedStateHandle savedStateHandle
    );
    ViewModelComponent build();
}
