package com.syvovel.view.pager;

/**
 * How JazzyViewPager moves the two pages of a swipe while it is under way.
 */
public enum TransitionEffect {

	/** Pages move as they are. */
	Standard,
	/** Outside of a turning cube: each page turns about the shared edge, up to 90 degrees. */
	CubeOut,
	/** Inside of a turning cube: as CubeOut with the turn the other way. */
	CubeIn,
	/** The outgoing page shrinks, the incoming one grows, down to half size. */
	ZoomIn,
	/** Pages fold up against the shared edge like an accordion, both together filling the screen. */
	Accordion,
	/** Pages swing like a fan about their bottom centre, up to 20 degrees. */
	RotateDown

}
