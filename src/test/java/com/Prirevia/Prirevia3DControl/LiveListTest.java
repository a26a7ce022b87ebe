/*
 * Exercises the live navigation tab and the published and uploading lists against the video server
 * started through StandIns, checking paging, liking, play reporting, a failed load and refresh.
 * Tests that depend on the server's entries call restartVideoServer first, so its entries and page
 * log begin fresh. Each test polls with waitFor, which sleeps and advances the main looper until
 * its condition holds or about ten seconds pass. The activity in use is kept in controller so
 * close() can pause and stop it after every test.
 */
package com.Prirevia.Prirevia3DControl;

import static com.Prirevia.Prirevia3DControl.StandIns.videoServer;
import static com.Prirevia.Prirevia3DControl.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import standins.VideoServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class LiveListTest {
    /**
     * The activity of the running test; a test that stops its own activity sets this to null so
     * close() skips it.
     */
    private ActivityController<? extends Activity> controller;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop();
        }
    }

    private RecyclerView openLiveTab() throws Exception {
        // StandIns.start only creates servers that are missing, so calling it after
        // restartVideoServer keeps the fresh server.
        StandIns.start();
        ActivityController<MainActivityEXNew> launcher = Robolectric.buildActivity(MainActivityEXNew.class).setup();
        controller = launcher;
        launcher.get().findViewById(R.id.bnm_zhibodaohang).performClick();
        return launcher.get().findViewById(R.id.datalist_zhibodaohang);
    }

    private static int rows(RecyclerView list) {
        // Loaded data rows are counted through getRealLastPosition rather than getItemCount.
        return ((MyLiveNavigationRecyclerViewAdapterEx) list.getAdapter()).getRealLastPosition();
    }

    private static void scrollToEnd(RecyclerView list) throws InterruptedException {
        // Scrolling to the last adapter position is what asks for the next page, and waiting for
        // idle lets the scroll and its callbacks finish.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    private static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_textview)).getText().toString();
    }

    @Test
    public void pagesLoadOnOpeningAndScrollingUntilTheFooterSaysNoMore() throws Exception {
        StandIns.restartVideoServer();
        RecyclerView list = openLiveTab();
        // The first page gives ten rows, the next scroll brings rows up to ENTRIES, and a further
        // scroll asks for page 3 before the footer shows its no-more text.
        waitFor(() -> rows(list) == 10);
        scrollToEnd(list);
        waitFor(() -> rows(list) == VideoServerStandIn.ENTRIES);
        scrollToEnd(list);
        waitFor(() -> videoServer.pagesAsked().size() == 3);
        scrollToEnd(list);
        waitFor(() -> list.findViewById(R.id.tips) != null && ((TextView) list.findViewById(R.id.tips)).getText().toString().equals("没有更多数据了"));
        // subList limits the check to the first three requests, in order.
        assertEquals(Arrays.asList(1, 2, 3), videoServer.pagesAsked().subList(0, 3));
    }

    @Test
    public void likeRaisesTheCountOnceWithinFiveSecondsAndPlayReportsTheViewer() throws Exception {
        StandIns.restartVideoServer();
        RecyclerView list = openLiveTab();
        // Row 0 must be laid out, not only loaded, before its like button can be clicked.
        waitFor(() -> rows(list) == 10 && list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.dianzan_conlayout).performClick();
        // The server's like count for entry 1 must reach 2 before the row text shows 2, so the
        // like goes to the server first and is then displayed.
        waitFor(() -> videoServer.entry(1).getAsJsonObject("UserLive").get("LikeNumber").getAsString().equals("2"));
        waitFor(() -> ((TextView) list.getChildAt(0).findViewById(R.id.dianzantext)).getText().toString().equals("2"));
        assertEquals("点赞成功", lastToast());
        // A second tap within five seconds must be refused: the toast changes and the server count
        // stays at 2.
        list.getChildAt(0).findViewById(R.id.dianzan_conlayout).performClick();
        waitFor(() -> lastToast().equals("5秒之内只能点击一次"));
        assertEquals("2", videoServer.entry(1).getAsJsonObject("UserLive").get("LikeNumber").getAsString());

        list.getChildAt(0).findViewById(R.id.imagebutton_play).performClick();
        // Play must report a viewer, raising entry 1's online count to 1, and then start
        // GVRActivity with the stream path as EXTRA_PATH.
        waitFor(() -> videoServer.entry(1).getAsJsonObject("UserLive").get("OnLineNumber").getAsInt() == 1);
        Intent play = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("rtmp://127.0.0.1/live/1", play.getStringExtra(GVRActivity.EXTRA_PATH));
    }

    @Test
    public void serverDownLeavesTheListEmptyAndSaysSo() throws Exception {
        StandIns.start();
        // The server is stopped before the tab opens so the first page request fails; finally
        // restarts it even when an assertion fails, so later tests get a running server.
        videoServer.stop();
        try {
            RecyclerView list = openLiveTab();
            waitFor(() -> ShadowToast.getLatestToast() != null && lastToast().equals("获取数据失败"));
            assertEquals(0, rows(list));
        } finally {
            StandIns.restartVideoServer();
        }
    }

    @Test
    public void refreshDuringAPageLoadShowsTheFirstPageAgain() throws Exception {
        StandIns.restartVideoServer();
        RecyclerView list = openLiveTab();
        waitFor(() -> rows(list) == 10);
        LiveNavigationFragment fragment = (LiveNavigationFragment) ((MainActivityEXNew) controller.get()).adapter.getItem(1);
        // Waiting for udpateRVLocker to be free, then scrolling and waiting until it is locked
        // again, places reBindData while the second page load holds the lock.
        waitFor(() -> !fragment.udpateRVLocker.isLocked());
        scrollToEnd(list);
        waitFor(fragment.udpateRVLocker::isLocked);
        fragment.reBindData();
        waitFor(() -> videoServer.pagesAsked().size() == 3 && rows(list) == 10);
        // The log must read page 1, page 2, then page 1 again, and the ten rows must start with
        // entry 1's title, so the refreshed first page replaces the interrupted load.
        assertEquals(Arrays.asList(1, 2, 1), videoServer.pagesAsked());
        assertEquals(videoServer.entry(1).getAsJsonObject("UserLive").get("Title").getAsString(),
                ((TextView) list.getChildAt(0).findViewById(R.id.titletext)).getText().toString());
    }

    @Test
    public void publishedAndUploadingListsLoadOnOpeningAndRefresh() throws Exception {
        StandIns.restartVideoServer();
        for (Class<? extends Activity> cls : Arrays.asList(PublishedActivity.class, UploadingActivity.class)) {
            controller = Robolectric.buildActivity(cls).setup();
            Activity activity = controller.get();
            // The content root's first child is cast to SwipeRefreshLayout, and its private
            // mListener is read so refresh can be triggered without a gesture.
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(swipe, "mListener");
            RecyclerView list = null;
            // The loop keeps the last RecyclerView child; if there is none, list stays null and
            // the first waitFor fails.
            for (int i = 0; i < swipe.getChildCount(); i++) {
                if (swipe.getChildAt(i) instanceof RecyclerView) {
                    list = (RecyclerView) swipe.getChildAt(i);
                }
            }
            // Copied into an effectively final local so the lambdas can capture it.
            RecyclerView rows = list;
            // An item count of 11 means ten data rows plus one extra item; after the scroll it is
            // ENTRIES + 1, and refresh brings it back to 11, the first page only.
            waitFor(() -> rows.getAdapter().getItemCount() == 11);
            scrollToEnd(rows);
            waitFor(() -> rows.getAdapter().getItemCount() == VideoServerStandIn.ENTRIES + 1);
            refresh.onRefresh();
            waitFor(() -> rows.getAdapter().getItemCount() == 11);
            // Stopped here and nulled so close() does not stop it a second time.
            controller.pause().stop();
            controller = null;
        }
    }
}
