/*
 * Drives the app by hand inside Robolectric: one test method launches the launcher activity, then
 * loops over standard-input commands. Each command acts on whatever is on top: a showing popup of
 * the current activity, else the newest showing dialog, else the current activity. After each
 * command the session settles and dumps the screen. Robolectric only records the activities the
 * app starts, so settle collects those starts and start builds each one. The session keeps its own
 * back stack of controllers, with parallel deques of request codes and sent intents. finishTop
 * pops all three together and hands any awaited result to the activity beneath.
 */
package com.velsania.yuwan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velsania.yuwan.server.ApiServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part, and no more: starts the API server stand-in (unless yuwan.server is set), launches the
 * manifest's launcher activity and reads commands from standard input, printing the screen after each:
 * open ROUTE | click ID-NAME-or-TEXT | type ID-NAME TEXT | push JSON | back | dump | quit. Where the app
 * asks for an image and nothing answers, it answers as a gallery would.
 * Not a surefire test (its name doesn't match the test patterns).
 */
@RunWith(RobolectricTestRunner.class)
public class AppSession {
    /**
     * Static so AppTestBase can reach it too; it stays null when yuwan.server was already set, and
     * then nothing is stopped at the end.
     */
    static ApiServer server;

    /** Points the app at the stand-in; runs before the application is created (and any app class is loaded). */
    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("yuwan.server") == null) {
            server = ApiServer.start(0);
            System.setProperty("yuwan.server", server.baseUrl());
        }
    }

    Application app;
    /**
     * Back stack of controllers, newest at the head; push, peek and pop all work there, and
     * requestCodes and sentIntents move in step with it.
     */
    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Last toast text printed, so dump reports a toast only when the latest text changes; the same
     * text shown twice in a row prints once.
     */
    String lastToast;

    Activity current() {
        return stack.peek().get();
    }

    @Test
    public void session() throws Exception {
        System.out.println("API server: " + System.getProperty("yuwan.server"));
        app = RuntimeEnvironment.getApplication();
        // Request code -1 marks a start that awaits no result, so finishTop never delivers one for
        // it.
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        settle();
        dump();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            if (line.equals("quit")) break;
            try {
                // An unknown command prints the help and skips the settle and dump; a command that
                // throws is reported, and the screen is still settled and printed.
                if (!command(line)) {
                    System.out.println("? commands: open ROUTE | click ID-or-TEXT | type ID TEXT | push JSON | back | dump | quit");
                    continue;
                }
            } catch (Throwable t) {
                System.out.println("! " + t);
            }
            settle();
            dump();
        }
        if (server != null) server.stop();
    }

    boolean command(String line) {
        // Everything after the first space, trimmed; empty when the line has no space. E.g. "type
        // content 说得 好" gives "content 说得 好", which type splits at its first space into the id
        // "content" and the text "说得 好".
        String arg = line.indexOf(' ') > 0 ? line.substring(line.indexOf(' ') + 1).trim() : "";
        // Looked up before the command runs, so a click or type reaches the popup or dialog on top
        // rather than the activity under it.
        View root = topRoot();
        if (line.startsWith("open ")) {
            // Robolectric only records this implicit intent; the next settle resolves the route
            // through the manifest and builds the activity.
            current().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)));
        } else if (line.startsWith("click ")) {
            View v = byId(root, arg);
            if (v == null) v = byText(root, arg);
            if (v == null) System.out.println("no view '" + arg + "'");
            else if (!clickUp(v)) System.out.println("'" + arg + "' is not clickable");
        } else if (line.startsWith("type ")) {
            int sp = arg.indexOf(' ');
            View v = byId(root, sp < 0 ? arg : arg.substring(0, sp));
            if (v instanceof TextView) {
                // typed in and left, as a user does: a field that checks on losing focus (e.g. a number wheel's) takes it
                v.requestFocus();
                ((TextView) v).setText(sp < 0 ? "" : arg.substring(sp + 1));
                v.clearFocus();
            } else System.out.println("no text field '" + arg + "'");
        } else if (line.startsWith("push ")) {
            // what the push service sends when its notification is opened
            app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())
                    .setPackage(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", arg));
        } else if (line.equals("back")) {
            Dialog d = topDialog();
            // Closes in the order a user sees things: a popup first, then the top dialog, then the
            // activity; settle then notices a finishing activity and pops it.
            if (topPopup() != null) topPopup().dismiss();
            else if (d != null) d.onBackPressed();
            else current().onBackPressed();
        } else {
            // "dump" counts as known and does nothing here, because the caller dumps after every
            // known command.
            return line.equals("dump");
        }
        return true;
    }

    /** Runs the main looper until network answers and started activities have come in. */
    void settle() throws Exception {
        // Twelve rounds, each moving the looper clock 100 ms and sleeping 40 ms of real time so
        // answers from network threads can be posted: about 1.2 s of looper time in all.
        for (int round = 0; round < 12; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
            // every start is recorded, newest last; several in one step (e.g. a push's home and link) open in order
            Deque<ShadowActivity.IntentForResult> started = new ArrayDeque<>();
            // Drains the current activity's record of starts; pushing each one reverses the order
            // in which they were taken, and the loop below walks from the head.
            for (ShadowActivity.IntentForResult r; (r = shadowOf(current()).getNextStartedActivityForResult()) != null; ) {
                started.push(r);
            }
            shadowOf(app).clearNextStartedActivities();
            // A start takes precedence: a finishing activity that started another is popped inside
            // start. When nothing was started, it is popped here, but only while something stays
            // beneath it.
            if (!started.isEmpty()) {
                for (ShadowActivity.IntentForResult r : started) start(r.intent, r.requestCode);
            } else if (current().isFinishing() && stack.size() > 1) {
                finishTop();
            }
        }
    }

    final Deque<Integer> requestCodes = new ArrayDeque<>();
    /** The intents as sent: a result is matched to its request by them (the started copy gains a component). */
    final Deque<Intent> sentIntents = new ArrayDeque<>();

    void start(Intent intent, int requestCode) {
        // An explicit component is used as is; otherwise the manifest is asked, as for a route
        // opened with "open".
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            // Applies only to an image request that awaits a result and that no activity in the
            // manifest handles.
            if (ri == null && requestCode >= 0 && intent.getType() != null && intent.getType().startsWith("image/")) {
                // a gallery's answer: a content URI of a small placeholder picture
                Uri picked = Uri.parse("content://media/external/images/media/1");
                // Reading the picked URI through the content resolver then yields the image.png
                // test resource.
                shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> getClass().getResourceAsStream("/image.png"));
                // The result goes straight to the requesting activity; nothing is pushed, so the
                // stack is unchanged.
                shadowOf(current()).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(picked));
                return;
            }
            if (ri == null) {
                System.out.println("no activity for " + intent.getData());
                return;
            }
            name = ri.activityInfo.name;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name, true, getClass().getClassLoader());
            // The caller stays on the stack, paused and stopped, until finishTop resumes it; a
            // caller that is already finishing is popped first instead, delivering any result it
            // owes.
            if (!stack.isEmpty() && !current().isFinishing()) stack.peek().pause().stop();
            else if (!stack.isEmpty()) finishTop();
            // The activity gets a copy of the intent, so the one kept in sentIntents stays as sent
            // and still matches the request in receiveResult.
            stack.push(Robolectric.buildActivity(cls, new Intent(intent)).setup());
            requestCodes.push(requestCode);
            sentIntents.push(intent);
        } catch (Throwable t) {
            System.out.println("! could not start " + name + ": " + t);
            t.printStackTrace(System.out);
        }
    }

    void finishTop() {
        ActivityController<? extends Activity> top = stack.pop();
        int code = requestCodes.pop();
        Intent sent = sentIntents.pop();
        Activity done = top.get();
        top.pause().stop().destroy();
        if (stack.isEmpty()) return;
        Activity prev = current();
        // Only a request code of 0 or above has someone waiting for the result.
        if (code >= 0) {
            shadowOf(prev).receiveResult(sent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
        stack.peek().start().resume();
    }

    /** The dialog shown last that is still showing (a closed progress dialog may hide one beneath it), or null. */
    static Dialog topDialog() {
        // Robolectric keeps every dialog ever shown, newest last; walking backwards finds the
        // newest one still showing.
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    /** A popup window (e.g. of a toolbar menu) showing over the current activity, or null. */
    android.widget.PopupWindow topPopup() {
        android.widget.PopupWindow p = shadowOf(app).getLatestPopupWindow();
        // Only Robolectric's latest popup is checked, and only when its views belong to the
        // current activity, so a popup left by an activity lower in the stack is ignored.
        return p != null && p.isShowing() && p.getContentView().getContext() == current() ? p : null;
    }

    View topRoot() {
        android.widget.PopupWindow p = topPopup();
        if (p != null) return p.getContentView();
        Dialog d = topDialog();
        if (d != null && d.getWindow() != null) return d.getWindow().getDecorView();
        return current().getWindow().getDecorView();
    }

    View byId(View root, String name) {
        // getIdentifier gives 0 for an unknown name; the app's ids are tried before the
        // platform's.
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) id = app.getResources().getIdentifier(name, "id", "android"); // e.g. a dialog's button1
        return id == 0 ? null : root.findViewById(id);
    }

    static View byText(View v, String text) {
        // Depth first, in child order: the first shown text view whose whole text equals the
        // argument wins; contentEquals compares styled text by its characters.
        if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = byText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static boolean clickUp(View v) {
        // Clicks the nearest clickable view from this one up through its parents, as a tap on a
        // label inside a clickable row would; returns false when none up to the root is clickable.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable()) return p.performClick();
        }
        return false;
    }

    void dump() {
        System.out.println("== " + current().getClass().getSimpleName()
                + (current().getIntent().getData() != null ? " " + current().getIntent().getData() : ""));
        dump(current().getWindow().getDecorView());
        Dialog d = topDialog();
        if (d != null && d.getWindow() != null) {
            System.out.println("-- dialog");
            dump(d.getWindow().getDecorView());
        }
        android.widget.PopupWindow p = topPopup();
        if (p != null) {
            System.out.println("-- popup");
            dump(p.getContentView());
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("-- toast: " + toast);
        lastToast = toast;
        System.out.println("==");
        System.out.flush();
    }

    void dump(View v) {
        // A hidden view is skipped together with all its children.
        if (!v.isShown()) return;
        String id = idName(v);
        if (v instanceof EditText) {
            System.out.println("[" + id + ": " + ((EditText) v).getText() + "]" + (((EditText) v).getHint() != null ? " (" + ((EditText) v).getHint() + ")" : ""));
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // A text line shows the id to click it by: its own id when it is clickable, else its
            // parent's when the parent is clickable.
            String target = v.isClickable() ? id : clickableParent(v) ? idName((View) v.getParent()) : null;
            System.out.println(((TextView) v).getText() + (target != null ? "  <" + target + ">" : ""));
        } else if (v.isClickable() && !id.isEmpty() && !(v instanceof ViewGroup)) {
            System.out.println("<" + id + ">");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i));
        }
    }

    String idName(View v) {
        try {
            // A view without an id gives an empty name, as does an id missing from the resources,
            // for which getResourceEntryName throws.
            return v.getId() > 0 ? app.getResources().getResourceEntryName(v.getId()) : "";
        } catch (Exception e) {
            return "";
        }
    }

    static boolean clickableParent(View v) {
        return v.getParent() instanceof View && ((View) v.getParent()).isClickable();
    }
}
