package app.di;

import androidx.lifecycle.SavedStateHandle;

import component.ViewModelComponent;

public interface ViewModelComponentBuilder {
    ViewModelComponentBuilder savedStateHandle(
            SavedStateHandle savedStateHandle
    );
    ViewModelComponent build();
}
