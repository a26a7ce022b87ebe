/*
 * Declares an empty public class with no fields or methods.
 */
package com.Prirevia.Prirevia3DControl.ToolCommon;

public class GolbalPath {
}
