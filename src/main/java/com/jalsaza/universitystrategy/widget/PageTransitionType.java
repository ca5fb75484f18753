/*
 * Names of the page transition effects a pager can be set to.
 */
package com.jalsaza.universitystrategy.widget;

public enum PageTransitionType {
	  Standard,
	  Tablet,
	  CubeIn,
	  CubeOut,
	  FlipVertical,
	  FlipHorizontal,
	  Stack,
	  ZoomIn,
	  ZoomOut,
	  RotateUp,
	  RotateDown,
	  Accordion
	}
