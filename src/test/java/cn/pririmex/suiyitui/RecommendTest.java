/*
 * These Robolectric tests drive the candidate recommendation flow against a StubServer. They cover
 * the old form opened from a job row, the new form opened from a job detail with its resume upload
 * through the image picker, and the user's own recommendation list with its tabs, paging and
 * detail screen. The static helpers fill and send a form the way a user would: type, pick, refused
 * and sent. The tests then read server.core to check what the app posted and to change what it
 * will answer. Several tests hold the server's lock so replies arrive only after a screen has been
 * left.
 */
package cn.pririmex.suiyitui;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.pririmex.suiyitui.activity.MainActivity;
import cn.pririmex.suiyitui.fragment.ImmediateRecommendFragment;
import cn.pririmex.suiyitui.fragment.ImmediateRecommendFragment2;
import cn.pririmex.suiyitui.fragment.JobTopFragment;
import cn.pririmex.suiyitui.fragment.MyJobDetailsFragment;
import cn.pririmex.suiyitui.fragment.MyRecommendDetailsFragment;
import cn.pririmex.suiyitui.fragment.MyRecommendFragment;
import cn.pririmex.suiyitui.ui.pulltorefresh.PullToRefreshScrollView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.JsonPrimitive;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;

import stubserver.CoreApi;
import stubserver.StubServer;

import static cn.pririmex.suiyitui.HomeJobsTest.home;
import static cn.pririmex.suiyitui.HomeJobsTest.jobList;
import static cn.pririmex.suiyitui.HomeJobsTest.openJob;
import static cn.pririmex.suiyitui.HomeJobsTest.rows;
import static cn.pririmex.suiyitui.HomeJobsTest.shown;
import static cn.pririmex.suiyitui.HomeJobsTest.str;
import static cn.pririmex.suiyitui.HomeJobsTest.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recommending a candidate with the old and the new form, and the user's recommendations. */
public class RecommendTest extends AppTestBase {

    /** Taps the row's picker field, turns the bottom dialog's wheel to the position and confirms. */
    static void pick(MainActivity main, View form, int field, int position) {
        // Opening the picker shows a bottom dialog fragment under the tag "bottom_dialog"; if the
        // tap did not open it, findFragmentByTag returns null and the next line throws a
        // NullPointerException.
        click(form.findViewById(field));
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("bottom_dialog");
        ((WheelPicker) dialog.getView().findViewById(R.id.picker)).setSelectedItemPosition(position);
        // The chosen value only reaches the form on confirm; turning the wheel alone leaves the
        // field unchanged.
        click(dialog.getView().findViewById(R.id.btn_sure));
    }

    /**
     * Kept as a local name so the tests here can call text unqualified alongside the other
     * helpers.
     */
    static String text(View v, int id) {
        return HomeJobsTest.text(v, id);
    }

    /**
     * Sets the text directly without key events, so the form sees the value only when it reads the
     * field on send.
     */
    static void type(View form, int field, String value) {
        ((TextView) form.findViewById(field)).setText(value);
    }

    /** Sends the form and expects the toast of the string. */
    static void refused(View form, int message) {
        // Each call sends once and compares the current toast at once, so the check must fail
        // locally without a server round trip.
        click(form.findViewById(R.id.btn_recommend));
        assertEquals(str(message), toast());
    }

    /** Sends the form; the success toast shows and Mine's recommendations list the candidate first. */
    static void sent(MainActivity main, View form, String name) {
        click(form.findViewById(R.id.btn_recommend));
        // Waits for the success toast; after it the app switches to Mine, and the list lookup
        // below expects MyRecommendFragment in mine_frameLayout.
        waitFor("success", () -> str(R.string.recommend_success).equals(toast()));
        ListView list = (ListView) shown(main, R.id.mine_frameLayout, MyRecommendFragment.class)
                .getView().findViewById(R.id.listView_recommend);
        // The newest candidate is expected at row 0, so this only passes if the list is ordered
        // newest first and has reloaded after the send.
        waitFor("new candidate listed", () -> list.getAdapter().getCount() > 0
                && name.equals(text(rows(list).get(0), R.id.item_recommend_name)));
    }

    CoreApi.Candidate stored(String name) {
        // Takes the first candidate with that exact name; get() throws NoSuchElementException when
        // the form never reached the server.
        return server.core.candidates.stream().filter(c -> name.equals(c.name)).findFirst().get();
    }

