/*
 * Wraps a firmware package's Uri in a public mutable field that toString prints.
 */
package com.privalix.dfu;

import android.net.Uri;

/** A firmware package for DFUManager.install. */
public class ZipFile {
    public Uri uri;

    public ZipFile(Uri uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return "ZipFile{" + uri + "}";
    }
}
