/*
 * Screen for searching products: text typed into the input goes to the presenter, which fills the
 * list through the adapter it passes back via updateAdapter. Choosing a row, or calling saveData
 * with free text, returns a bean to the host activity as its result. The fragment gets its
 * presenter as a side effect of constructing SearchProductPresenterImpl with itself, whose
 * constructor calls setPresenter; newInstance and onCreate both do this. The clear button's
 * visibility follows whether the input holds text.
 */
package com.mitazo.geniedata.ui.search_product;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.data.bean.response.SearchItemResponseBean;

public class SearchProductFragment extends BaseFragment implements SearchProductContract.View {
    @BindView(R.id.search_input)
    EditText mEditText;
    @BindView(R.id.search_clear)
    ImageView clearView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private SearchProductContract.Presenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_product;
    }

    /**
     * The new presenter is not kept here; its constructor registers it through setPresenter, so
     * the fragment already holds it when returned.
     */
    public static SearchProductFragment newInstance() {
        Bundle args = new Bundle();
        SearchProductFragment fragment = new SearchProductFragment();
        fragment.setArguments(args);
        new SearchProductPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A fragment rebuilt by the system skips newInstance and has no presenter, so one is
        // created here, before the base class's onCreate runs.
        if (mPresenter == null) {
            new SearchProductPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(false);
    }

    @Override
    protected void initView() {
        // Starts hidden because the input is empty; onTextChanged shows it once text appears.
        clearView.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mEditText.setHint("请输入");
        mEditText.requestFocus();
        showSoftInput(mEditText);
    }

    @OnClick(R.id.search_clear)
    void onClearClick() {
        mEditText.setText("");
        mEditText.requestFocus();
        showSoftInput(mEditText);
    }

    @OnEditorAction(R.id.search_input)
    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Treats send, search or done actions, or a hardware Enter key-down, as a submit, since
        // keyboards report the submit key in different ways.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
            //处理事件
            if (!TextUtils.isEmpty(mEditText.getEditableText().toString())) {
                mEditText.clearFocus();
                hideSoftInput();
                mPresenter.searchAudit(mEditText.getText().toString());
                return true;
            } else {
                // Empty input only shows a warning; the method then returns false, leaving the
                // action unconsumed.
                Toast.makeText(_mActivity, "输入内容不能为空", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    @OnTextChanged(R.id.search_input)
    void onTextChanged(Editable s) {
        // Every non-empty change starts a fresh search from page one; clearing the text hides the
        // clear button but leaves the last results shown.
        if (s.length() > 0) {
            clearView.setVisibility(View.VISIBLE);
            mPresenter.searchAudit(s.toString());
        } else {
            clearView.setVisibility(View.INVISIBLE);
        }

        // The type check guards the cast, so a different host activity is simply not told about
        // the change.
        if (_mActivity instanceof SearchProductActivity) {
            ((SearchProductActivity) _mActivity).updateLastState(s.length() > 0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        hideSoftInput();
    }

    @Override
    public void setPresenter(SearchProductContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updateAdapter(SearchProductAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void updateValue(SearchItemResponseBean.ListBean bean) {
        Intent intent = new Intent();
        intent.putExtra("search_product_bean", bean);
        // Hands the bean back under the key "search_product_bean" with result code 1004, then
        // closes the host activity.
        _mActivity.setResult(1004, intent);
        _mActivity.finish();
    }

    /**
     * Builds a bean whose only field set is the product, taken from the typed text, and returns it
     * through updateValue, so text can be submitted without picking a row.
     */
    public void saveData() {
        SearchItemResponseBean.ListBean bean = new SearchItemResponseBean.ListBean();
        bean.setProduct(mEditText.getText().toString());
        updateValue(bean);
    }
}
