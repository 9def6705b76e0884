/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.jalvotra.mp.data.model;

public class xx {
}
