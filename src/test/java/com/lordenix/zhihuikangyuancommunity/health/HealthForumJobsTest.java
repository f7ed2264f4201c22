/*
 * Exercises the health forum from the Health tab under Robolectric, against the server the app's
 * models call. Tests sign in accounts, open HealthForumActivity from MainActivity, and follow rows
 * found by their text into the post detail, add, edit, my-posts and my-comments screens. row, also
 * used by HealthConsultJobsTest, waits for a list row containing a text, and pager digs the
 * ViewPager out of the banner. Posts, comments and pictures that must exist beforehand are created
 * by awaiting PostDetailModel calls directly. Results of asynchronous actions are read from the
 * latest toast or from what a reopened screen loads back from the server.
 */
package com.lordenix.zhihuikangyuancommunity.health;

import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.click;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.next;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.open;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.signIn;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.text;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.bean.PostDetailBean;
import com.lordenix.zhihuikangyuancommunity.health.view.activity.AddPostActivity;
import com.lordenix.zhihuikangyuancommunity.health.view.activity.EditPostActivity;
import com.lordenix.zhihuikangyuancommunity.health.view.activity.MyCommentsActivity;
import com.lordenix.zhihuikangyuancommunity.health.view.activity.MyPostActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The health forum, from the Health tab: the square with likes, a post read, commented and liked, a new post with pictures, my posts and comments with a rejected post edited. */
@RunWith(RobolectricTestRunner.class)
public class HealthForumJobsTest {

    /** The row of a list whose text view `id` holds the text, once the list shows it. */
    static View row(RecyclerView list, int id, String text) throws Exception {
        // Rows lacking the id fail the instanceof test and are skipped; contains rather than
        // equals lets a match succeed when the view holds more text around the wanted one.
        return HealthSteps.item(list, v -> v.findViewById(id) instanceof TextView
                && ((TextView) v.findViewById(id)).getText().toString().contains(text));
    }

    static ViewPager pager(View v) {
        // A depth-first search that returns the first ViewPager in child order, or null when the
        // subtree has none.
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
        // Returning null here makes the parent's loop go on to its next child.
        return null;
    }

