/*
 * Empty class with no fields or methods.
 */
package com.taltanix.gphone.bean;

public class GPhoneBean {}
