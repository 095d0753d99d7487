/*
 * Search screen that stacks history, tips and result child fragments in one container and switches
 * between them as the query text changes. Empty text shows history, typing shows tips for the
 * current text, and submitting shows results. Each search also writes the keyword to the front of
 * a JSON list of past searches kept in preferences. A presenter is created in newInstance, or
 * again in onCreate when none has been set, and mPresenter is assigned only through setPresenter.
 */
package com.mitazo.geniedata.ui.search;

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

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.ui.search.history.SearchHistoryFragment;
import com.mitazo.geniedata.ui.search.result.SearchResultFragment;
import com.mitazo.geniedata.ui.search.tips.SearchTipsFragment;
import com.mitazo.geniedata.util.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment implements SearchContract.View {
	public static SearchFragment newInstance(String searchRecommend) {
		Bundle args = new Bundle();
		args.putString("search_recommend", searchRecommend);
		
		SearchFragment fragment = new SearchFragment();
		fragment.setArguments(args);
		// The field is also set directly, but onCreate reads the value back from the arguments,
		// which are kept when the fragment is recreated.
		fragment.searchRecommend = searchRecommend;
		new SearchPresenterImpl(fragment);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assumes arguments were supplied, as newInstance does; without them getArguments would
		// return null here.
		searchRecommend = getArguments().getString("search_recommend");
		// A fragment recreated by the system skips newInstance, so a presenter is made here before
		// super.onCreate runs.
		if (mPresenter == null) {
			new SearchPresenterImpl(this);
		}
		super.onCreate(savedInstanceState);
	}

	@BindView(R.id.search_edit)
	EditText mEditText;
	@BindView(R.id.search_clear)
	ImageView clearView;

	private SearchTipsFragment mTipsFragment;
	private SearchHistoryFragment mHistoryFragment;
	private SearchContract.Presenter mPresenter;
	private SearchResultFragment mResultFragment;
	private String searchRecommend;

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
		mTipsFragment = SearchTipsFragment.newInstance();
		mHistoryFragment = SearchHistoryFragment.newInstance(searchRecommend);
		mResultFragment = SearchResultFragment.newInstance();
		// Index 0 makes mHistoryFragment the visible child, and the tips and result children start
		// hidden.
		loadMultipleRootFragment(R.id.content_frame, 0, mHistoryFragment, mTipsFragment, mResultFragment);
	}

	@Override
	protected void initData() {
		mEditText.requestFocus();
		showSoftInput(mEditText);
	}

	@Override
	public void onStop() {
		super.onStop();
		hideSoftInput();
	}

	@OnClick(R.id.search_cancel)
	void onCancelClick() {
		_mActivity.finish();
		hideSoftInput();
	}

	@OnClick(R.id.search_clear)
	void onClearClick() {
		mEditText.setText("");
		mEditText.requestFocus();
		showSoftInput(mEditText);
		clearView.setVisibility(View.GONE);
		showHideFragment(mHistoryFragment);
		mHistoryFragment.refreshView();
	}

	@OnEditorAction(R.id.search_edit)
	boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Accepts the send, search and done IME actions, or a hardware Enter key-down; event is
		// null for plain IME actions, hence the check.
		if (actionId == EditorInfo.IME_ACTION_SEND ||
				actionId == EditorInfo.IME_ACTION_SEARCH ||
				actionId == EditorInfo.IME_ACTION_DONE ||
				(event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
			// TextUtils.isEmpty only checks length, so a query of spaces is still searched.
			if (!TextUtils.isEmpty(mEditText.getEditableText().toString())) {
				mEditText.clearFocus();
				hideSoftInput();
				searchData();
				// Returning true consumes the action, and the empty case falls through to false
				// after the toast.
				return true;
			} else {
				Toast.makeText(_mActivity, "输入内容不能为空", Toast.LENGTH_SHORT).show();
			}
		}
		return false;
	}

	@OnTextChanged(R.id.search_edit)
	void onTextChanged(Editable s) {
		if (s.length() > 0) {
			showHideFragment(mTipsFragment);
			mTipsFragment.searchTips(s.toString());
			clearView.setVisibility(View.VISIBLE);
		} else {
			clearView.setVisibility(View.GONE);
			showHideFragment(mHistoryFragment);
			mHistoryFragment.refreshView();
		}
	}

	/**
	 * setText fires the text listener, which shows the tips child, so searchData runs afterwards
	 * to switch to the results child.
	 */
	public void updateTitle(String keywords) {
		mEditText.setText(keywords);
		mEditText.clearFocus();
		searchData();
	}

	private void searchData() {
		showHideFragment(mResultFragment);
		hideSoftInput();
		String keyword = mEditText.getText().toString();
		mResultFragment.searchData(keyword);
		String savedContent = SprefUtils.loadSearchHistory(_mActivity);
		List<String> content = new ArrayList<>();
		if (!TextUtils.isEmpty(savedContent)) {
			content = GsonUtils.jsonToBean(savedContent, new TypeToken<List<String>>() {
			}.getType());
			// The list is trimmed to 20 before the keyword is added, so up to 21 entries can be
			// saved. For example, 20 stored entries plus a new keyword gives 21, and the next
			// search trims back to 20 first.
			while (content.size() > 20) {
				content.remove(content.size() - 1);
			}
			// Only the first match is removed; together with the insert below, repeating a search
			// moves its keyword to the front instead of duplicating it.
			for (int i = 0; i < content.size(); i++) {
				if (TextUtils.equals(keyword, content.get(i))) {
					content.remove(i);
					break;
				}
			}
		}
		content.add(0, keyword);
		SprefUtils.saveSearchHistory(_mActivity, GsonUtils.beanToJson(content));
	}

	@Override
    public void onDestroyView() {
        super.onDestroyView();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_search;
	}

	@Override
    public void setPresenter(SearchContract.Presenter presenter) {
		mPresenter = presenter;
	}
}
