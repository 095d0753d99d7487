/*
 * Shows the user's messages in a RecyclerView, using an adapter that a presenter builds.
 * newInstance creates the presenter with the fragment. getPresenter and onResume create it again
 * if the field is still null. Each onResume asks the presenter for data. The presenter then hands
 * back a finished adapter through updateAdapter.
 */
package com.mitazo.geniedata.ui.mine_message;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;

public class MineMessageFragment extends BaseFragment implements MineMessageContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Only setPresenter assigns this field, so the null checks below rely on the presenter
     * constructor calling setPresenter with itself.
     */
    private MineMessageContract.Presenter mPresenter;

    public static MineMessageFragment newInstance() {
        Bundle args = new Bundle();
        MineMessageFragment fragment = new MineMessageFragment();
        fragment.setArguments(args);
        new MineMessagePresenterImpl(fragment);
        return fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        if (mPresenter == null) {
            new MineMessagePresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter == null) {
            new MineMessagePresenterImpl(this);
        }
        // Data is requested on every resume, not once, so the list reloads each time the fragment
        // comes back to the foreground.
        mPresenter.getData();
    }

    @Override
    public void setPresenter(MineMessageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_message;
    }

    @Override
    public void updateAdapter(MineMessageAdapter adapter) {
        // initView sets no layout manager, so one is installed here together with each adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
    }
}
