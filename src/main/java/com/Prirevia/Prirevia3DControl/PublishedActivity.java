/*
 * Shows a paged, pull-to-refresh list of published entries. onCreate builds the RecyclerView and
 * PublishedRecyclerViewAdapter, then reBindDataEx empties the list and has updateRecyclerView
 * fetch page one. updateRecyclerView works on a background thread: it gets one page over HTTP
 * through getDatas and getJsonData, parses it with Gson, and posts the rows to the adapter on the
 * main thread. udpateRVLocker is shared by reloads and page loads, so only one page load runs at a
 * time. When scrolling stops at the footer row, the next page is loaded.
 */
package com.Prirevia.Prirevia3DControl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;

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

///已发布的视频
public class PublishedActivity extends BaseActivity implements PublishedActivity_OnListFragmentInteractionListener {

    /**
     * Prefix of every page request that getDatas builds.
     */
    public static final String ServerPath = "http://media.example";

    PublishedRecyclerViewAdapter adapter;
    RecyclerView datalist_published;
    SwipeRefreshLayout swipe_container_published;
    LinearLayoutManager mLayoutManager;
    //列表最后出现的位置
    private int lastVisibleItem = 0;
    /**
     * Bound to the main looper, so work posted here may touch the adapter and views. Used for the
     * delayed load after scrolling, for the reset in reBindDataEx and for hiding the spinner.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Also the divisor that turns the loaded row count into the next page number.
     */
    private final int onePageCount = 10;//一页显示数据的个数

    /**
     * A page load holds this for its whole fetch, and a second load that finds it held gives up.
     * reBindDataEx takes it and drops it again only to wait for a running load to end.
     */
    public final ReentrantLock udpateRVLocker = new ReentrantLock();//同步锁--解决重复更新问题

