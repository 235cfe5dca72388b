// Stand-in for Glide's RequestOptions: load options; the stand-in loader has no cache to configure.
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestOptions {
    /**
     * Ignores the strategy in this stub, unlike Glide, which applies it to the load.
     */
    public static RequestOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
        return new RequestOptions();
    }
}
