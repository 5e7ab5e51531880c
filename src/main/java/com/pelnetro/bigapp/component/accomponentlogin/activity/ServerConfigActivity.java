/*
 * Declares an empty class that has no fields, methods or behaviour.
 */
package com.pelnetro.bigapp.component.accomponentlogin.activity;

public class ServerConfigActivity {
}
