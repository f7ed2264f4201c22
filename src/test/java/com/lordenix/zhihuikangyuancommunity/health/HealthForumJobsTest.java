package com.lordenix.zhihuikangyuancommunity.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lordenix.zhihuikangyuancommunity.AppTestSupport;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.health.model.PostDetailModel;
import com.lordenix.zhihuikangyuancommunity.health.view.activity.HealthForumActivity;
import com.lordenix.zhihuikangyuancommunity.health.view.activity.PostDetailNewActivity;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** G2-G5: the health forum, from the Health tab. */
@RunWith(RobolectricTestRunner.class)
public class HealthForumJobsTest {

    /** The row of a list whose text view `id` holds the text, once the list shows it. */
    static View row(RecyclerView list, int id, String text) throws Exception {
        View[] found = new View[1];
        AppTestSupport.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(id);
                if (t != null && t.getText().toString().contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        }, 10000);
        return found[0];
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static ViewPager pager(View v) {
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewPager p = pager(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    static HealthForumActivity forum() throws Exception {
        MainActivity main = HealthSteps.main();
        HealthSteps.click(main.findViewById(R.id.health_forum_background));
        return HealthSteps.next(main, HealthForumActivity.class);
    }

    /** Another user writes a post, through the app's model; then `account` logs in. */
    static String postByAnother(String other, String title, String content, String account) throws Exception {
        String author = HealthSteps.login(other);
        assertEquals(200, HealthSteps.await(PostDetailModel.newInstance().addPost("0", author, title, content, new ArrayList<>())).code);
        return HealthSteps.login(account);
    }

    @Test
    public void theSquareShowsBannerTopPostsAndPostsAndALikeIsStoredAndTakenBack() throws Exception {
        HealthSteps.login("13800000082");
        HealthForumActivity forum = forum();
        RecyclerView posts = forum.findViewById(R.id.recyclerview);
        View welcome = row(posts, R.id.forum_content_title, "Welcome to the health forum");
        // The banner holds the server's three images, the marquee its pinned notices.
        AppTestSupport.waitFor(() -> pager(forum.findViewById(R.id.forum_banner)).getAdapter() != null, 10000);
        assertEquals(3, pager(forum.findViewById(R.id.forum_banner)).getAdapter().getCount());
        RecyclerView top = forum.findViewById(R.id.marqueeView_forum);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertNotNull(row(top, R.id.forum_title, "How to take a good ECG measurement"));

        int likes = Integer.parseInt(text(welcome, R.id.like_count_num));
        HealthSteps.click(welcome.findViewById(R.id.like_count_layout));
        AppTestSupport.waitFor(() -> ResourcesUtils.getString(R.string.like_success).equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Opened again, the square reads the like back from the server.
        HealthForumActivity again = forum();
        View liked = row(again.findViewById(R.id.recyclerview), R.id.forum_content_title, "Welcome to the health forum");
        assertEquals(String.valueOf(likes + 1), text(liked, R.id.like_count_num));
        HealthSteps.click(liked.findViewById(R.id.like_count_layout));
        AppTestSupport.waitFor(() -> ResourcesUtils.getString(R.string.cancel_like_success).equals(ShadowToast.getTextOfLatestToast()), 10000);
        View unliked = row(forum().findViewById(R.id.recyclerview), R.id.forum_content_title, "Welcome to the health forum");
        assertEquals(String.valueOf(likes), text(unliked, R.id.like_count_num));
    }

    @Test
    public void aPostIsReadCommentedAndLikedAndTheSquareFollowsTheLike() throws Exception {
        postByAnother("13800000083", "Morning walks", "I walk 30 minutes every morning.", "13800000084");
        HealthForumActivity forum = forum();
        RecyclerView posts = forum.findViewById(R.id.recyclerview);
        HealthSteps.click(row(posts, R.id.forum_content_title, "Morning walks"));
        PostDetailNewActivity post = HealthSteps.next(forum, PostDetailNewActivity.class);
        TextView content = post.findViewById(R.id.post_detail_content_user);
        AppTestSupport.waitFor(() -> content.getText().length() > 0, 10000);
        assertEquals("Morning walks", text(post.getWindow().getDecorView(), R.id.post_detail_title));
        assertEquals("I walk 30 minutes every morning.", content.getText().toString());

        // An empty comment is refused by the screen; a written one is stored.
        HealthSteps.click(post.findViewById(R.id.release_comments_send));
        assertEquals(ResourcesUtils.getString(R.string.post_your_comments), ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.release_comments)).setText("Good idea, I will try it.");
        HealthSteps.click(post.findViewById(R.id.release_comments_send));
        AppTestSupport.waitFor(() -> ResourcesUtils.getString(R.string.comment_success).equals(ShadowToast.getTextOfLatestToast()), 10000);

        HealthSteps.click(post.findViewById(R.id.like_count_layout));
        AppTestSupport.waitFor(() -> "1".equals(text(post.getWindow().getDecorView(), R.id.like_count_num)), 10000);
        // The square's row follows the like (IsLikeBean).
        assertEquals("1", text(row(posts, R.id.forum_content_title, "Morning walks"), R.id.like_count_num));

        // Read again, the post shows the stored comment and like.
        PostDetailNewActivity again = org.robolectric.Robolectric.buildActivity(PostDetailNewActivity.class, post.getIntent()).setup().get();
        View comment = row(again.findViewById(R.id.recyclerview), R.id.forum_content_title, "Good idea, I will try it.");
        assertEquals("13800000084", text(comment, R.id.user_name));
        assertEquals("1", text(again.getWindow().getDecorView(), R.id.article_count_num));
        assertEquals("1", text(again.getWindow().getDecorView(), R.id.like_count_num));
    }
}
