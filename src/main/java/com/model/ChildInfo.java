/*
 * Holds one child's count of overnights, which starts at -1 until something assigns it.
 */
package com.model;

public class ChildInfo {

	public int numberOfOvernights=-1;

}
