/*
 * Declares an empty public class with no fields or methods.
 */
package com.pelnetro.bigapp.component.accomponentstyleqzunityoa;

public class InnochinaServiceConfig {
	
}