    @Override

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_published);
        datalist_published=findViewById(R.id.datalist_published);
        swipe_container_published=findViewById(R.id.swipe_container_published);
        // A pull gesture empties the list and reloads from page one.
        swipe_container_published.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                reBindDataEx();
            }
        });
        swipe_container_published.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        //初始化显示控件
        initRecyclerView();//初始化Ui并绑定数据源
        // Must come after initRecyclerView, because reBindDataEx uses the adapter that it creates.
        reBindDataEx();//打开时加载第一页
    }

    //重新绑定并更新数据
    public void reBindDataEx(){
        swipe_container_published.setRefreshing(true);
        // Replaces the adapter's list with an empty one, and the first page is loaded anew.
        // A page load still running is waited for, so its page does not land in the cleared list
        // and its lock does not drop this load.
        ExecutorService waiter = Executors.newSingleThreadExecutor();
        waiter.execute(new Runnable() {
            @Override
            public void run() {
                // lock blocks this helper thread, not the main thread, until a running load
                // releases the lock. It is released at once so the updateRecyclerView call below
                // can take it.
                udpateRVLocker.lock();
                udpateRVLocker.unlock();
                // The reset and the new load are posted to the main thread because resetDatas
                // notifies the RecyclerView.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.resetDatas();
                        // With the list just emptied, updateRecyclerView computes page 1.
                        updateRecyclerView();
                    }
                });
            }
        });
        // shutdown lets the queued task finish and then ends the helper thread.
        waiter.shutdown();
        // The spinner is hidden after a fixed 1000 ms, whether or not the page has arrived by
        // then.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipe_container_published.setRefreshing(false);
            }
        }, 1000);
    }

    //从服务器获取指定页的数据
    private LiveNavigationMessage getDatas(int pageIndex,int pageCount){
        // Builds the query from the 1-based page index and the page size, e.g. page 3 with 10 rows
        // gives pageIndex=3&pageCount=10.
        String url=ServerPath+"/api/appapi/GetUserInfo?pageIndex="+pageIndex+"&pageCount="+pageCount;
        String result=getJsonData(url);
        //异常处理
        LiveNavigationMessage liveNavigationMessage=null;
        try{

            // Every backslash is removed, then the first and last characters are cut, and only
            // what remains is parsed.
            result=result.replace("\\","");//去除多余的转义符
            // An empty or one-character body makes substring throw; the catch then leaves the
            // result null, the same as a parse failure.
            result=result.substring(1,result.length()-1);//去除多余的标识符
            System.out.println("result----------"+result);
            Gson gson=new Gson();
            liveNavigationMessage=gson.fromJson(result,LiveNavigationMessage.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Null means the request or the parse failed, and updateRecyclerView treats it as a failed
        // load.
        return liveNavigationMessage;
    }
    @Override
    public String getJsonData(String url) {
        // Stays empty when the request fails before any line is read. Lines are joined without
        // their line breaks.
        String data="";
        HttpURLConnection con = null;
        try{
            URL myURL = new URL(url);
            con = (HttpURLConnection)myURL.openConnection();
            // getInputStream throws for an HTTP error status; the catch prints it and the empty
            // data is returned.
            InputStreamReader isr = new InputStreamReader(con.getInputStream());//获取输入流
            BufferedReader br = new BufferedReader(isr);
            String str="";
            while((str=br.readLine())!=null){
                data+=str;
            }
            isr.close();
            con.disconnect();
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if(con!=null){
                // Runs on both paths, so the connection is also released when reading fails.
                con.disconnect();
            }
        }
        return data;
    }
    public void updateRecyclerView(){
        Log.e("我的","执行更新");

        // Each call builds a new five-thread pool for a single task and shuts it down once the task
        // has run; reentry is guarded only by the lock, not by the pool.
        ExecutorService loader = Executors.newFixedThreadPool(5);
        loader.execute(new Runnable() {
            @Override
            public void run() {

                // tryLock does not wait. If another load, or a reload's brief wait, holds the
                // lock, this request is dropped and only logged.
                if (!udpateRVLocker.tryLock()) {
                    Log.e("我的","我没有获得锁定");
                    return ;
                }
                try {
                    try {
                        // The 200 ms pause happens while the lock is held, so load triggers during
                        // it are dropped by tryLock.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //计算请求的页码等
                    int newpageIndex=adapter.getRealLastPosition()/onePageCount+1;//当前页码(pageIndex从1开始)
                    // Next page after the rows already loaded, from the adapter's row count. 0
                    // rows give page 1 and 10 give page 2; 15 give 15/10+1=2, then 3 because a
                    // partial page is present.
                    if(adapter.getRealLastPosition()%onePageCount>0){
                        newpageIndex=newpageIndex+1;
                    }
                    //从网络获取数据
                    final LiveNavigationMessage newDatas=getDatas(newpageIndex,onePageCount);
                    //如果获取数据失败
                    if(null==newDatas||!newDatas.getState().equals("succeed")){
                        // A null result or a state other than succeed ends here. A null state
                        // throws instead and reaches the outer catch, which shows the same
                        // message. finally still releases the lock.
                        ShowMsg("获取数据失败");
                       return;
                    }
                    // A non-empty page is appended with hasMore true. An empty page appends
                    // nothing and sets hasMore false, which makes the footer show its end text.
                    if(newDatas.getMessage().getData().size()>0){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Posted to the main thread because updateList changes the list
                                // and notifies the RecyclerView.
                                adapter.updateList(newDatas.getMessage().getData(), true);
                            }
                        });
                    }else{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.updateList(null, false);
                            }
                        });
                    }
                    try {
                        // The lock is held 100 ms longer, giving the posted updateList time to
                        // run, so a following load usually sees the new row count.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ShowMsg("获取数据失败");
                } finally {
                    // Released on every path, including the early return on failure.
                    udpateRVLocker.unlock();
                }
            }
        });
        loader.shutdown();


    }
    private void initRecyclerView(){
        // The adapter starts with an empty list and uses this activity as its listener for taps on
        // rows.
        adapter= new PublishedRecyclerViewAdapter(new ArrayList<LiveNavigationEntity>(),PublishedActivity.this);
        mLayoutManager =new LinearLayoutManager(this);
        datalist_published.setLayoutManager(mLayoutManager);//设置布局显示
        datalist_published.setAdapter(adapter);
        datalist_published.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) datalist_published.getItemAnimator()).setSupportsChangeAnimations(false);

        //设置滚动监听
        datalist_published.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads start only when scrolling comes to rest, not on every movement.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    // Footer visible: with 10 rows getItemCount is 11 and the footer sits at 10,
                    // so lastVisibleItem 10 starts the next page. lastVisibleItem 0 is excluded,
                    // so an empty list, whose only row is the footer, does not start a load.
                    if(!adapter.isFadeTips()&&lastVisibleItem+1 == adapter.getItemCount()&&lastVisibleItem!=0){
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateRecyclerView();
                            }
                        }, 10);
                    }
                    // Once the end text has been shown, the trigger moves one row up: with 10
                    // rows, lastVisibleItem 9 starts a new request. The two checks never both
                    // hold, because fadeTips picks one.
                    if(adapter.isFadeTips()&&lastVisibleItem+2 == adapter.getItemCount()&&lastVisibleItem!=0){
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateRecyclerView();
                            }
                        }, 10);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on each scroll so that the idle check uses the position from the last
                // movement.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                Log.e("我的","onScrolled当前最后可见位置"+lastVisibleItem);
            }
        });
    }

        /**
         * Returning false means the adapter never redraws a row after a like tap. Play taps ignore
         * the result.
         */
        @Override
        public boolean onListFragmentInteraction(LiveNavigationEntity livenavigationentity){
            return false;
    }
}
