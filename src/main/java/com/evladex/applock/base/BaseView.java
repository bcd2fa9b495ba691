package com.evladex.applock.base;

/**
 * MVP接口
 *
 */

public interface BaseView<T extends BasePresenter> {

}
