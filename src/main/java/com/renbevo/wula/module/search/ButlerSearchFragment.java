/*
 * Shows butler search results in two sections for the key published in the activity-scoped
 * SearchViewModel. Each non-empty key clears the list and fires two independent requests.
 * handlerDataList fetches butlers already added, tags their rows ITEM_NORMAL and inserts them at
 * the top under their own header. handlerStrangerList fetches butlers not yet added, tags them
 * ITEM_STATE and appends them under a second header. Taps on a row's child views start entrusting,
 * dial, add the butler or open its detail screen; a successful add removes the row, and an OK
 * result from the detail screen marks the matching pending row as a friend.
 */
package com.renbevo.wula.module.search;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.data.repository.CustomerRepository;
import com.renbevo.wula.entity.Friend;
import com.renbevo.wula.entity.FriendRes;
import com.renbevo.wula.module.adapter.ButlerListAdapter;
import com.renbevo.wula.module.butler.ButlerDetailActivity;
import com.renbevo.wula.module.custom.AddCustomActivity;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.IntentUtils;
import com.renbevo.wula.utils.ToastUtils;

import java.util.Collections;

import org.json.JSONObject;

public class ButlerSearchFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private ButlerListAdapter mAdapter;
    /**
     * Last key from the result channel, shared by both list requests.
     */
    private String searchKey;

    @Override
    protected void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerview);
        initRecyclerView();
        initObserve();
    }


    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ButlerListAdapter();

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows are not Friend objects, so taps on them do nothing.
                if (mAdapter.getItem(position) instanceof Friend) {
                    Friend friend = (Friend) mAdapter.getItem(position);
                    if (friend == null) {
                        return;
                    }

                    // Only views that the adapter registers as clickable children reach this
                    // listener; the branch is chosen by the id of the tapped view.
                    if (view.getId() == R.id.tv_entrust) {
                        AddCustomActivity.start(getActivity(), 2,
                                null, 2, friend);
                    } else if (view.getId() == R.id.tv_entrust_call) {
                        // Dials using the intent that IntentUtils builds from the butler's mobile
                        // number.
                        startActivity(IntentUtils.getCall(friend.frUserMobile));
                    } else if (view.getId() == R.id.tv_add) {
                        handlerAddFriend(friend, position);

                    } else if (view.getId() == R.id.rl_content) {
                        ButlerDetailActivity.startResult(getActivity(), friend.frUserID);
                    }
                }
            }
        });
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.empty_butler);
    }

///////////////////////////////////////////////////////////////////////////
    // 基本数据操作
///////////////////////////////////////////////////////////////////////////

    private void initObserve() {
        if (getActivity() == null) {
            return;
        }
        SearchViewModel searchViewModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
        searchViewModel.getResultLive().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String key) {
                if (TextUtils.isEmpty(key))
                    return;

                searchKey = key;
                // Emptying first keeps sections from an earlier key out of the new results. The
                // two requests then run concurrently, but their order of arrival does not change
                // the section order: the added-butler block is inserted at index 0 and the pending
                // block is appended at the end.
                mAdapter.replaceData(Collections.<Friend>emptyList());
                handlerDataList();
                handlerStrangerList();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the detail screen's request code is handled. The activity passes
        // RESULT_OK on to its own caller before the userId check, so a screen that opened the
        // search for a result learns that a butler changed even when no row matches.
        if (requestCode == ButlerDetailActivity.ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            String userId = data.getStringExtra("userId");
            if (TextUtils.isEmpty(userId)) {
                return;
            }
            // Only ITEM_STATE rows, the pending section, are compared. The first row whose
            // frUserID equals the returned userId gets isFriend set to 1 and only that row is
            // redrawn: a match at index 5 triggers notifyItemChanged(5) and the loop stops.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getItemViewType(i) == ButlerListAdapter.ITEM_STATE) {
                    Friend friend = (Friend) mAdapter.getItem(i);
                    if (TextUtils.equals(userId, friend.frUserID)) {
                        friend.isFriend = 1;
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 已加管家
     */
    private void handlerDataList() {
        // The stranger request, started right after this one, also calls hideProgress, so
        // whichever response or error arrives first closes the indicator.
        showProgress();
        CustomerRepository.getInstance()
                .getFriends(searchKey)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject t) {
                        hideProgress();
                        try {
                            FriendRes friendRes = GsonConvert.fromJson(t.toString(), new TypeToken<FriendRes>() {
                            }.getType());
                            // A failed response, a null list or an empty list adds nothing, so an
                            // empty section gets no header.
                            if (friendRes.isSuccess() && friendRes.friend != null && !friendRes.friend.isEmpty()) {
                                for (Friend f : friendRes.friend) {
                                    // ITEM_NORMAL keeps these rows out of the ITEM_STATE scan in
                                    // onActivityResult.
                                    f.itemType = ButlerListAdapter.ITEM_NORMAL;
                                }
                                //插入头部
                                if (mAdapter.getItemCount() > 0) {
                                    // The block goes in only when the adapter already reports at
                                    // least one item. The header takes index 0 and the butlers
                                    // start at index 1, so with three butlers rows 0 to 3 hold
                                    // this section and any pending rows follow.
                                    mAdapter.addData(0, new ButlerListAdapter.ButlerHeader("已加管家"));
                                    mAdapter.addData(1, friendRes.friend);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    protected void _onError(String message, int code) {
                        hideProgress();
                        ToastUtils.showShortToast(message);
                    }
                });
    }

    /**
     * 待加管家
     */
    private void handlerStrangerList() {
        CustomerRepository.getInstance()
                .getStrangerFriends(searchKey)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject t) {
                        hideProgress();
                        try {
                            FriendRes friendRes = GsonConvert.fromJson(t.toString(), new TypeToken<FriendRes>() {
                            }.getType());
                            if (friendRes.isSuccess() && friendRes.friend != null && !friendRes.friend.isEmpty()) {
                                for (Friend f : friendRes.friend) {
                                    // ITEM_STATE marks pending butlers, the only rows
                                    // onActivityResult searches.
                                    f.itemType = ButlerListAdapter.ITEM_STATE;
                                }
                                // Appended after whatever the other request has already inserted.
                                mAdapter.addData(new ButlerListAdapter.ButlerHeader("待加管家"));
                                mAdapter.addData(friendRes.friend);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    protected void _onError(String message, int code) {
                        hideProgress();
                        ToastUtils.showShortToast(message);
                    }
                });
    }

    /**
     * 添加好友
     */
    private void handlerAddFriend(final Friend f, final int position) {
        // On success, the row holding this friend is looked up again and removed.
        showProgress();
        // The add request identifies the butler by mobile number.
        CustomerRepository.getInstance()
                .addFriend(f.frUserMobile)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject t) {
                        hideProgress();
                        try {
                            //添加好友后，把当前item从列表移除
                            int index = mAdapter.getData().indexOf(f);
                            // indexOf finds the row again instead of using the tapped position,
                            // because rows can shift after the tap, for example when the
                            // added-butler block is inserted at index 0. A row that is no longer
                            // present gives -1, and nothing is removed.
                            if (index >= 0) {
                                mAdapter.remove(index);
                            }
                            ToastUtils.showShortToast("添加成功");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    protected void _onError(String message, int code) {
                        hideProgress();
                        ToastUtils.showShortToast(message);
                    }
                });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }
}