    @Test
    public void oldFormChecksEachRowPicksValuesAndStoresTheCandidate() {
        // login() with no arguments signs in the user the server stores as userId 101, as the
        // assertion below shows.
        MainActivity main = login();
        home(main);
        ListView list = jobList(main);
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.job_recommend));
        View form = shown(main, R.id.job_frameLayout, ImmediateRecommendFragment.class).getView();
        // this company picks the department from its list
        waitFor("department list", () -> form.findViewById(R.id.tv_immediate_recommend_dep).getVisibility() == View.VISIBLE);
        // When the department comes from a list, the free-text department field is hidden; the
        // second test checks the opposite case.
        assertEquals(View.GONE, form.findViewById(R.id.immediate_recommend_department).getVisibility());
        assertEquals("生产操作员", text(form, R.id.immediate_recommend_jobName));
        assertEquals("生产部", text(form, R.id.tv_immediate_recommend_dep));
        assertEquals("初中及以下", text(form, R.id.immediate_recommend_education));

        // The refusals show the check order: presence of name, sex, ID card, phone and relation
        // first, then the ID card format, then the phone format, then the quit answer.
        refused(form, R.string.please_input_user_name);
        type(form, R.id.immediate_recommend_name, "王小明");
        refused(form, R.string.please_input_sex);
        // Position 1 on the sex wheel shows "woman" but is stored as sex "0"; the second test
        // picks position 0 and gets "1".
        pick(main, form, R.id.immediate_recommend_sex, 1);
        assertEquals(str(R.string.woman), text(form, R.id.immediate_recommend_sex));
        refused(form, R.string.please_input_certificate);
        type(form, R.id.immediate_recommend_identityCard, "12345");
        refused(form, R.string.please_input_telephone);
        type(form, R.id.immediate_recommend_phone, "1391234");
        refused(form, R.string.please_input_recommend_relationship);
        pick(main, form, R.id.immediate_recommend_relation, 2);
        refused(form, R.string.please_input_correct_certificate);
        // A lowercase final x is accepted and stored upper-cased, "11010119950506123X" below.
        type(form, R.id.immediate_recommend_identityCard, "11010119950506123x");
        refused(form, R.string.please_input_correct_telephone);
        type(form, R.id.immediate_recommend_phone, "13912345678");
        refused(form, R.string.please_select_quit);
        // Quit position 0 shows "是" and is stored as errorquit "1"; position 1 stores "0".
        pick(main, form, R.id.immediate_recommend_quit, 0);
        // Stored codes are wheel position plus one: education position 3 ("本科") becomes eduId "4",
        // relation position 2 ("亲戚") becomes relationId "3".
        pick(main, form, R.id.immediate_recommend_education, 3);
        pick(main, form, R.id.tv_immediate_recommend_dep, 2);
        assertEquals(Arrays.asList("亲戚", "是", "本科", "品质部"), Arrays.asList(
                text(form, R.id.immediate_recommend_relation), text(form, R.id.immediate_recommend_quit),
                text(form, R.id.immediate_recommend_education), text(form, R.id.tv_immediate_recommend_dep)));

        sent(main, form, "王小明");
        CoreApi.Candidate c = stored("王小明");
        // jobId 1 is the first job row tapped above; the department is stored as the picked text,
        // not as a code.
        assertEquals(Arrays.asList(1, 101, "0", "4", "11010119950506123X", "13912345678", "3", "品质部", "1",
                CoreApi.STATUS_RECOM), Arrays.asList(c.jobId, c.userId, c.sex, c.eduId, c.cardId, c.phone,
                c.relationId, c.dept, c.errorquit, c.status));
    }

    @Test
    public void typedDepartmentTilesPerCompanyAndServerRefusalsShowTheirMessage() {
        // Signs in a second company's user, stored as userId 201, whose home and form differ from
        // the first.
        MainActivity main = login("demo", "B00001", "654321");
        View home = home(main).getView();
        // this company's buttons have no overtime tile
        assertEquals(View.GONE, home.findViewById(R.id.home_overtime).getVisibility());
        for (int tile : new int[]{R.id.home_recommend, R.id.home_raffle, R.id.home_exchange, R.id.home_consult}) {
            assertEquals(View.VISIBLE, home.findViewById(tile).getVisibility());
        }
        click(home.findViewById(R.id.home_recommend));
        // jobList with a count waits until that many job rows are shown before the row taps below.
        ListView list = jobList(main, 3);

        // a job withdrawn since the list loaded: the recommend parameters are refused
        server.core.jobs.remove(server.core.job(15));
        click(list.getAdapter().getView(2, null, list).findViewById(R.id.job_recommend));
        waitFor("refusal", () -> "职位不存在".equals(toast()));
        // On that refusal the app stays on the job list instead of opening the form.
        assertTrue(fragmentIn(main, R.id.job_frameLayout) instanceof JobTopFragment);

        click(list.getAdapter().getView(0, null, list).findViewById(R.id.job_recommend));
        View form = shown(main, R.id.job_frameLayout, ImmediateRecommendFragment.class).getView();
        // This company has no department list, so the free-text field shows and is prefilled with
        // the job's department.
        assertEquals(View.VISIBLE, form.findViewById(R.id.immediate_recommend_department).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.tv_immediate_recommend_dep).getVisibility());
        assertEquals("机加工部", text(form, R.id.immediate_recommend_department));
        type(form, R.id.immediate_recommend_name, "周七");
        pick(main, form, R.id.immediate_recommend_sex, 0);
        pick(main, form, R.id.immediate_recommend_relation, 0);
        pick(main, form, R.id.immediate_recommend_quit, 1);
        type(form, R.id.immediate_recommend_phone, "13700000000");
        type(form, R.id.immediate_recommend_department, "质检部");
        // an ID card already recommended for this job
        type(form, R.id.immediate_recommend_identityCard, "320503199007183452");
        // The candidate count is taken before sending so the refusal can be shown to store
        // nothing.
        int before = server.core.candidates.size();
        click(form.findViewById(R.id.btn_recommend));
        waitFor("refusal", () -> "该候选人已被推荐过此职位".equals(toast()));
        assertEquals(before, server.core.candidates.size());
        // The form stays open after the server's refusal, so changing the ID card and sending
        // again works on the same view.
        assertTrue(fragmentIn(main, R.id.job_frameLayout) instanceof ImmediateRecommendFragment);

        type(form, R.id.immediate_recommend_identityCard, "320503199912120011");
        sent(main, form, "周七");
        CoreApi.Candidate c = stored("周七");
        // jobId 13 is the first row of this company's list; sex position 0 stores "1" and quit
        // position 1 stores "0".
        assertEquals(Arrays.asList(13, 201, "1", "质检部", "0"), Arrays.asList(c.jobId, c.userId, c.sex, c.dept, c.errorquit));
    }

    @Test
    public void newFormAsksForItsExtraFieldsUploadsTheResumeAndStoresTheCandidate() throws Exception {
        // Writes one decoded picture as resume.png in external Pictures so the image picker's grid
        // has exactly one item, as asserted below.
        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File png = new File(pictures, "resume.png");
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg=="));
        MainActivity main = login();
        home(main);
        ListView list = jobList(main);
        View detail = openJob(main, list, 1, R.id.job_frameLayout, "设备维修技术员");
        click(detail.findViewById(R.id.btn_recommend));
        View form = shown(main, R.id.job_frameLayout, ImmediateRecommendFragment2.class).getView();
        waitFor("department list", () -> form.findViewById(R.id.tv_immediate_recommend_dep).getVisibility() == View.VISIBLE);
        // The row showing the uploaded resume stays hidden until an upload succeeds.
        assertEquals(View.GONE, form.findViewById(R.id.ll_immediate_recommend_upload1).getVisibility());

        refused(form, R.string.please_upload_resume);
        click(form.findViewById(R.id.immediate_recommend_upload));
        // Robolectric records the started picker instead of running it, so the grid activity is
        // built here from the same intent.
        ShadowActivity.IntentForResult pickImage = shadowOf(main).getNextStartedActivityForResult();
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pickImage.intent).setup().get();
        GridView cells = (GridView) grid.getWindow().getDecorView().findViewWithTag("grid");
        assertEquals(1, cells.getAdapter().getCount());
        // Tapping the only cell sets the grid's result; it reaches the form only once
        // receiveResult hands it to the main activity.
        cells.performItemClick(cells.getAdapter().getView(0, null, cells), 0, 0);
        shadowOf(main).receiveResult(pickImage.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        // The form uploads the picked file and marks the row "已上传" only after the server accepts
        // it.
        waitFor("upload", () -> "已上传".equals(text(form, R.id.immediate_recommend_upload)));
        assertEquals(str(R.string.upload_success), toast());
        // a tap on an uploaded resume previews it
        click(form.findViewById(R.id.immediate_recommend_upload));
        // Once a resume is uploaded the same tap opens the preview activity instead of the picker.
        Intent preview = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ImagePreviewDelActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(png.getAbsolutePath(), ((ImageItem) ((ArrayList<?>) preview.getSerializableExtra("extra_image_items")).get(0)).path);

        // The new form's extra fields are checked before the shared ones: position, email,
        // birthday, reason, major and school, then education and relation.
        refused(form, R.string.please_input_postion);
        type(form, R.id.immediate_recommend_postion, "维修组长");
        refused(form, R.string.please_input_email);
        type(form, R.id.immediate_recommend_email, "li@example.com");
        refused(form, R.string.please_input_birthday);
        click(form.findViewById(R.id.immediate_recommend_birthday));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 4 is May and the form shows "1995-5-6",
        // without zero padding.
        date.updateDate(1995, 4, 6);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1995-5-6", text(form, R.id.immediate_recommend_birthday));
        refused(form, R.string.please_input_recommend_reason);
        type(form, R.id.immediate_recommend_reason, "经验丰富");
        refused(form, R.string.please_input_major);
        type(form, R.id.immediate_recommend_major, "机电一体化");
        refused(form, R.string.please_input_school);
        type(form, R.id.immediate_recommend_school, "上海电机学院");
        // Name and sex are filled before the next send, so their refusals are not seen in this
        // test.
        type(form, R.id.immediate_recommend_name, "李四");
        pick(main, form, R.id.immediate_recommend_sex, 0);
        refused(form, R.string.please_input_education);
        pick(main, form, R.id.immediate_recommend_education, 2);
        type(form, R.id.immediate_recommend_identityCard, "310101199505061234");
        type(form, R.id.immediate_recommend_phone, "13612345678");
        refused(form, R.string.please_input_recommend_relationship);
        pick(main, form, R.id.immediate_recommend_relation, 3);
        pick(main, form, R.id.tv_immediate_recommend_dep, 1);
        pick(main, form, R.id.immediate_recommend_quit, 1);

        sent(main, form, "李四");
        CoreApi.Candidate c = stored("李四");
        // Codes follow the same rules as the old form: sex position 0 gives "1", education 2 gives
        // "3", relation 3 gives "4", department position 1 gives "设备部", quit 1 gives "0".
        assertEquals(Arrays.asList(2, "1", "3", "4", "设备部", "0", "上海电机学院", "机电一体化", "维修组长", "经验丰富",
                "1995-5-6", "li@example.com"), Arrays.asList(c.jobId, c.sex, c.eduId, c.relationId, c.dept, c.errorquit,
                c.school, c.professional, c.position, c.reason, c.birthDay, c.email));
        // the resume link is the upload the server serves
        assertTrue(c.record, c.record.endsWith(server.core.uploads.get(0)));
        // Reading a byte from the link proves the server really serves the uploaded file at that
        // address.
        try (InputStream in = new URL(c.record).openStream()) {
            assertTrue(in.read() >= 0);
        }
    }

    static void writeResumePicture() throws Exception {
        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Writes the same picture file as the resume test, for tests that only need the grid to
        // hold one item.
        Files.write(new File(pictures, "resume.png").toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg=="));
    }

    /** Taps the resume row and picks the grid's first picture; running the result hands it to the form. */
    static Runnable pickFirstPicture(MainActivity main, View form) {
        click(form.findViewById(R.id.immediate_recommend_upload));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).setup().get();
        GridView cells = (GridView) grid.getWindow().getDecorView().findViewWithTag("grid");
        cells.performItemClick(cells.getAdapter().getView(0, null, cells), 0, 0);
        // Returning the delivery as a Runnable lets the caller choose when the form receives the
        // picture, for example inside the server lock in formsLeftWhileSendingStayClosed.
        return () -> shadowOf(main).receiveResult(pick.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
    }

    @Test
    public void aRejectedResumeUploadCanBePickedAgain() throws Exception {
        writeResumePicture();
        // the server refuses the upload, as it refuses an empty file
        server.route("candidate/imageUpload", r -> StubServer.reply("0", "图片上传失败", new JsonPrimitive("")));
        MainActivity main = login();
        home(main);
        View detail = openJob(main, jobList(main), 1, R.id.job_frameLayout, "设备维修技术员");
        click(detail.findViewById(R.id.btn_recommend));
        View form = shown(main, R.id.job_frameLayout, ImmediateRecommendFragment2.class).getView();
        // The result is delivered at once, so the refused upload happens while the form is still
        // open.
        pickFirstPicture(main, form).run();
        waitFor("refusal", () -> "图片上传失败".equals(toast()));
        // the slot is still empty: a tap picks a resume again
        click(form.findViewById(R.id.immediate_recommend_upload));
        assertEquals(ImageGridActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * Runs the steps that open the screen while the stand-in server holds the replies (it answers under its lock),
     * goes back, then lets the late replies reach the screen left.
     */
    void leaveBeforeReplies(MainActivity main, int container, Class<?> screen, Runnable open) {
        // repliesQueued is called before taking the lock and again after it is released, around
        // the steps that must run while replies are held.
        repliesQueued();
        synchronized (server) {
            open.run();
            idle();
            // Checks that the screen did open before going back, so the test really leaves it with
            // replies pending.
            assertTrue(screen.isInstance(fragmentIn(main, container)));
            main.onBackPressed();
            idle();
        }
        repliesQueued();
        // The held replies are processed here, after the screen was left; a late reply that
        // reopened or changed the screen would break the caller's next assertion.
        idle();
    }

    @Test
    public void screensLeftBeforeTheirRepliesArriveStayClosed() {
        MainActivity main = login();
        home(main);
        ListView list = jobList(main);
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.job_recommend));
        // The tap above already opened the form, so nothing more is run; its own loading replies
        // are the ones held back.
        leaveBeforeReplies(main, R.id.job_frameLayout, ImmediateRecommendFragment.class, () -> { });
        View detail = openJob(main, jobList(main, 10), 1, R.id.job_frameLayout, "设备维修技术员");
        // Here the tap on the detail's recommend button runs under the lock, so the reply that
        // would open the new form arrives after the detail was left.
        leaveBeforeReplies(main, R.id.job_frameLayout, MyJobDetailsFragment.class,
                () -> click(detail.findViewById(R.id.btn_recommend)));
        View detail2 = openJob(main, jobList(main, 10), 1, R.id.job_frameLayout, "设备维修技术员");
        click(detail2.findViewById(R.id.btn_recommend));
        // The new form is already open; its loading replies are held while the test goes back to
        // the detail.
        leaveBeforeReplies(main, R.id.job_frameLayout, ImmediateRecommendFragment2.class, () -> { });
        // Going back from the new form must land on the job detail, not on a form reopened by a
        // late reply.
        assertTrue(fragmentIn(main, R.id.job_frameLayout) instanceof MyJobDetailsFragment);

        click(main, R.id.home_homepage);
        click(home(main).getView().findViewById(R.id.rl_recommend));
        ListView mine = (ListView) shown(main, R.id.home_frameLayout, MyRecommendFragment.class)
                .getView().findViewById(R.id.listView_recommend);
        waitRows(mine, 10);
        // Tapping the third row opens the detail while its data is held; going back must leave the
        // list showing.
        leaveBeforeReplies(main, R.id.home_frameLayout, MyRecommendDetailsFragment.class,
                () -> mine.performItemClick(rows(mine).get(2), 2, 2));
        assertTrue(fragmentIn(main, R.id.home_frameLayout) instanceof MyRecommendFragment);
    }

    @Test
    public void formsLeftWhileSendingStayClosed() throws Exception {
        writeResumePicture();
        MainActivity main = login();
        home(main);
        ListView list = jobList(main);
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.job_recommend));
        View form = shown(main, R.id.job_frameLayout, ImmediateRecommendFragment.class).getView();
        type(form, R.id.immediate_recommend_name, "王小明");
        pick(main, form, R.id.immediate_recommend_sex, 1);
        type(form, R.id.immediate_recommend_identityCard, "11010119950506123x");
        type(form, R.id.immediate_recommend_phone, "13912345678");
        pick(main, form, R.id.immediate_recommend_relation, 2);
        pick(main, form, R.id.immediate_recommend_quit, 0);
        // The send runs under the lock, so the success reply arrives after the old form was left.
        leaveBeforeReplies(main, R.id.job_frameLayout, ImmediateRecommendFragment.class,
                () -> click(form.findViewById(R.id.btn_recommend)));
        // The candidate is still stored on the server with status STATUS_RECOM, even though the
        // form was gone when the reply came back.
        assertEquals(CoreApi.STATUS_RECOM, stored("王小明").status);

        View detail = openJob(main, jobList(main, 10), 1, R.id.job_frameLayout, "设备维修技术员");
        click(detail.findViewById(R.id.btn_recommend));
        View form2 = shown(main, R.id.job_frameLayout, ImmediateRecommendFragment2.class).getView();
        // The picked picture is delivered inside the lock, so the upload reply comes back after
        // the new form was left.
        leaveBeforeReplies(main, R.id.job_frameLayout, ImmediateRecommendFragment2.class, pickFirstPicture(main, form2));
        // The server still keeps exactly one upload, the one sent before leaving.
        assertEquals(1, server.core.uploads.size());
    }

    @Test
    public void myRecommendationsAskAgainForAPageThatFailedAndAFailedTabShowsNoRows() {
        MainActivity main = login();
        click(home(main).getView().findViewById(R.id.rl_recommend));
        View mine = shown(main, R.id.home_frameLayout, MyRecommendFragment.class).getView();
        ListView list = (ListView) mine.findViewById(R.id.listView_recommend);
        PullToRefreshScrollView pull = (PullToRefreshScrollView) mine.findViewById(R.id.pullScroll);
        // The first page holds 10 of the 11 recommendations, so one more is left for the next
        // page.
        waitRows(list, 10);
        serverReachable(false);
        // setRefreshing starts a refresh that asks for the next page; with the server unreachable
        // that request fails.
        pull.setRefreshing(false);
        repliesQueued();
        idle();
        serverReachable(true);
        pull.setRefreshing(false);
        // The retry must ask for the same page again: 10 + 1 = 11 rows, the eleventh being "孙磊". A
        // skipped page would leave the count at 10.
        waitRows(list, 11);
        assertEquals("孙磊", text(rows(list).get(10), R.id.item_recommend_name));

        // another tab whose list does not come: no row of the first tab is left to tap
        serverReachable(false);
        mine.findViewById(R.id.ll_interview).performClick();
        // Switching tabs while unreachable clears the list, so no row from the first tab can be
        // tapped under the wrong tab.
        assertEquals(0, list.getCount());
    }

    /**
     * Collects one text field from each shown row, in row order, for the tab assertions below.
     */
    static List<String> column(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            out.add(text(row, id));
        }
        return out;
    }

    @Test
    public void myRecommendationsListEachStageWithPagingAndOpenTheDetail() {
        // A fixed current time makes the detail's age stable: born 1997-9-8 and now 2025-07-01
        // gives 2025 - 1997 = 28, minus one because the birthday has not come yet, so 27.
        server.core.fixedNow = LocalDateTime.of(2025, 7, 1, 9, 0);
        // The resume link points at a file the test server serves on its own port, so the detail's
        // view intent can be checked against it exactly.
        String resume = "http://127.0.0.1:" + server.port() + "/upload/images/banner1.png";
        server.core.candidate(3).record = resume;
        MainActivity main = login();
        click(home(main).getView().findViewById(R.id.rl_recommend));
        View mine = shown(main, R.id.home_frameLayout, MyRecommendFragment.class).getView();
        ListView list = (ListView) mine.findViewById(R.id.listView_recommend);
        waitRows(list, 10);
        // Tab counts are cumulative stages: 11 recommended, 8 reached interview, 6 employed, 4
        // registered.
        assertEquals(Arrays.asList("11", "8", "6", "4"), Arrays.asList(text(mine, R.id.ll_recommend_num),
                text(mine, R.id.ll_interview_num), text(mine, R.id.ll_employ_num), text(mine, R.id.ll_register_num)));
        ((PullToRefreshScrollView) mine.findViewById(R.id.pullScroll)).setRefreshing(false);
        // The refresh asks for the second page, which holds the single eleventh row.
        waitRows(list, 11);
        assertEquals("孙磊", text(rows(list).get(10), R.id.item_recommend_name));

        click(mine.findViewById(R.id.ll_interview));
        waitRows(list, 8);
        // The interview tab shows every status past recommendation, so sets are compared because
        // the row order is not checked here.
        assertEquals(new HashSet<>(Arrays.asList("已录用", "未录用", "已入职", "未报到")),
                new HashSet<>(column(list, R.id.item_recommend_status)));
        click(mine.findViewById(R.id.ll_employ));
        waitRows(list, 6);
        assertEquals(new HashSet<>(Arrays.asList("已录用", "已入职", "未报到")),
                new HashSet<>(column(list, R.id.item_recommend_status)));
        click(mine.findViewById(R.id.ll_register));
        waitRows(list, 4);
        // Only the register tab checks order, with all four rows showing "已入职".
        assertEquals(Arrays.asList("郑凯", "吴芳", "周杰", "孙磊"), column(list, R.id.item_recommend_name));
        assertEquals(new HashSet<>(Arrays.asList("已入职")), new HashSet<>(column(list, R.id.item_recommend_status)));

        click(mine.findViewById(R.id.ll_recommend));
        // Returning to the first tab reloads only the first page of 10 rows.
        waitRows(list, 10);
        View row = rows(list).get(2);
        assertEquals(Arrays.asList("赵敏", "设备维修技术员", "2025-06-15", "已推荐"), Arrays.asList(
                text(row, R.id.item_recommend_name), text(row, R.id.item_recommend_job),
                text(row, R.id.item_recommend_date), text(row, R.id.item_recommend_status)));
        list.performItemClick(row, 2, 2);
        View d = shown(main, R.id.home_frameLayout, MyRecommendDetailsFragment.class).getView();
        waitFor("detail", () -> "赵敏".equals(text(d, R.id.recommend_detail_name)));
        // Each pair is a label view and its value view; they are joined as "label=value" so that
        // one list assertion covers both the label text and the value.
        int[][] rowsShown = {
                {R.id.tv_sex_special, R.id.recommend_detail_sex}, {R.id.tv_age, R.id.recommend_detail_age},
                {R.id.tv_education_special, R.id.recommend_detail_education},
                {R.id.tv_certification_special, R.id.recommend_detail_identityCard},
                {R.id.tv_telephone_special, R.id.recommend_detail_phone},
                {R.id.tv_recommend_relationship_special, R.id.recommend_detail_relation},
                {R.id.tv_intentional_department_special, R.id.recommend_detail_department},
                {R.id.tv_recommend_detail_school, R.id.recommend_detail_school},
                {R.id.tv_recommend_major_detail, R.id.recommend_detail_major},
                {R.id.tv_recommend_record_detail, R.id.recommend_detail_record},
                {R.id.tv_recommend_reason_detail, R.id.recommend_detail_reason},
                {R.id.tv_recommend_birthday_detail, R.id.recommend_detail_birthday},
                {R.id.tv_recommend_email_detail, R.id.recommend_detail_email},
                {R.id.tv_employee_position, R.id.recommend_detail_job}, {R.id.tv_status, R.id.recommend_detail_status},
                {R.id.tv_recommend_source, R.id.recommend_detail_source}, {R.id.tv_recommend_quit, R.id.recommend_detail_quit}};
        List<String> shownRows = new ArrayList<>();
        for (int[] r : rowsShown) {
            shownRows.add(text(d, r[0]) + "=" + text(d, r[1]));
        }
        // The resume value shows "查看" as a link text instead of the address, and the quit answer
        // "否" matches errorquit "0".
        assertEquals(Arrays.asList(str(R.string.sex_special) + "=女", str(R.string.age) + "=27",
                str(R.string.education_special) + "=大专", str(R.string.certification_special) + "=320102199709083456",
                str(R.string.telephone_special) + "=13800000003", str(R.string.recommend_relationship_special) + "=亲戚",
                str(R.string.intentional_department_special) + "=设备部", str(R.string.school) + "=上海电机学院",
                str(R.string.major) + "=机电一体化", str(R.string.resume) + "=查看",
                str(R.string.recommend_reason) + "=动手能力强", str(R.string.birthday) + "=1997-9-8",
                str(R.string.email) + "=zhaomin@example.com", str(R.string.employee_position) + "=设备维修技术员",
                str(R.string.status) + "=已推荐", str(R.string.recommend_source) + "=员工推荐",
                str(R.string.quit_error) + "=否"), shownRows);
        // The resume image row stays hidden; the resume opens through the link below.
        assertEquals(View.GONE, d.findViewById(R.id.ll_recommend_detail_record1).getVisibility());
        click(d.findViewById(R.id.recommend_detail_record));
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(resume, view.getDataString());
        assertEquals("image/*", view.getType());
    }
}
