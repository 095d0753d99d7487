/*
 * Adds nothing to BaseContract.Presenter; it is the type that BaseFragment.getPresenter returns.
 */
package com.mitazo.geniedata.base.presenter;

public interface BasePresenter extends BaseContract.Presenter {


}
