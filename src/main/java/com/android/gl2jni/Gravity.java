/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.android.gl2jni;

public class Gravity {
}
