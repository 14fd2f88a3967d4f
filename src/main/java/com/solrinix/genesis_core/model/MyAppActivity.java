/*
 * A base activity that screens extend to share hardware access, dialogs and server calls. Binding
 * must be called first: it stores the activity in context and contextActivity, builds the status
 * dialog, and posts the binding of the inner printer service and, if its package is installed, the
 * HK716 service, whose callbacks fill woyouService, myPrinter, cashBox, myLD and magCard. The
 * alert helpers FatalError, SuccessDialog, ErrorDialog and BlockDialog all reuse the single
 * dialogX, and StatusView and publishStatus drive the separate StatusDialog. Server work in
 * server_register and SuperLogin runs on the io scheduler, delivers results on the main thread,
 * and is tracked in disposables, which onDestroy clears. Volume-key presses open the camera
 * scanner, and its result reaches scanListener through mainLaunchActivity.
 */
package com.solrinix.genesis_core.model;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Html;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.hisense.pos.aidl.CashBox;
import com.hisense.pos.aidl.LD;
import com.hisense.pos.aidl.MagCard;
import com.hisense.pos.aidl.hk716Api;
import com.solrinix.genesis_core.R;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.HK716Defines;
import com.solrinix.genesis_core.control.MyPrinter;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.view.BoldDialog;
import com.solrinix.genesis_core.view.CameraScanner;
import com.sunmi.peripheral.printer.InnerLcdCallback;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.InnerResultCallback;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