    /**
     * Every call opens a fresh main screen, so calling it again makes the square reload its posts
     * and like counts from the server.
     */
    static HealthForumActivity forum() throws Exception {
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.health_forum_background));
        return next(main, HealthForumActivity.class);
    }

    /** Another user writes a post, through the app's model; then `account` logs in. */
    static String postByAnother(String other, String title, String content, String account) throws Exception {
        // The author must be signed in first, because addPost is sent with the author's user id.
        String author = signIn(other).user_id;
        assertEquals(200, AppTestSupport.await(PostDetailModel.newInstance().addPost("0", author, title, content, new ArrayList<>())).code);
        // Signing in `account` last leaves it logged in for the rest of the test; its user id is
        // what the method returns.
        return signIn(account).user_id;
    }

    @Test
    public void theSquareShowsBannerTopPostsAndPostsAndALikeIsStoredAndTakenBack() throws Exception {
        signIn("13800000082");
        HealthForumActivity forum = forum();
        RecyclerView posts = forum.findViewById(R.id.recyclerview);
        View welcome = row(posts, R.id.forum_content_title, "Welcome to the health forum");
        // The banner holds the server's three images, the marquee its pinned notices.
        waitFor(() -> pager(forum.findViewById(R.id.forum_banner)).getAdapter() != null, 10000);
        assertEquals(3, pager(forum.findViewById(R.id.forum_banner)).getAdapter().getCount());
        RecyclerView top = forum.findViewById(R.id.marqueeView_forum);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertNotNull(row(top, R.id.forum_title, "How to take a good ECG measurement"));

        // The count is read before the like so the reloaded square can be compared with likes + 1.
        int likes = Integer.parseInt(text(welcome, R.id.like_count_num));
        click(welcome.findViewById(R.id.like_count_layout));
        // The success toast appears only after the server answers, so the test waits for it before
        // reopening the square.
        waitFor(() -> ResourcesUtils.getString(R.string.like_success).equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Opened again, the square reads the like back from the server.
        HealthForumActivity again = forum();
        // The reopened square reads the count from the server, which shows the like was stored
        // there.
        View liked = row(again.findViewById(R.id.recyclerview), R.id.forum_content_title, "Welcome to the health forum");
        assertEquals(String.valueOf(likes + 1), text(liked, R.id.like_count_num));
        // Tapping the like on a post already liked takes the like back.
        click(liked.findViewById(R.id.like_count_layout));
        waitFor(() -> ResourcesUtils.getString(R.string.cancel_like_success).equals(ShadowToast.getTextOfLatestToast()), 10000);
        // A third opening checks that the server's count is back where it started.
        View unliked = row(forum().findViewById(R.id.recyclerview), R.id.forum_content_title, "Welcome to the health forum");
        assertEquals(String.valueOf(likes), text(unliked, R.id.like_count_num));
    }

    @Test
    public void aPostIsReadCommentedAndLikedAndTheSquareFollowsTheLike() throws Exception {
        // A second account writes the post, so the reader comments on and likes someone else's
        // post.
        postByAnother("13800000083", "Morning walks", "I walk 30 minutes every morning.", "13800000084");
        HealthForumActivity forum = forum();
        RecyclerView posts = forum.findViewById(R.id.recyclerview);
        click(row(posts, R.id.forum_content_title, "Morning walks"));
        PostDetailNewActivity post = next(forum, PostDetailNewActivity.class);
        TextView content = post.findViewById(R.id.post_detail_content_user);
        // The content fills in after the detail request returns, so the test waits before reading
        // it.
        waitFor(() -> content.getText().length() > 0, 10000);
        assertEquals("Morning walks", text(post, R.id.post_detail_title));
        assertEquals("I walk 30 minutes every morning.", content.getText().toString());

        // An empty comment is refused by the screen; a written one is stored.
        click(post.findViewById(R.id.release_comments_send));
        // The empty comment is refused without a server call, so the toast is there at once and
        // needs no wait.
        assertEquals(ResourcesUtils.getString(R.string.post_your_comments), ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.release_comments)).setText("Good idea, I will try it.");
        click(post.findViewById(R.id.release_comments_send));
        waitFor(() -> ResourcesUtils.getString(R.string.comment_success).equals(ShadowToast.getTextOfLatestToast()), 10000);

        click(post.findViewById(R.id.like_count_layout));
        // The new post starts with no likes, so after the server accepts the like the count reads
        // 1.
        waitFor(() -> "1".equals(text(post, R.id.like_count_num)), 10000);
        // The square's row follows the like (IsLikeBean).
        assertEquals("1", text(row(posts, R.id.forum_content_title, "Morning walks"), R.id.like_count_num));

        // Read again, the post shows the stored comment and like.
        PostDetailNewActivity again = open(PostDetailNewActivity.class, post.getIntent());
        // The reopened detail loads its comments from the server; comment rows show their text in
        // forum_content_title.
        View comment = row(again.findViewById(R.id.recyclerview), R.id.forum_content_title, "Good idea, I will try it.");
        // The comment row carries the name of the account that wrote it, the one that is signed
        // in.
        assertEquals("13800000084", text(comment, R.id.user_name));
        // article_count_num counts the one stored comment.
        assertEquals("1", text(again, R.id.article_count_num));
        assertEquals("1", text(again, R.id.like_count_num));
    }

    @Test
    public void aNewPostWithTwoPicturesIsUploadedAndShownWithThemAndEmptyFieldsAreRefused() throws Exception {
        signIn("13800000085");
        HealthForumActivity forum = forum();
        click(forum.findViewById(R.id.send_post));
        AddPostActivity add = next(forum, AddPostActivity.class);
        RecyclerView grid = add.findViewById(R.id.add_post_img_recycleview);
        // "+" opens PictureSelector's gallery; it hands back two pictures from the phone.
        click(HealthSteps.item(grid, v -> true));
        ShadowActivity.IntentForResult gallery = shadowOf(add).getNextStartedActivityForResult();
        // The gallery is started for a result, and receiveResult below hands the pictures back
        // through this same intent and request code.
        assertEquals(188, gallery.requestCode);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        List<byte[]> bytes = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            File f = new File(add.getCacheDir(), "walk" + i + ".png");
            // Each picture's bytes are kept so they can be compared with what the server serves
            // back later.
            bytes.add(("\u0089PNG picture " + i).getBytes(StandardCharsets.UTF_8));
            Files.write(f.toPath(), bytes.get(i - 1));
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setMimeType("image/png");
            picked.add(m);
        }
        // putIntentResult packs the picked list into the result intent in the form the screen
        // reads as PictureSelector's own answer.
        shadowOf(add).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Three cells: the two pictures and the add tile.
        assertEquals(3, grid.getAdapter().getItemCount());

        click(add.findViewById(R.id.add_post_ok));
        // The title is checked before the content, so with both fields empty the title toast is
        // the one shown.
        assertEquals(ResourcesUtils.getString(R.string.please_enter_a_title), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.post_title)).setText("Two pictures of my walk");
        click(add.findViewById(R.id.add_post_ok));
        assertEquals(ResourcesUtils.getString(R.string.please_enter_a_content), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.post_content)).setText("The park at seven.");
        click(add.findViewById(R.id.add_post_ok));
        // The screen finishes only after the upload and the post both succeed.
        waitFor(add::isFinishing, 10000);
        assertEquals(ResourcesUtils.getString(R.string.post_success), ShadowToast.getTextOfLatestToast());

        // The square lists it; its page shows both pictures, served back as they were uploaded.
        HealthForumActivity again = forum();
        click(row(again.findViewById(R.id.recyclerview), R.id.forum_content_title, "Two pictures of my walk"));
        PostDetailNewActivity post = next(again, PostDetailNewActivity.class);
        RecyclerView images = post.findViewById(R.id.post_img_attachList);
        // The detail's picture list fills in after it loads, so the test waits for both pictures.
        waitFor(() -> images.getAdapter().getItemCount() == 2, 10000);
        for (int i = 0; i < 2; i++) {
            PostDetailBean.ImgBean img = (PostDetailBean.ImgBean) ((BaseQuickAdapter<?, ?>) images.getAdapter()).getData().get(i);
            // Picture URLs come back as paths relative to APP_HOST_NAME; the bytes must match the
            // uploads in the same order.
            try (InputStream in = new URL(UrlApi.APP_HOST_NAME + img.getImg_url()).openStream()) {
                assertArrayEquals(bytes.get(i), in.readAllBytes());
            }
        }
    }

    @Test
    public void myProfilePostsAndCommentsAreShownAndARejectedPostIsEditedAndSentAgain() throws Exception {
        String me = signIn("13800000086").user_id;
        PostDetailModel model = PostDetailModel.newInstance();
        // addPost's data is read as a map holding the new post's numeric id.
        Map<?, ?> diary = (Map<?, ?>) AppTestSupport.await(model.addPost("0", me, "My sleep diary", "Eight hours.", new ArrayList<>())).data;
        // Number.longValue formats the id as a whole number, whatever numeric type the parsed data
        // uses.
        String diaryId = String.valueOf(((Number) diary.get("id")).longValue());
        assertEquals(200, AppTestSupport.await(model.sendMyComments(diaryId, diaryId, me, "Slept well again.")).code);
        // The server's review rejects a post that advertises (is_check 2); this one has a picture.
        Map<?, ?> picture = (Map<?, ?>) AppTestSupport.await(model.uploadImage(MultipartBody.Part.createFormData("file", "band.png",
                RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3})))).data;
        // The image_path returned by the upload becomes the picture list of the post that follows.
        List<String> pictures = new ArrayList<>();
        pictures.add((String) picture.get("image_path"));
        // The id of this post is kept so the edited version can be read back from the server at
        // the end.
        Map<?, ?> bands = (Map<?, ?>) AppTestSupport.await(model.addPost("0", me, "Cheap bands", "advert: buy now", pictures)).data;

        HealthForumActivity forum = forum();
        TextView articles = forum.findViewById(R.id.article_count);
        // Both posts count, including the rejected one, and the count arrives with the user's data
        // from the server.
        waitFor(() -> "2".equals(articles.getText().toString()), 10000);
        assertEquals("13800000086", ((TextView) forum.findViewById(R.id.forum_user_name)).getText().toString());

        click(forum.findViewById(R.id.my_comments_view));
        MyCommentsActivity comments = next(forum, MyCommentsActivity.class);
        // The comment is listed under the title of the post it was written on.
        assertNotNull(row(comments.findViewById(R.id.recyclerview), R.id.content_title, "My sleep diary"));

        click(forum.findViewById(R.id.my_post_view));
        MyPostActivity mine = next(forum, MyPostActivity.class);
        RecyclerView list = mine.findViewById(R.id.recyclerview);
        // Tapping the rejected post in my posts opens it for editing.
        click(row(list, R.id.content_title, "Cheap bands"));
        EditPostActivity edit = next(mine, EditPostActivity.class);
        EditText title = edit.findViewById(R.id.post_title);
        // The edit screen fills the title asynchronously; overwriting it earlier could be undone
        // when the loaded post arrives.
        waitFor(() -> "Cheap bands".equals(title.getText().toString()), 10000);
        title.setText("Which band do you wear?");
        ((EditText) edit.findViewById(R.id.post_content)).setText("Mine measures ECG.");
        click(edit.findViewById(R.id.add_post_ok));
        waitFor(edit::isFinishing, 10000);
        // My posts shows the new title at once (IsEditBean); the server published the edit.
        assertNotNull(row(list, R.id.content_title, "Which band do you wear?"));
        // The square lists the post under its new title, so the server published the edit.
        assertNotNull(row(forum().findViewById(R.id.recyclerview), R.id.forum_content_title, "Which band do you wear?"));
        Map<?, ?> edited = (Map<?, ?>) AppTestSupport.await(model.getContentDetail(me, String.valueOf(((Number) bands.get("id")).longValue()))).data;
        // The edit keeps the uploaded picture: the detail's img list holds a single entry whose
        // img_url is the upload's path.
        assertEquals("[{img_url=" + pictures.get(0) + "}]", String.valueOf(edited.get("img")));
    }
}
