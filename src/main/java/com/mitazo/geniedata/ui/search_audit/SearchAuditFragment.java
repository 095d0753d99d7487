/*
 * Shows a search screen where typed text is sent, together with the fragment's type value, to a
 * presenter that hands back a SearchTipAdapter for the list; a chosen name goes back to the host
 * activity as its result. mPresenter is set only through setPresenter, while newInstance and
 * onCreate construct SearchAuditPresenterImpl with the fragment and keep no reference themselves.
 */
package com.mitazo.geniedata.ui.search_audit;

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
import com.mitazo.geniedata.ui.search.tips.SearchTipAdapter;

public class SearchAuditFragment extends BaseFragment implements SearchAuditContract.View {
    @BindView(R.id.search_input)
    EditText mEditText;
    @BindView(R.id.search_clear)
    ImageView clearView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private String type;
    private SearchAuditContract.Presenter mPresenter;

    /**
     * The type is stored in the arguments as well as the field, so onCreate can restore it when
     * the system recreates the fragment without calling newInstance.
     */
    public static SearchAuditFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        SearchAuditFragment fragment = new SearchAuditFragment();
        fragment.setArguments(args);
        fragment.type = type;
        new SearchAuditPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requires the fragment to have been given arguments, as newInstance does; without them
        // getArguments returns null and this line throws.
        type = getArguments().getString("type");
        // Instance fields are not kept when the fragment is recreated, so a new presenter is built
        // here before super.onCreate runs.
        if (mPresenter == null) {
            new SearchAuditPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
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
    protected int getLayoutId() {
        return R.layout.fragment_search_audit;
    }

    @Override
    protected void initView() {
        clearView.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mEditText.setHint("请输入");
        showSoftInput(mEditText);
        mEditText.requestFocus();
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.search_clear)
    void onClearClick() {
        mEditText.setText("");
        mEditText.requestFocus();
        showSoftInput(mEditText);
    }

    @OnEditorAction(R.id.search_input)
    boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        // Send, search and done IME actions count, as does a hardware Enter press; only its
        // key-down event passes, so the key-up does not search a second time.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
                || (null != keyEvent && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()
                && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
            // Empty input shows a toast and returns false, leaving the event to default handling.
            if (!TextUtils.isEmpty(mEditText.getEditableText().toString())) {
                mEditText.clearFocus();
                hideSoftInput();
                mPresenter.searchAudit(type, mEditText.getText().toString());
                return true;
            } else {
                Toast.makeText(_mActivity, "输入内容不能为空", Toast.LENGTH_SHORT).show();
            }

            return false;
        }

        return false;
    }

    @OnTextChanged(R.id.search_input)
    void onTextChanged(Editable editable) {
        // Each non-empty edit sends a search, so suggestions follow every keystroke; clearing the
        // text only hides the clear icon and sends no search, so the last list stays shown.
        if (editable.length() > 0) {
            clearView.setVisibility(View.VISIBLE);
            mPresenter.searchAudit(type, editable.toString());
        } else {
            clearView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        hideSoftInput();
    }

    @Override
    public void setPresenter(SearchAuditContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updateAdapter(SearchTipAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void updateValue(String name) {
        Intent intent = new Intent();
        intent.putExtra("register_search_audit", name);
        // The caller reads the name from the "register_search_audit" extra under result code 1004;
        // finish then closes the host activity.
        _mActivity.setResult(1004, intent);
        _mActivity.finish();
    }

    /**
     * Returns the current text as it is, even when empty, unlike the editor action, which refuses
     * empty input.
     */
    public void saveData() {
        updateValue(mEditText.getText().toString());
    }
}