public class MyAppActivity extends AppCompatActivity {
    /**
     * Filled by iniHK716 from the static HK716 handler, together with myLD and magCard. All three
     * stay null while that service is absent or unbound, and SetLCDText2Lines checks myLD before
     * using it.
     */
    public CashBox cashBox = null;
    public LD myLD = null;
    public MagCard magCard = null;
    /**
     * Built twice: once in Binding with whatever woyouService holds at that moment, and again in
     * innerPrinterCallback.onConnected with the connected service, which replaces the first
     * instance.
     */
    public MyPrinter myPrinter;
    /**
     * Stays null until innerPrinterCallback.onConnected stores the bound service. SetLCDText,
     * SetLCDText2Lines, SetLCDImage and OpenDrawer each do nothing on the printer side while it is
     * null.
     */
    public SunmiPrinterService woyouService;
    /**
     * Holds -99 until the background thread in onConnected reads the mode from the service.
     * Binding puts it back to -99, and a failure in that thread leaves it at -99.
     */
    public int SunmiPrinterMode = -99;
    /**
     * Both fields are set to this activity by Binding and are null before that. StatusView,
     * publishStatus, SuccessDialog and ErrorDialog check contextActivity and do nothing while it
     * is null.
     */
    Context context;
    Activity contextActivity;
    /**
     * The one alert dialog that every FatalError, SuccessDialog, ErrorDialog and BlockDialog
     * overload reuses. Each call sets a new content view and dismiss listener on the same
     * instance, so a second call replaces what an open alert shows. CloseDialogs dismisses it and
     * sets it back to null, so the next helper builds a fresh one.
     */
    protected BoldDialog dialogX;
    /**
     * Built lazily by loadStatus_Controls or publishStatus with the loader layout. MessageView is
     * the text view inside it and is reassigned each time the dialog is rebuilt.
     */
    protected BoldDialog StatusDialog = null;
    protected TextView MessageView;
    /**
     * CloseDialogs dismisses and clears this dialog in the same way as the other two.
     */
    protected BoldDialog msgDialog = null;
    /** The screen's running requests, disposed when it is destroyed. */
    protected final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The activity class that BlockDialog starts after a logout or a settings reset, with MODULE
     * and APPID extras. It is set by Binding, and when it is null only finish() runs.
     */
    protected Class LaunchPage;
    /**
     * The single receiver of scanner results. setOnScanListner replaces any earlier one, and while
     * it is null, scan results are dropped.
     */
    private ScanListener scanListener;
    /**
     * Result callback handed to printerInit, openDrawer and every MyPrinter. Each of its methods
     * has an empty body, so printer results and errors reported through it are discarded.
     */
    public final InnerResultCallback callback = new InnerResultCallback() {
        @Override
        public void onRunResult(boolean isSuccess) {
        }

        @Override
        public void onReturnString(String result) {
        }

        @Override
        public void onRaiseException(int code, String msg) {
        }

        @Override
        public void onPrintResult(int code, String msg) {
        }
    };
    /**
     * Registered while the field initialises, because an androidx result launcher must be
     * registered before the activity reaches STARTED. dispatchKeyEvent launches CameraScanner
     * through it, and the callback reads the returned extras "Text", "Format", "Status", "Message"
     * and "MSG".
     */
    final ActivityResultLauncher<Intent> mainLaunchActivity =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // Every value starts as the empty string, so the isEmpty checks below
                            // treat a missing key as "no value".
                            String ScanContent = "";
                            try {
                                if (result.getResultCode() == Activity.RESULT_OK) {
                                    Intent data = result.getData();
                                    if (data != null) {
                                        Bundle b = data.getExtras();
                                        String status = "";
                                        String msg = "";
                                        String ScanFormat = "";
                                        if (b != null) {
                                            if (b.containsKey("Text")) {
                                                ScanContent = b.getString("Text");

                                            }

                                            if (b.containsKey("Format")) {
                                                ScanFormat = b.getString("Format");
                                            }

                                            if (b.containsKey("Status")) {
                                                status = b.getString("Status");
                                            }

                                            if (b.containsKey("Message")) {
                                                msg = b.getString("Message");
                                            }

                                            // Read after "Message", so when both keys are present
                                            // the "MSG" value is the one shown.
                                            if (b.containsKey("MSG")) {
                                                msg = b.getString("MSG");
                                            }
                                        }

                                        // The listener fires only when both the text and the
                                        // format are non-empty. For example, Text="123" with no
                                        // Format key reaches no listener.
                                        if (!ScanFormat.isEmpty() && !ScanContent.isEmpty()) {
                                            if (scanListener != null) {
                                                scanListener.onScanCompleted(ScanContent, ScanFormat);
                                            }
                                        }
                                        // Independent of the scan branch, so a single result can
                                        // both deliver a scan and show a success dialog. For
                                        // example, Status="0" with Message="Saved" shows
                                        // SuccessDialog("Saved"), while Status="1" shows nothing.
                                        if ("0".equalsIgnoreCase(status) && !msg.isEmpty()) {
                                            SuccessDialog(msg);
                                        }
                                    }
                                }
                            } catch (Exception ex) {

                            }
                        }
                    });
    /**
     * LCD callback passed to every sendLCD call. Its result method is empty, so LCD outcomes are
     * ignored.
     */
    protected final InnerLcdCallback myLCD = new InnerLcdCallback() {
        @Override
        public void onRunResult(boolean isSuccess) {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    };
    /**
     * Connection to the HK716 service. The handler it stores is static on HK716Defines, so it is
     * shared beyond this activity instance.
     */
    private final ServiceConnection connHK716 = new ServiceConnection() {
        /** * Called when a connection to the Service has been established, with * the {@link IBinder} of the * communication channel to the Service. * * @param name The concrete component name of the service that has *     been connected. * * @param service The IBinder of the Service's communication channel, */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the raw binder in the hk716Api proxy before iniHK716 reads the cash box,
            // display and card reader from it.
            HK716Defines.hk716ApiHandler = hk716Api.Stub.asInterface(service);
            iniHK716();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the static handler is cleared here. cashBox, myLD and magCard keep whatever
            // references iniHK716 last stored.
            HK716Defines.hk716ApiHandler = null;
        }
    };
    /**
     * Printer binding callback. onConnected stores the service and builds a new MyPrinter on it,
     * then runs printerInit, the mode read and commitPrinterBuffer on a separate thread so the
     * calling thread is not held by these service calls. Any failure on that thread is ignored.
     */
    public final InnerPrinterCallback innerPrinterCallback = new InnerPrinterCallback() {
        @Override
        protected void onConnected(SunmiPrinterService service) {
            if (service != null) {
                woyouService = service;
                myPrinter = new MyPrinter(context, woyouService, callback);
                Thread thread = new Thread(() -> {
                    try {

                        woyouService.printerInit(callback);
                        SunmiPrinterMode = woyouService.getPrinterMode();
                        woyouService.commitPrinterBuffer();
                    } catch (Throwable ignored) {

                    }
                });
                thread.start();
            }

        }

        // Nothing is reset here, so woyouService and myPrinter keep the service reference from the
        // last connection.
        @Override
        protected void onDisconnected() {

        }

    };

    /**
     * Alert-dialog listener. onClose runs from the dialog's dismiss listener, meaning any
     * dismissal, including one made by CloseDialogs. onError receives whatever was thrown while
     * the dialog was being built.
     */
    public interface DialogListenerCallback {
        void onClose();

        void onError(Throwable ex);

    }

    /**
     * SuperLogin listener. onActionComplete receives the raw server response, whose key 0 may hold
     * an error code. onActionError receives request failures and, on cancel or close, a plain
     * Exception with no message.
     */
    public interface ActionListenerCallback {
        void onActionComplete(SparseArray<String> response);

        void onActionError(Throwable ex);

    }

    /**
     * Each dialog is dismissed in its own try, so a failure on one still lets the others close.
     * Setting each field to null makes the next helper build a fresh dialog. Dismissing
     * StatusDialog also runs its listener, which closes GLOBAL_SESSION.myDB.
     */
    public void CloseDialogs() {
        try {
            if (StatusDialog != null) {
                StatusDialog.dismiss();
                StatusDialog = null;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        try {
            if (dialogX != null) {
                dialogX.dismiss();
                dialogX = null;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        try {
            if (msgDialog != null) {
                msgDialog.dismiss();
                msgDialog = null;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Builds StatusDialog at most once, until it is set back to null, and wires its close button
     * to StatusView(false, "") and its dismiss listener to closing GLOBAL_SESSION.myDB. Because of
     * that listener, every hide of the status dialog also closes the database.
     */
    protected void loadStatus_Controls() {
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable task = () -> {
            try {
                if (contextActivity != null) {
                    if (StatusDialog == null) {
                        // Inside the lambda, this still refers to the activity, so the dialog is
                        // bound to it.
                        StatusDialog = new BoldDialog(this, Gravity.CENTER);
                        StatusDialog.setContentView(R.layout.dialog_loader);
                        MessageView = StatusDialog.findViewById(R.id.StatusMessage);

                        ImageButton
                                btnClose = StatusDialog.findViewById(R.id.btnClose);

                        btnClose.setOnClickListener(v -> {
                            StatusView(false, "");
                        });
                        StatusDialog.setOnDismissListener(dialogInterface -> {

                            try {
                                GLOBAL_SESSION.myDB.close();
                            } catch (Exception ignored) {
                            }

                        });


                    }

                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        };
        // On the main thread the task runs at once instead of being posted. StatusView depends on
        // this: it calls this method from its own posted task and uses MessageView on the very
        // next line, which would still be unset if the build were deferred.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    /**
     * Always posts to the main looper, even when called from the main thread, so the change
     * happens after the current work finishes. true shows the dialog with the message parsed as
     * HTML, for example "<b>Connecting...</b>" in bold. false dismisses it and sets it to null, so
     * the next true rebuilds it.
     */
    public void StatusView(boolean status, String message) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            try {
                if (contextActivity != null) {
                    loadStatus_Controls();
                    MessageView.setText(Html.fromHtml(message));
                    if (StatusDialog != null) {
                        if (status) {
                            // Showing a dialog on an activity that is finishing or destroyed
                            // raises a window-token error, so the show is skipped in those states.
                            if (!isFinishing() && !isDestroyed() && StatusDialog != null)
                                StatusDialog.show();
                        } else {
                            // The dismissal runs the listener that closes GLOBAL_SESSION.myDB.
                            // Setting the field to null forces loadStatus_Controls to build a new
                            // dialog next time.
                            StatusDialog.dismiss();
                            StatusDialog = null;
                        }
                    }
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        });
    }

    /**
     * Shows dialogX with the two-button error layout and the text "CODE: <b>title</b><br>MESSAGE:
     * <b>msgs</b>". For example, ("E-0006", "timeout", true) shows both parts in bold and hides
     * Logout. Ok and the close icon only dismiss the dialog. Logout closes every dialog and calls
     * GLOBAL_SESSION.SignOut(""). Errors are printed rather than reported.
     */
    public void FatalError(String title, String msgs, boolean hidelogout) {
        try {

            if (dialogX == null) {
                dialogX = new BoldDialog(this, Gravity.CENTER);
            }
            dialogX.setContentView(R.layout.dialog_icon_button2);
            TextView title_v = dialogX.findViewById(R.id.title);
            TextView message = dialogX.findViewById(R.id.message);
            ImageView imgMain = dialogX.findViewById(R.id.imgMain);
            ImageButton
                    wClose = dialogX.findViewById(R.id.btnClose);
            Button btn1 = dialogX.findViewById(R.id.btn1);
            Button btn2 = dialogX.findViewById(R.id.btn2);
            wClose.setOnClickListener(view -> {
                dialogX.dismiss();
            });
            imgMain.setImageDrawable(getResources().getDrawable(R.drawable.error_100px));

            btn1.setText("[Ok]");
            btn1.setOnClickListener(view -> {
                dialogX.dismiss();
            });

            btn2.setText("[Logout]");
            btn2.setOnClickListener(view -> {
                // CloseDialogs dismisses dialogX and sets it to null before the sign-out, so no
                // alert stays open over the signed-out state.
                CloseDialogs();
                GLOBAL_SESSION.SignOut("");
            });
            if (hidelogout) {
                btn2.setVisibility(View.GONE);
            } else {
                btn2.setVisibility(View.VISIBLE);
            }

            StringBuilder MSG = new StringBuilder();
            MSG.append("CODE: <b>").append(title).append("</b>");
            MSG.append("<br>MESSAGE: <b>").append(msgs).append("</b>");
            message.setText(Html.fromHtml(MSG.toString()));
            title_v.setText(Html.fromHtml(getResources().getString(R.string.app_name)));
            // dialogX is shared, so a listener left by an earlier callback overload would
            // otherwise fire when this alert is dismissed.
            dialogX.setOnDismissListener(null);

            // Show the dialog box
            if (!isFinishing() && dialogX != null)
                dialogX.show();

        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same dialog and text as the three-argument form, but every dismissal, whether through Ok,
     * the close icon or the Logout path via CloseDialogs, calls callBack.onClose. An exception
     * while building the dialog goes to callBack.onError instead of being printed.
     */
    public void FatalError(String title, String msgs, boolean hidelogout, DialogListenerCallback callBack) {
        try {

            if (dialogX == null) {
                dialogX = new BoldDialog(this, Gravity.CENTER);
            }
            dialogX.setContentView(R.layout.dialog_icon_button2);
            TextView title_v = dialogX.findViewById(R.id.title);
            TextView message = dialogX.findViewById(R.id.message);
            ImageView imgMain = dialogX.findViewById(R.id.imgMain);
            ImageButton
                    wClose = dialogX.findViewById(R.id.btnClose);
            Button btn1 = dialogX.findViewById(R.id.btn1);
            Button btn2 = dialogX.findViewById(R.id.btn2);
            wClose.setOnClickListener(view -> {
                dialogX.dismiss();
            });
            imgMain.setImageDrawable(getResources().getDrawable(R.drawable.error_100px));

            btn1.setText("[Ok]");
            btn1.setOnClickListener(view -> {
                dialogX.dismiss();
            });

            btn2.setText("[Logout]");
            btn2.setOnClickListener(view -> {
                CloseDialogs();
                GLOBAL_SESSION.SignOut("");
            });
            if (hidelogout) {
                btn2.setVisibility(View.GONE);
            } else {
                btn2.setVisibility(View.VISIBLE);
            }

            StringBuilder MSG = new StringBuilder();
            MSG.append("CODE: <b>").append(title).append("</b>");
            MSG.append("<br>MESSAGE: <b>").append(msgs).append("</b>");
            message.setText(Html.fromHtml(MSG.toString()));
            title_v.setText(Html.fromHtml(getResources().getString(R.string.app_name)));

            dialogX.setOnDismissListener(dialog -> {
                callBack.onClose();
            });
            // Show the dialog box
            if (!isFinishing() && dialogX != null)
                dialogX.show();

        } catch (Throwable ex) {

            // When an exception reaches this point, the dialog may not have been shown, so onClose
            // will not run and onError is the only signal the caller gets.
            callBack.onError(ex);
        }
    }

    /**
     * Variant without a code line: the message is shown as "<b>msgs</b>" and there is no dismiss
     * callback. hidelogout decides whether the Logout button is visible.
     */
    public void FatalError(String msgs, boolean hidelogout) {
        try {

            if (dialogX == null) {
                dialogX = new BoldDialog(this, Gravity.CENTER);
            }
            dialogX.setContentView(R.layout.dialog_icon_button2);
            TextView title_v = dialogX.findViewById(R.id.title);
            TextView message = dialogX.findViewById(R.id.message);
            ImageView imgMain = dialogX.findViewById(R.id.imgMain);
            ImageButton
                    wClose = dialogX.findViewById(R.id.btnClose);
            Button btn1 = dialogX.findViewById(R.id.btn1);
            Button btn2 = dialogX.findViewById(R.id.btn2);
            wClose.setOnClickListener(view -> {
                dialogX.dismiss();
            });
            imgMain.setImageDrawable(getResources().getDrawable(R.drawable.error_100px));

            btn1.setText("[Ok]");
            btn1.setOnClickListener(view -> {
                dialogX.dismiss();
            });

            btn2.setText("[Logout]");
            btn2.setOnClickListener(view -> {
                CloseDialogs();
                GLOBAL_SESSION.SignOut("");
            });

            if (hidelogout) {
                btn2.setVisibility(View.GONE);
            } else {
                btn2.setVisibility(View.VISIBLE);
            }
            StringBuilder MSG = new StringBuilder();
            MSG.append("<b>").append(msgs).append("</b>");
            message.setText(Html.fromHtml(MSG.toString()));
            title_v.setText(Html.fromHtml(getResources().getString(R.string.app_name)));
            dialogX.setOnDismissListener(null);
            // Show the dialog box
            if (!isFinishing() && dialogX != null)
                dialogX.show();

        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The bold-message variant with a callback. Dismissal calls onClose, and a build failure calls
     * onError.
     */
    public void FatalError(String msgs, boolean hidelogout, DialogListenerCallback callBack) {
        try {

            if (dialogX == null) {
                dialogX = new BoldDialog(this, Gravity.CENTER);
            }
            dialogX.setContentView(R.layout.dialog_icon_button2);
            TextView title_v = dialogX.findViewById(R.id.title);
            TextView message = dialogX.findViewById(R.id.message);
            ImageView imgMain = dialogX.findViewById(R.id.imgMain);
            ImageButton
                    wClose = dialogX.findViewById(R.id.btnClose);
            Button btn1 = dialogX.findViewById(R.id.btn1);
            Button btn2 = dialogX.findViewById(R.id.btn2);
            wClose.setOnClickListener(view -> {
                dialogX.dismiss();
            });
            imgMain.setImageDrawable(getResources().getDrawable(R.drawable.error_100px));

            btn1.setText("[Ok]");
            btn1.setOnClickListener(view -> {
                dialogX.dismiss();
            });

            btn2.setText("[Logout]");
            btn2.setOnClickListener(view -> {
                CloseDialogs();
                GLOBAL_SESSION.SignOut("");
            });

            if (hidelogout) {
                btn2.setVisibility(View.GONE);
            } else {
                btn2.setVisibility(View.VISIBLE);
            }


            StringBuilder MSG = new StringBuilder();
            MSG.append("<b>").append(msgs).append("</b>");
            message.setText(Html.fromHtml(MSG.toString()));
            title_v.setText(Html.fromHtml(getResources().getString(R.string.app_name)));
            dialogX.setOnDismissListener(dialog -> {
                callBack.onClose();
            });
            // Show the dialog box
            if (!isFinishing() && dialogX != null)
                dialogX.show();

        } catch (Throwable ex) {
            callBack.onError(ex);
        }
    }

    /**
     * Shows the CODE and MESSAGE text without a dismiss callback. This overload does not set the
     * Logout button's visibility, so the button appears as the layout defines it.
     */
    public void FatalError(String title, String msgs) {
        try {

            if (dialogX == null) {
                dialogX = new BoldDialog(this, Gravity.CENTER);
            }
            dialogX.setContentView(R.layout.dialog_icon_button2);
            TextView title_v = dialogX.findViewById(R.id.title);
            TextView message = dialogX.findViewById(R.id.message);
            ImageView imgMain = dialogX.findViewById(R.id.imgMain);
            ImageButton
                    wClose = dialogX.findViewById(R.id.btnClose);
            Button btn1 = dialogX.findViewById(R.id.btn1);
            Button btn2 = dialogX.findViewById(R.id.btn2);
            wClose.setOnClickListener(view -> {
                dialogX.dismiss();
            });
            imgMain.setImageDrawable(getResources().getDrawable(R.drawable.error_100px));

            btn1.setText("[Ok]");
            btn1.setOnClickListener(view -> {
                dialogX.dismiss();
            });

            btn2.setText("[Logout]");
            btn2.setOnClickListener(view -> {
                CloseDialogs();
                GLOBAL_SESSION.SignOut("");
            });

            // Produces, for example, "CODE: <b>E-0006</b><br>MESSAGE: <b>timeout</b>", which
            // Html.fromHtml renders with both values in bold.
            StringBuilder MSG = new StringBuilder();
            MSG.append("CODE: <b>").append(title).append("</b>");
            MSG.append("<br>MESSAGE: <b>").append(msgs).append("</b>");
            message.setText(Html.fromHtml(MSG.toString()));
            title_v.setText(Html.fromHtml(getResources().getString(R.string.app_name)));
            dialogX.setOnDismissListener(null);

            // Show the dialog box
            if (!isFinishing() && dialogX != null)
                dialogX.show();

        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Passes msgs to Html.fromHtml unchanged, with no bold wrapper, so callers can supply their
     * own markup. Dismissal calls onClose, and a build failure calls onError. The Logout button's
     * visibility is left as the layout sets it.
     */
    public void FatalError(String msgs, DialogListenerCallback callBack) {
        try {

            if (dialogX == null) {
                dialogX = new BoldDialog(this, Gravity.CENTER);
            }
            dialogX.setContentView(R.layout.dialog_icon_button2);
            TextView title_v = dialogX.findViewById(R.id.title);
            TextView message = dialogX.findViewById(R.id.message);
            ImageView imgMain = dialogX.findViewById(R.id.imgMain);
            ImageButton
                    wClose = dialogX.findViewById(R.id.btnClose);
            Button btn1 = dialogX.findViewById(R.id.btn1);
            Button btn2 = dialogX.findViewById(R.id.btn2);
            wClose.setOnClickListener(view -> {
                dialogX.dismiss();
            });
            imgMain.setImageDrawable(getResources().getDrawable(R.drawable.error_100px));

            btn1.setText("[Ok]");
            btn1.setOnClickListener(view -> {
                dialogX.dismiss();
            });

            btn2.setText("[Logout]");
            btn2.setOnClickListener(view -> {
                CloseDialogs();
                GLOBAL_SESSION.SignOut("");
            });


            StringBuilder MSG = new StringBuilder();
            MSG.append(msgs);
            message.setText(Html.fromHtml(MSG.toString()));
            title_v.setText(Html.fromHtml(getResources().getString(R.string.app_name)));
            dialogX.setOnDismissListener(dialog -> {
                callBack.onClose();
            });
            // Show the dialog box
            if (!isFinishing() && dialogX != null)
                dialogX.show();

        } catch (Throwable ex) {
            callBack.onError(ex);
        }
    }

    /**
     * Shows msgs as HTML without a wrapper, without a dismiss callback, and without touching the
     * Logout button's visibility. Errors are printed.
     */
    public void FatalError(String msgs) {
        try {

            if (dialogX == null) {
                dialogX = new BoldDialog(this, Gravity.CENTER);
            }
            dialogX.setContentView(R.layout.dialog_icon_button2);
            TextView title_v = dialogX.findViewById(R.id.title);
            TextView message = dialogX.findViewById(R.id.message);
            ImageView imgMain = dialogX.findViewById(R.id.imgMain);
            ImageButton
                    wClose = dialogX.findViewById(R.id.btnClose);
            Button btn1 = dialogX.findViewById(R.id.btn1);
            Button btn2 = dialogX.findViewById(R.id.btn2);
            wClose.setOnClickListener(view -> {
                dialogX.dismiss();
            });
            imgMain.setImageDrawable(getResources().getDrawable(R.drawable.error_100px));

            btn1.setText("[Ok]");
            btn1.setOnClickListener(view -> {
                dialogX.dismiss();
            });

            btn2.setText("[Logout]");
            btn2.setOnClickListener(view -> {
                CloseDialogs();
                GLOBAL_SESSION.SignOut("");
            });

            StringBuilder MSG = new StringBuilder();

            MSG.append(msgs);
            message.setText(Html.fromHtml(MSG.toString()));
            title_v.setText(Html.fromHtml(getResources().getString(R.string.app_name)));
            dialogX.setOnDismissListener(null);


            // Show the dialog box
            if (!isFinishing() && dialogX != null)
                dialogX.show();

        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }


    /**
     * One-button success alert on dialogX: btnYes is labelled "[Ok]" and the image is the success
     * icon. Nothing happens before Binding has set contextActivity, and in that case neither
     * onClose nor onError is ever called. Every dismissal calls onClose.
     */
    public void SuccessDialog(String msgs, DialogListenerCallback callBack) {
        try {
            if (contextActivity != null) {
                if (dialogX == null) {
                    dialogX = new BoldDialog(this, Gravity.CENTER);
                }
                dialogX.setContentView(R.layout.dialog_icon_button1);
                TextView title_v = dialogX.findViewById(R.id.title);
                TextView message = dialogX.findViewById(R.id.message);
                ImageView imgMain = dialogX.findViewById(R.id.imgMain);
                ImageButton
                        wClose = dialogX.findViewById(R.id.btnClose);
                Button btn1 = dialogX.findViewById(R.id.btnYes);
                wClose.setOnClickListener(view -> {
                    dialogX.dismiss();
                });
                btn1.setText("[Ok]");
                imgMain.setImageDrawable(getResources().getDrawable(R.drawable.good_quality_100px));
                btn1.setOnClickListener(view -> {
                    dialogX.dismiss();
                });

                message.setText(Html.fromHtml(msgs));
                title_v.setText(Html.fromHtml(getResources().getString(R.string.app_name)));
                dialogX.setOnDismissListener(dialog -> {
                    callBack.onClose();
                });
                // Show the dialog box
                if (!isFinishing() && dialogX != null)
                    dialogX.show();
            }
        } catch (Throwable ex) {
            callBack.onError(ex);
        }
    }

    /**
     * The form mainLaunchActivity uses for a status "0" result. It works like the callback form,
     * but exceptions are swallowed silently and any earlier dismiss listener is cleared.
     */
    public void SuccessDialog(String msgs) {
        try {
            if (contextActivity != null) {
                if (dialogX == null) {
                    dialogX = new BoldDialog(this, Gravity.CENTER);
                }
                dialogX.setContentView(R.layout.dialog_icon_button1);
                TextView title_v = dialogX.findViewById(R.id.title);
                TextView message = dialogX.findViewById(R.id.message);
                ImageView imgMain = dialogX.findViewById(R.id.imgMain);
                ImageButton
                        wClose = dialogX.findViewById(R.id.btnClose);
                Button btn1 = dialogX.findViewById(R.id.btnYes);
                wClose.setOnClickListener(view -> {
                    dialogX.dismiss();
                });
                btn1.setText("[Ok]");
                imgMain.setImageDrawable(getResources().getDrawable(R.drawable.good_quality_100px));
                btn1.setOnClickListener(view -> {
                    dialogX.dismiss();
                });

                message.setText(Html.fromHtml(msgs));
                title_v.setText(Html.fromHtml(getResources().getString(R.string.app_name)));
                dialogX.setOnDismissListener(null);

                // Show the dialog box
                if (!isFinishing() && dialogX != null)
                    dialogX.show();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Same one-button layout as SuccessDialog, with the error icon. It shows nothing until
     * contextActivity is set. Dismissal calls onClose, and a build failure calls onError.
     */
    public void ErrorDialog(String msgs, DialogListenerCallback callBack) {
        try {


            if (contextActivity != null) {
                if (dialogX == null) {
                    dialogX = new BoldDialog(this, Gravity.CENTER);
                }
                dialogX.setContentView(R.layout.dialog_icon_button1);
                TextView title_v = dialogX.findViewById(R.id.title);
                TextView message = dialogX.findViewById(R.id.message);
                ImageView imgMain = dialogX.findViewById(R.id.imgMain);
                ImageButton
                        wClose = dialogX.findViewById(R.id.btnClose);
                Button btn1 = dialogX.findViewById(R.id.btnYes);
                wClose.setOnClickListener(view -> {
                    dialogX.dismiss();
                });
                btn1.setText("[Ok]");
                imgMain.setImageDrawable(getResources().getDrawable(R.drawable.error_100px));
                btn1.setOnClickListener(view -> {
                    dialogX.dismiss();
                });

                message.setText(Html.fromHtml(msgs));
                title_v.setText(Html.fromHtml(getResources().getString(R.string.app_name)));
                dialogX.setOnDismissListener(dialog -> {
                    callBack.onClose();
                });
                // Show the dialog box
                if (!isFinishing() && dialogX != null)
                    dialogX.show();
            }
        } catch (Throwable ex) {
            callBack.onError(ex);
        }
    }

    /**
     * Error alert without a callback. Exceptions are swallowed, and clearing the dismiss listener
     * stops a previous callback on the shared dialogX from firing.
     */
    public void ErrorDialog(String msgs) {
        try {
            if (contextActivity != null) {
                if (dialogX == null) {
                    dialogX = new BoldDialog(this, Gravity.CENTER);
                }
                dialogX.setContentView(R.layout.dialog_icon_button1);
                TextView title_v = dialogX.findViewById(R.id.title);
                TextView message = dialogX.findViewById(R.id.message);
                ImageView imgMain = dialogX.findViewById(R.id.imgMain);
                ImageButton
                        wClose = dialogX.findViewById(R.id.btnClose);
                Button btn1 = dialogX.findViewById(R.id.btnYes);
                wClose.setOnClickListener(view -> {
                    dialogX.dismiss();
                });
                btn1.setText("[Ok]");
                imgMain.setImageDrawable(getResources().getDrawable(R.drawable.error_100px));
                btn1.setOnClickListener(view -> {
                    dialogX.dismiss();
                });

                message.setText(Html.fromHtml(msgs));
                title_v.setText(Html.fromHtml(getResources().getString(R.string.app_name)));
                dialogX.setOnDismissListener(null);
                // Show the dialog box
                if (!isFinishing() && dialogX != null)
                    dialogX.show();
            }
        } catch (Throwable ignored) {
        }
    }


    /**
     * Blocking alert with an error background and two actions: "[Sync Settings]" retries
     * server_register, and "[Logout]" signs out for APPID, starts LaunchPage with the MODULE and
     * APPID extras, and finishes. Any dismissal calls callBack.onClose. When reset_app is true,
     * the dismissal also signs out, clears the stored settings, restarts LaunchPage and finishes
     * this activity.
     */
    protected void BlockDialog(String msgs, String APPID, String MODULE, boolean reset_app, DialogListenerCallback callBack) {
        try {

            if (dialogX == null) {
                dialogX = new BoldDialog(this, Gravity.CENTER);
            }
            dialogX.setContentView(R.layout.dialog_img_button);
            LinearLayout myView = dialogX.findViewById(R.id.dback);
            myView.setBackground(getResources().getDrawable(R.drawable.dailog_error));
            TextView title_v = dialogX.findViewById(R.id.title);
            ImageView logo = dialogX.findViewById(R.id.logo);
            TextView message = dialogX.findViewById(R.id.message);
            ImageButton
                    wClose = dialogX.findViewById(R.id.btnClose);

            Button btn1 = dialogX.findViewById(R.id.btnYes);
            Button btn2 = dialogX.findViewById(R.id.btnNo);
            logo.setImageDrawable(getResources().getDrawable(R.drawable.icons8_no_mobile_phones_96px));

            wClose.setOnClickListener(view -> {
                dialogX.dismiss();
            });

            btn1.setText("[Sync Settings]");
            btn1.setOnClickListener(view -> {
                // Unlike the overload without a callback, this dismiss keeps the listener in
                // place, so it runs callBack.onClose and, when reset_app is true, the reset path
                // before the retry begins.
                dialogX.dismiss();
                CloseDialogs();
                // Makes sure StatusDialog exists, because CloseDialogs has just set it to null,
                // before StatusView shows "Connecting..." while server_register runs.
                loadStatus_Controls();
                try {
                    StatusView(true, "<b>Connecting...</b>");
                    server_register(APPID, MODULE);

                } catch (Exception ignored) {
                }
            });

            btn2.setText("[Logout]");
            btn2.setOnClickListener(view -> {
                // CloseDialogs dismisses dialogX and so runs its dismiss listener before the
                // sign-out and relaunch below.
                CloseDialogs();
                GLOBAL_SESSION.SignOut(APPID);
                if (LaunchPage != null) {
                    Intent myIntent = new Intent(context, LaunchPage);
                    myIntent.putExtra("MODULE", MODULE);
                    myIntent.putExtra("APPID", APPID);
                    startActivity(myIntent);
                }
                finish();
            });


            message.setText(Html.fromHtml(msgs));
            title_v.setText(Html.fromHtml(getResources().getString(R.string.app_name)));
            // Runs on every dismissal, whether from the close icon, Sync Settings, Logout through
            // CloseDialogs, or a later helper reusing dialogX.
            dialogX.setOnDismissListener(dialog -> {
                callBack.onClose();
                if (reset_app) {
                    GLOBAL_SESSION.SignOut(APPID);
                    GLOBAL_SESSION.myDB.clearSettings();

                    if (LaunchPage != null) {
                        Intent myIntent = new Intent(context, LaunchPage);
                        myIntent.putExtra("MODULE", MODULE);
                        myIntent.putExtra("APPID", APPID);
                        startActivity(myIntent);
                    }
                    finish();
                }
            });
            // Show the dialog box
            if (!isFinishing() && dialogX != null)
                dialogX.show();
        } catch (Throwable ex) {
            callBack.onError(ex);
        }

    }

    /**
     * The form server_register uses for server refusals. The behaviour matches the callback
     * overload except that no onClose is called and build errors are swallowed.
     */
    protected void BlockDialog(String msgs, String APPID, String MODULE, boolean reset_app) {
        try {

            if (dialogX == null) {
                dialogX = new BoldDialog(this, Gravity.CENTER);
            }
            dialogX.setContentView(R.layout.dialog_img_button);
            LinearLayout myView = dialogX.findViewById(R.id.dback);
            myView.setBackground(getResources().getDrawable(R.drawable.dailog_error));
            TextView title_v = dialogX.findViewById(R.id.title);
            ImageView logo = dialogX.findViewById(R.id.logo);
            TextView message = dialogX.findViewById(R.id.message);
            ImageButton
                    wClose = dialogX.findViewById(R.id.btnClose);

            Button btn1 = dialogX.findViewById(R.id.btnYes);
            Button btn2 = dialogX.findViewById(R.id.btnNo);
            logo.setImageDrawable(getResources().getDrawable(R.drawable.icons8_no_mobile_phones_96px));

            wClose.setOnClickListener(view -> {
                dialogX.dismiss();
            });

            btn1.setText("[Sync Settings]");
            btn1.setOnClickListener(view -> {
                // Clearing the listener first stops the dismissal below from running the reset
                // path, so Sync Settings retries registration without signing out or clearing
                // settings even when reset_app is true.
                dialogX.setOnDismissListener(null);
                dialogX.dismiss();
                CloseDialogs();
                loadStatus_Controls();
                try {
                    StatusView(true, "<b>Connecting...</b>");
                    server_register(APPID, MODULE);

                } catch (Exception ignored) {
                }
            });

            btn2.setText("[Logout]");
            btn2.setOnClickListener(view -> {
                CloseDialogs();
                GLOBAL_SESSION.SignOut(APPID);
                if (LaunchPage != null) {
                    Intent myIntent = new Intent(context, LaunchPage);
                    myIntent.putExtra("MODULE", MODULE);
                    myIntent.putExtra("APPID", APPID);
                    startActivity(myIntent);
                }
                finish();
            });


            message.setText(Html.fromHtml(msgs));
            title_v.setText(Html.fromHtml(getResources().getString(R.string.app_name)));
            // With reset_app false, dismissing the dialog by any route only closes it. With true,
            // it signs out, clears settings, restarts LaunchPage and finishes.
            dialogX.setOnDismissListener(dialog -> {
                if (reset_app) {
                    GLOBAL_SESSION.SignOut(APPID);
                    GLOBAL_SESSION.myDB.clearSettings();

                    if (LaunchPage != null) {
                        Intent myIntent = new Intent(context, LaunchPage);
                        myIntent.putExtra("MODULE", MODULE);
                        myIntent.putExtra("APPID", APPID);
                        startActivity(myIntent);
                    }
                    finish();
                }
            });
            // Show the dialog box
            if (!isFinishing() && dialogX != null)
                dialogX.show();
        } catch (Throwable ignored) {
        }

    }

    /**
     * Does nothing while the static handler is null. Binding calls it right after bindService
     * succeeds, when the handler may still be null or hold a stub from an earlier connection, and
     * onServiceConnected calls it again once this connection's stub is stored. Errors leave the
     * device fields as they were.
     */
    protected void iniHK716() {
        try {
            if (HK716Defines.hk716ApiHandler == null) return;
            cashBox = HK716Defines.hk716ApiHandler.getCashBox();
            myLD = HK716Defines.hk716ApiHandler.getLd();
            magCard = HK716Defines.hk716ApiHandler.getMagCard();

        } catch (Throwable ignored) {
        }
    }

    /**
     * Must run before the dialog helpers that check contextActivity do anything. It sets
     * LaunchPage, context and contextActivity, builds the status dialog synchronously when called
     * on the main thread, then posts the rest of the setup to the main looper. Each posted step
     * has its own try, so one failing step does not skip the others.
     */
    public void Binding(Class Launchpage) {
        this.LaunchPage = Launchpage;
        context = this;
        contextActivity = this;
        loadStatus_Controls();

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            try {
                Utils.ForceGC();
            } catch (Exception ignored) {
            }
            SunmiPrinterMode = -99;
            GLOBAL_SESSION.GetLocation(MyAppActivity.this);

            try {
                InnerPrinterManager.getInstance().bindService(this, innerPrinterCallback);
            } catch (Throwable ignored) {
            }

            try {
                // Binding is only attempted when the HK716 package is installed. The intent names
                // only that package, and a false result from bindService skips iniHK716.
                if (Utils.isPackageExisted(context, "com.hisense.hk716api")) {
                    Intent intent = new Intent();
                    intent.setPackage("com.hisense.hk716api");
                    if (bindService(intent, connHK716, Context.BIND_AUTO_CREATE)) {
                        iniHK716();
                    }
                }
            } catch (Throwable ignored) {

            }

            try {
                // woyouService holds whatever the printer callback has stored so far, possibly
                // null. onConnected later replaces this MyPrinter with one built on the connected
                // service.
                myPrinter = new MyPrinter(contextActivity, woyouService, callback);
            } catch (Throwable ignored) {
            }


        });

    }

    @Override
    protected void onResume() {
        super.onResume();


    }


    /**
     * Clearing disposables first cancels pending server_register and SuperLogin requests, so their
     * observers do not open dialogs on a destroyed activity. unbindService throws when the
     * connection was never bound, for example when the HK716 package is absent, and the catch
     * absorbs that.
     */
    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
        Utils.ForceGC();
        try {
            InnerPrinterManager.getInstance().unBindService(this, innerPrinterCallback);

        } catch (Throwable ignored) {

        }
        try {
            if (connHK716 != null)
                unbindService(connHK716);
        } catch (Throwable ignored) {
        }

    }

    /**
     * Both volume keys are consumed on every event, so they never change the volume. Only the key
     * release launches CameraScanner, so one press, or one long hold that repeats down events,
     * opens the scanner once, and its result arrives in mainLaunchActivity. All other keys pass to
     * the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        int action = event.getAction();
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_UP) {

                    Intent myIntent = new Intent(context, CameraScanner.class);
                    mainLaunchActivity.launch(myIntent);
                }
                return true;
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Sends the LCD commands 1, 2 and 4 in that order, then the text. This sequence matches the
     * other LCD methods. Nothing is sent while woyouService is null, and failures are ignored.
     */
    public void SetLCDText(String word) {
        try {
            if (woyouService != null) {
                woyouService.sendLCDCommand(1);
                woyouService.sendLCDCommand(2);
                woyouService.sendLCDCommand(4);
                woyouService.sendLCDString(word, myLCD);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Writes the two lines to the printer service's LCD when connected, and also to the HK716
     * display when myLD is set. Both writes share one try, so an exception from the printer calls
     * skips the myLD output as well.
     */
    public void SetLCDText2Lines(String Top, String Bottom) {
        try {
            if (woyouService != null) {
                woyouService.sendLCDCommand(1);
                woyouService.sendLCDCommand(2);
                woyouService.sendLCDCommand(4);
                woyouService.sendLCDDoubleString(Top, Bottom, myLCD);
            }

            if (myLD != null) {
                // Initialises with 115200 and clears the display before each write. The texts are
                // converted with the platform's default charset and placed with the position
                // arguments (1, 1) for Top and (2, 1) for Bottom.
                myLD.initLD(115200);
                myLD.cls();
                myLD.displayText(1, 1, Top.getBytes());
                myLD.displayText(2, 1, Bottom.getBytes());

            }
        } catch (Throwable ignored) {
        }

    }

    /**
     * Sends the bitmap only to the printer service's LCD, after the same command sequence. Nothing
     * is sent to myLD.
     */
    public void SetLCDImage(Bitmap img) {
        try {
            if (woyouService != null) {
                woyouService.sendLCDCommand(1);
                woyouService.sendLCDCommand(2);
                woyouService.sendLCDCommand(4);
                woyouService.sendLCDBitmap(img, myLCD);
            }
        } catch (Throwable ignored) {

        }
    }

    /**
     * Returns true once the open request has been passed to woyouService, not once the drawer is
     * confirmed open. Its outcome goes to callback, which ignores it. Returns false when the
     * service is null or the call throws. cashBox is not used here.
     */
    public boolean OpenDrawer() {
        try {
            if (woyouService != null) {
                woyouService.openDrawer(callback);
                return true;
            }
        } catch (Throwable ignored) {

        }
        return false;
    }

    public void ResetSunmiService() {
    }

    /**
     * Re-validates this client on the io scheduler and handles the result on the main thread. The
     * response is a SparseArray: key 0 holds the result code, 1 the message, 2 the company name
     * and 3 the local server. Failures are turned into codes inside the callable instead of
     * reaching onError, and the subscription is added to disposables so onDestroy can cancel it.
     */
    private void server_register(final String APPID, final String MODULE) {
        Observable.fromCallable(() -> {
            SparseArray<String> response = new SparseArray<>();
            try {
                if (GLOBAL_SESSION.CurrentProfile != null) {
                    response = GLOBAL_SESSION.connection.ValidateClient(APPID, MODULE
                            , GLOBAL_SESSION.CUSTOMER_ID, ""
                            , (Utils.getMyVersion(context))
                            , GLOBAL_SESSION.ACCOUNT_COMPANY
                            , GLOBAL_SESSION.ACCOUNT_BRANCH
                            , GLOBAL_SESSION.CurrentProfile.ServerType
                            , GLOBAL_SESSION.CurrentProfile.Account);

                } else {

                    // Without a selected profile the code is "OOPS". Since that is neither empty
                    // nor one of the known codes, onNext reaches the final branch and shows
                    // BlockDialog with reset_app true.
                    response.put(0, "OOPS");
                    response.put(1, "Oops, No App Profile Selected!!");
                    response.put(2, "");

                }
            } catch (Throwable ex) {
                // Any exception from ValidateClient becomes code "E-0006" with the exception's
                // message, which onNext also handles with a resetting BlockDialog.
                response.put(0, "E-0006");
                response.put(1, ex.getMessage());
                response.put(2, "");
            }
            return response;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull SparseArray<String> result) {
                        // Hides the "Connecting..." status before acting on the result, whatever
                        // the outcome.
                        StatusView(false, "");

                        try {
                            String error_code = Utils.Number_Map_String(result, 0);
                            String error_msg = Utils.Number_Map_String(result, 1);
                            String company_name = Utils.Number_Map_String(result, 2);
                            String local_server = Utils.Number_Map_String(result, 3);
                            if (!error_code.isEmpty()) {
                                // Code "0" stores the returned company name and local server in
                                // the current profile and saves it through myDB. For example,
                                // ("0", "", "Shop A", "srv1") sets CompanyName to "Shop A" and
                                // LocalServer to "srv1".
                                if (error_code.equalsIgnoreCase("0")) {
                                    //Success
                                    GLOBAL_SESSION.CurrentProfile.CompanyName = company_name;
                                    GLOBAL_SESSION.CurrentProfile.LocalServer = local_server;
                                    GLOBAL_SESSION.myDB.updateAppProfile(GLOBAL_SESSION.CurrentProfile);

                                } else if (error_code.equalsIgnoreCase("707") ||
                                        error_code.equalsIgnoreCase("808")) {
                                    // Codes "707" and "808" show the blocking dialog without a
                                    // reset, so closing it leaves the session and settings intact.
                                    BlockDialog(error_msg, APPID, MODULE, false);
                                } else if (error_code.equalsIgnoreCase("707.1")) {
                                    // "707.1", every other non-empty code and an empty code all
                                    // show the blocking dialog with reset_app true, so dismissing
                                    // it signs out, clears settings and restarts LaunchPage.
                                    BlockDialog(error_msg, APPID, MODULE, true);
                                } else {
                                    BlockDialog(error_msg, APPID, MODULE, true);
                                }
                            } else {
                                BlockDialog(error_msg, APPID, MODULE, true);
                            }

                        } catch (Throwable ex) {
                            // An exception while applying the result, for example when
                            // CurrentProfile is null on the success path, shows the resetting
                            // dialog with the exception's message.
                            BlockDialog(ex.getMessage(), APPID, MODULE, true);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        StatusView(false, "");
                        // Shows the error with "Throwable" as its code line.
                        FatalError("Throwable", e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setOnScanListner(ScanListener onScanListner) {
        this.scanListener = onScanListner;
    }

    /**
     * Updates the status text without showing or hiding the dialog: it builds StatusDialog when it
     * is missing, using the same wiring as loadStatus_Controls, then sets the HTML text. An open
     * status dialog therefore shows the new text at once, and a hidden one keeps it until
     * StatusView replaces it.
     */
    public void publishStatus(String msg) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            try {
                if (contextActivity != null) {
                    if (StatusDialog == null) {
                        try {
                            StatusDialog = new BoldDialog(context, Gravity.CENTER);
                            StatusDialog.setContentView(R.layout.dialog_loader);
                            MessageView = StatusDialog.findViewById(R.id.StatusMessage);

                            ImageButton
                                    btnClose = StatusDialog.findViewById(R.id.btnClose);

                            btnClose.setOnClickListener(v -> {
                                StatusView(false, "");
                            });
                            StatusDialog.setOnDismissListener(dialogInterface -> {

                                try {
                                    GLOBAL_SESSION.myDB.close();
                                } catch (Exception ignored) {
                                }

                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                }
                // This code already runs on the main thread, so runOnUiThread carries out the
                // update immediately instead of queueing it.
                runOnUiThread(() -> {
                    MessageView.setText(Html.fromHtml(msg));
                });
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        });
    }

    /**
     * Opens a separate dialog, not dialogX, asking for supervisor credentials, and loads an image
     * for it with Glide. Pressing Enter in the password field or tapping Ok sends the credentials
     * through SuperUserSignIn on the io scheduler. A response closes the dialog after
     * onActionComplete. A failed request calls onActionError and leaves the dialog open. Cancel
     * and the close icon report a plain Exception and dismiss. If setup throws, the exception is
     * printed and the callback is not called.
     */
    public void SuperLogin(String APPID, String MODULE, String AccessMOD, int AccessNo, String MSG, ActionListenerCallback callBack) {
        try {

            Button btnOk, btnCancel;
            TextInputEditText edtUser, edtPassword;
            final BoldDialog dialog_user = new BoldDialog(MyAppActivity.this, Gravity.CENTER);
            dialog_user.setContentView(R.layout.dialog_super_login);

            TextView title_v = dialog_user.findViewById(R.id.title);
            TextView message = dialog_user.findViewById(R.id.message);

            ImageView imgMain = dialog_user.findViewById(R.id.imgMain);
            ImageButton
                    wClose = dialog_user.findViewById(R.id.btnClose);

            btnCancel = dialog_user.findViewById(R.id.btnCancel);
            btnOk = dialog_user.findViewById(R.id.btnOk);
            edtUser = dialog_user.findViewById(R.id.edtUser);
            edtPassword = dialog_user.findViewById(R.id.edtPassword);
            wClose.setOnClickListener(view -> {
                callBack.onActionError(new Exception());
                dialog_user.dismiss();
            });
            // The image URL is ServerURL followed by "IMAGE/", the upper-cased APPID, the customer
            // ID, company, branch and image code separated by "/", then "?h=300". For example,
            // APPID "pos" contributes the segment "POS". Utils.DB_Query's result for the current
            // profile is appended after that.
            String Full_IMAGE_URL = GLOBAL_SESSION.connection.ServerURL + "IMAGE/" + APPID.toUpperCase() + "/" +
                    GLOBAL_SESSION.CUSTOMER_ID + "/" +  GLOBAL_SESSION.ACCOUNT_COMPANY + "/" +  GLOBAL_SESSION.ACCOUNT_BRANCH + "/" + GLOBAL_SESSION.IMAGE_CODE + "?h=300";

            Full_IMAGE_URL = Full_IMAGE_URL + Utils.DB_Query(GLOBAL_SESSION.CurrentProfile);

            Glide.with(this)
                    .load(Full_IMAGE_URL).into(imgMain);


            // Only the Enter key's down event starts the sign-in, and returning true consumes it
            // so the field gets no newline. Every other key event returns false and is handled
            // normally.
            edtPassword.setOnKeyListener((View v, int keyCode, KeyEvent event) -> {

                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        String user = Objects.requireNonNull(edtUser.getText()).toString();
                        String pwd = Objects.requireNonNull(edtPassword.getText()).toString();
                        try {
                            StatusView(true, "Please Wait..");
                            Observable.fromCallable(() -> {
                                SparseArray<String> response = new SparseArray<>();
                                try {
                                    // Exceptions become code "E-0006" with the exception's message
                                    // at key 1. That response still goes to onActionComplete, so
                                    // callers must check key 0 rather than rely on onActionError
                                    // for server-side failures.
                                    response = GLOBAL_SESSION.connection.SuperUserSignIn(GLOBAL_SESSION.CurrentProfile, MODULE, (Utils.getMyVersion(context)), user, pwd, AccessMOD, AccessNo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    response.put(0, "E-0006");
                                    response.put(1, e.getMessage());

                                }
                                return response;
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<SparseArray<String>>() {
                                        @Override
                                        public void onSubscribe(@NonNull Disposable d) {
                                            disposables.add(d);
                                        }

                                        @Override
                                        public void onNext(@NonNull SparseArray<String> result) {
                                            StatusView(false, "");
                                            // The caller gets the response before the login dialog
                                            // closes.
                                            callBack.onActionComplete(result);
                                            dialog_user.dismiss();

                                        }

                                        @Override
                                        public void onError(@NonNull Throwable e) {
                                            StatusView(false, "");
                                            // The login dialog stays open, so the user can correct
                                            // the credentials and try again.
                                            callBack.onActionError(e);
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        } catch (Exception ex) {
                            callBack.onActionError(ex);
                        }
                    });
                    return true;
                }
                return false;
            });
            btnCancel.setOnClickListener(view -> {
                // The cancel button reports a plain Exception with no message, the same as the
                // close icon, and then dismisses.
                callBack.onActionError(new Exception());
                dialog_user.dismiss();
            });
            // Runs the same request and handling as the Enter key path, posted to the main looper.
            btnOk.setOnClickListener(view -> {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> {
                    String user = Objects.requireNonNull(edtUser.getText()).toString();
                    String pwd = Objects.requireNonNull(edtPassword.getText()).toString();
                    try {
                        StatusView(true, "Please Wait..");
                        Observable.fromCallable(() -> {
                            SparseArray<String> response = new SparseArray<>();
                            try {
                                response = GLOBAL_SESSION.connection.SuperUserSignIn(GLOBAL_SESSION.CurrentProfile, MODULE, (Utils.getMyVersion(context)), user, pwd, AccessMOD, AccessNo);
                            } catch (Exception e) {
                                e.printStackTrace();
                                response.put(0, "E-0006");
                                response.put(1, e.getMessage());
                            }
                            return response;
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<SparseArray<String>>() {
                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {
                                        disposables.add(d);
                                    }

                                    @Override
                                    public void onNext(@NonNull SparseArray<String> result) {
                                        StatusView(false, "");
                                        callBack.onActionComplete(result);
                                        dialog_user.dismiss();
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        StatusView(false, "");
                                        callBack.onActionError(e);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    } catch (Exception ex) {
                        callBack.onActionError(ex);
                    }
                });
            });
            StringBuilder msgText = new StringBuilder();
            // The prompt reads "Supervisor Login:" followed by a line break and the caller's MSG,
            // rendered as HTML.
            msgText.append("Supervisor Login:<br/>").append(MSG);
            message.setText(Html.fromHtml(msgText.toString()));
            title_v.setText(Html.fromHtml(getResources().getString(R.string.app_name)));
            if (!isFinishing()) {
                dialog_user.show();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Receives the "Text" and "Format" extras of a camera scanner result. It is called only when
     * both are non-empty.
     */
    public interface ScanListener {
        void onScanCompleted(String scan, String format);
    }


}
