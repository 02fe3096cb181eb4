// Stand-in for the lasingwu image loader manager written for this project.
package com.lasingwu.baselibrary;

public class ImageLoaderConfig {

    private final ILoaderStrategy loader;
    private final long maxMemory;

    private ImageLoaderConfig(Builder builder) {
        loader = builder.loader;
        maxMemory = builder.maxMemory;
    }

    public ILoaderStrategy getLoader() {
        return loader;
    }

    public long getMaxMemory() {
        return maxMemory;
    }

    public static class Builder {

        private final ILoaderStrategy loader;
        private long maxMemory;

        /**
         * @param loaderEnum the kind of the given loader
         */
        public Builder(LoaderEnum loaderEnum, ILoaderStrategy loader) {
            this.loader = loader;
        }

        public Builder maxMemory(long maxMemory) {
            this.maxMemory = maxMemory;
            return this;
        }

        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(this);
        }
    }
}
