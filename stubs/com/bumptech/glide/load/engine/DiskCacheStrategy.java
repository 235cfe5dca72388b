// Stand-in for Glide's DiskCacheStrategy; b is the (obfuscated) strategy constant the app passes.
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {
    public static final DiskCacheStrategy b = new DiskCacheStrategy();
}
