/*
 * Declares a public class that has no fields, methods or explicit constructors.
 */
package com.valdalia.octopusreader;

public class DataBindingTriggerClass {
}
