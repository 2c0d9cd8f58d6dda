/*
 * Declares an empty class in the widgets package with no members.
 */
package com.renbevo.wula.widgets;

public class GlideBannerLoader {}
