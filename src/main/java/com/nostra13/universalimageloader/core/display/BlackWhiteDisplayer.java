/*
 * Wraps the bitmap in a BitmapFilter, runs the BitmapFilterBuilder chain over it, and puts the
 * filtered result into the target view; loadedFrom is ignored.
 */
package com.nostra13.universalimageloader.core.display;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import unnamed.BitmapFilterBuilder;
import unnamed.BitmapFilter;

/**
 * 滤镜黑白效果
 */
public class BlackWhiteDisplayer implements BitmapDisplayer {
    @Override
    public void display(Bitmap bitmap, ImageAware imageAware,
                        LoadedFrom loadedFrom) {
        BitmapFilterBuilder builder = new BitmapFilterBuilder();
        // The builder returns the chain to run, and applyFilter must run before getBitmap so the
        // view receives the processed bitmap.
        BitmapFilter chain = builder.build(new BitmapFilter(bitmap));
        chain.applyFilter();
        imageAware.setImageBitmap(chain.getBitmap());

    }

}
