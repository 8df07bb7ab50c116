/*
 * Declares an empty public class with no fields or methods.
 */
package com.obnovik.andytools.view;

public class demo {

}
