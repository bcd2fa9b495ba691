/*
 * Empty marker interface that bounds BaseView's type parameter.
 */
package com.evladex.applock.base;

public interface BasePresenter {

}
