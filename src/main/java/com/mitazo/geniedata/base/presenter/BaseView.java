/*
 * View contract that also takes a presenter and exposes a Context.
 */
package com.mitazo.geniedata.base.presenter;

import android.content.Context;

public interface BaseView<T extends BasePresenter> extends BaseContract.View{

    void setPresenter(T presenter);

    Context getContext();
}
