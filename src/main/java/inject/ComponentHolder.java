package inject;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * An Android class that holds its Hilt component.
 */
public interface ComponentHolder extends GeneratedComponentManager<Object> {
}
