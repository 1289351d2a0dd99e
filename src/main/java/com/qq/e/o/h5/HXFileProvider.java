/*
 * Subclasses the support-library FileProvider without changes, so it behaves exactly like
 * FileProvider.
 */
package com.qq.e.o.h5;

import android.support.v4.content.FileProvider;

public class HXFileProvider extends FileProvider {
}
