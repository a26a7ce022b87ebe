package com.Prirevia.Prirevia3DControl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Prirevia.Prirevia3DControl.Entity.LiveNavigationEntity;
import com.Prirevia.Prirevia3DControl.Entity.LiveNavigationMessage;
import com.Prirevia.Prirevia3DControl.UiCommon.BaseActivity;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the
 * {@link OnListFragmentInteractionListener} interface.
 */
public class LiveNavigationFragment extends Fragment {

    private int lastVisibleItem = 0;
    private OnListFragmentInteractionListener mListener;
    public static final String ServerPath = "http://videoserver.example";
    LinearLayoutManager mLayoutManager;
    MyLiveNavigationRecyclerViewAdapterEx adapter;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    RecyclerView datalist_zhibodaohang;
    SwipeRefreshLayout swipe_container_zhibodaohang;
    private final int onePageCount = 10;
    public final ReentrantLock udpateRVLocker = new ReentrantLock();

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public LiveNavigationFragment() {
    }

    public static LiveNavigationFragment newInstance() {
        return new LiveNavigationFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_livenavigation_list, container, false);
        datalist_zhibodaohang = view.findViewById(R.id.datalist_zhibodaohang);
        swipe_container_zhibodaohang = view.findViewById(R.id.swipe_container_zhibodaohang);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipe_container_zhibodaohang.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reBindData();
            }
        });
        // 加载颜色集合可根据设计图修改
        swipe_container_zhibodaohang.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        initRecyclerView();
    }

    /**
     * 清空列表并重新加载数据
     */
    public void reBindData() {
        // The spinner is hidden after a fixed second whether or not the load has finished.
        swipe_container_zhibodaohang.setRefreshing(true);
        // Clears the adapter first, so the page index worked out in updateRecyclerView starts
        // again from the first page. A page load still running is waited for, so its page does not
        // land in the cleared list and its lock does not drop this load.
        ExecutorService waiter = Executors.newSingleThreadExecutor();
        waiter.execute(new Runnable() {
            @Override
            public void run() {
                udpateRVLocker.lock();
                udpateRVLocker.unlock();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.resetDatas();
                        updateRecyclerView();
                    }
                });
            }
        });
        waiter.shutdown();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipe_container_zhibodaohang.setRefreshing(false);
            }
        }, 1000);
    }

    /**
     * Fetches one page of entries and returns null when the request or the parse fails, so callers
     * must check for null before reading the state.
     */
    private LiveNavigationMessage getDatas(int pageIndex, int onePageCount) {
        String url = ServerPath + "/api/appapi/GetUserInfo?pageIndex=" + pageIndex + "&pageCount=" + onePageCount;
        String json = getJsonData(url);
        Gson gson = new Gson();
        LiveNavigationMessage liveNavigationMessage = null;
        try {
            // The body arrives as a JSON string literal wrapping the real object, so backslashes
            // are stripped and the surrounding quote characters cut off before parsing. An empty
            // body makes substring throw, and the catch turns that into a null result.
            String result = json.replace("\\", "");
            String unquoted = result.substring(1, result.length() - 1);
            System.out.println("result----------" + unquoted);
            liveNavigationMessage = gson.fromJson(unquoted, LiveNavigationMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return liveNavigationMessage;
    }

    /**
     * Returns the whole response body joined without line breaks. On any failure it returns
     * whatever was read so far, which may be the empty string, and never throws.
     */
    public String getJsonData(String url) {
        String jsonData = "";

        HttpURLConnection urlConnection = null;
        try {
            URL urlObject = new URL(url);
            urlConnection = (HttpURLConnection) urlObject
                    .openConnection();
            InputStreamReader in = new InputStreamReader(
                    urlConnection.getInputStream());
            BufferedReader buffer = new BufferedReader(in);
            String line = "";
            while ((line = buffer.readLine()) != null) {
                jsonData += line;
            }
            in.close();
            urlConnection.disconnect();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return jsonData;
    }

    /**
     * Loads the next page on a worker thread and appends it to the adapter on the UI thread. A new
     * pool of five threads is created on every call and shut down once its task has run.
     */
    public void updateRecyclerView() {
        Log.e("我的", "执行更新");
        ExecutorService loader = Executors.newFixedThreadPool(5);
        loader.execute(new Runnable() {
            @Override
            public void run() {
                // tryLock rather than lock, so a scroll or refresh that arrives while a load is
                // running is dropped instead of queued, and the same page cannot be requested
                // twice.
                if (!udpateRVLocker.tryLock()) {
                    Log.e("我的", "我没有获得锁定");
                    return;
                }
                try {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Page numbers are 1-based. With 20 loaded items and a page size of 10 this
                    // gives 20/10+1 = 3. With 25 loaded items it gives 25/10+1 = 3, and then +1
                    // makes it 4.
                    int pageIndex = adapter.getRealLastPosition() / onePageCount + 1;
                    if (adapter.getRealLastPosition() % onePageCount > 0) {
                        pageIndex += 1;
                    }
                    final LiveNavigationMessage newDatas = getDatas(pageIndex, onePageCount);
                    if (newDatas != null && newDatas.getState().equals("succeed")) {
                        // An empty page passes updateList(null, false), which the adapter receives
                        // as the sign that no more data follows.
                        if (newDatas.getMessage().getData().size() > 0) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.updateList(newDatas.getMessage().getData(), true);
                                }
                            });
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.updateList(null, false);
                                }
                            });
                        }
                        // Holds the lock a little longer so that scroll events raised by the list
                        // update do not start another load at once.
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ((BaseActivity) getActivity()).ShowMsg("获取数据失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).ShowMsg("获取数据失败");
                    }
                } finally {
                    // Unlocks in finally because tryLock succeeded by this point, and a lock left
                    // held would block every later load for good.
                    udpateRVLocker.unlock();
                }
            }
        });
        loader.shutdown();
    }

    private void initRecyclerView() {
        adapter = new MyLiveNavigationRecyclerViewAdapterEx(new ArrayList<LiveNavigationEntity>(), mListener);
        //设置布局管理器
        mLayoutManager = new LinearLayoutManager(getContext());
        datalist_zhibodaohang.setLayoutManager(mLayoutManager);
        datalist_zhibodaohang.setAdapter(adapter);
        datalist_zhibodaohang.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) datalist_zhibodaohang.getItemAnimator()).setSupportsChangeAnimations(false);
        datalist_zhibodaohang.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * The onScrollStateChanged callback indicates a change in scroll state.
             * @param recyclerView The RecyclerView which scroll state has changed.
             * @param newState     The updated scroll state. One of SCROLL_STATE_IDLE,
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads the next page once the list comes to rest with the last row visible.
                    // The isFadeTips state decides whether the footer counts as one extra row or
                    // two, which is why the two checks compare against different offsets.
                    if (!adapter.isFadeTips() && lastVisibleItem + 1 == adapter.getItemCount()) {
                        // Position 0 is skipped so that an empty or not yet scrolled list does not
                        // set off a load. The first page comes from reBindData instead.
                        if (lastVisibleItem != 0) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    updateRecyclerView();
                                }
                            }, 10);
                        }
                    }
                    if (adapter.isFadeTips() && lastVisibleItem + 2 == adapter.getItemCount()) {
                        if (lastVisibleItem != 0) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    updateRecyclerView();
                                }
                            }, 10);
                        }
                    }
                }

            }

            /**
             * Callback method to be invoked when the RecyclerView has been scrolled. This will be
             * called after the scroll has completed.
             * <p>
             * This callback will also be called if visible item range changes after a layout
             * calculation. In that case, dx and dy will be 0.
             *
             * @param recyclerView The RecyclerView which scrolled.
             * @param dx           The amount of horizontal scroll.
             * @param dy           The amount of vertical scroll.
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the last visible position up to date for the idle check in
                // onScrollStateChanged.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                Log.e("我的", "onScrolled当前最后可见位置" + lastVisibleItem);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, because the adapter is given mListener when it is
        // built.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentInteractionListener {
        boolean onListFragmentInteraction(LiveNavigationEntity item);
    }
}
