/*
 * AuthPresenter calls this after a successful registration, before the auth screen finishes.
 */
package com.pelnetro.licence.ui;

public interface AuthSuccessListener {

    public void onSuccess();
}
