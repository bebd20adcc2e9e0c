// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
// (sectionedrecyclerviewadapter), which no registry here serves: the layouts of a section's items and
// of its optional header.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import androidx.annotation.LayoutRes;

public final class SectionParameters {
    final Integer itemResourceId;
    final Integer headerResourceId;

    private SectionParameters(Builder builder) {
        itemResourceId = builder.itemResourceId;
        headerResourceId = builder.headerResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Offers only item and header layouts; the library's builder also takes footer, loading,
     * failed and empty layouts.
     */
    public static final class Builder {
        private Integer itemResourceId;
        private Integer headerResourceId;

        public Builder itemResourceId(@LayoutRes int id) {
            itemResourceId = id;
            return this;
        }

        public Builder headerResourceId(@LayoutRes int id) {
            headerResourceId = id;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
