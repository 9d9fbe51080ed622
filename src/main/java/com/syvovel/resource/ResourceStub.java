/*
 * Declares an empty class with no fields or methods.
 */
package com.syvovel.resource;

public class ResourceStub {
	
}
