/*
 * Runs an in-app update for one activity. checkUpdate records the force flag and optional
 * listener, then sends a VersionCheckRequest whose UpdateCheckListener receives this manager. The
 * package-private fields and methods, including updateInfo, showDownloadUi and startInstall, are
 * open to the listener classes that are handed this manager. updateInfo is not assigned in this
 * class and must be set before the notification or update dialog is built, since both read it. The
 * progress dialog registers a DownloadProgressListener on the DownloadManager singleton when it
 * opens.
 */
package com.tormetra.android.ledu.gamesdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.api.OnCheckUpdateDoneListener;
import com.tormetra.android.ledu.gamesdk.entity.UpdateInfo;
import com.tormetra.android.ledu.gamesdk.http.request.VersionCheckRequest;
import com.tormetra.android.ledu.gamesdk.util.download.DownloadManager;

public class UpdateManager {

    /**
     * Supplies the notification id, dialog text and priority, so it must be set before those are
     * built.
     */
    UpdateInfo updateInfo;
    Activity activity;
    boolean forceUpdate;

    NotificationManager notificationManager;
    PendingIntent pendingIntent;
    Notification notification;
    RemoteViews notificationView;
    /**
     * The one-argument checkUpdate does not clear this, so a listener from an earlier two-argument
     * call stays set.
     */
    OnCheckUpdateDoneListener updateListener;


    AlertDialog progressDialog;
    ProgressBar progressBar;
    TextView progressText;

    public UpdateManager(Activity _activity) {
        activity = _activity;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because startInstall launches the intent from the
     * application context rather than an activity; the MIME type marks the file as an APK for the
     * installer.
     */
    Intent buildInstallIntent(Uri fileUri) {
        Intent ins = new Intent(Intent.ACTION_VIEW);
        ins.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ins.setDataAndType(fileUri, "application/vnd.android.package-archive");
        return ins;
    }
    
    
    public void checkUpdate(boolean force){
    	forceUpdate = force;
    	startUpdateCheck();
    }
    
    /**
     * Sets the listener before delegating, so it is in place before the request starts.
     */
    public void checkUpdate(boolean force, OnCheckUpdateDoneListener _updateListener){
    	updateListener = _updateListener;
    	checkUpdate(force);
    }

    private void startUpdateCheck() {
        VersionCheckRequest versionCheckRequest = new VersionCheckRequest();
        // A new request per check; its reply goes to an UpdateCheckListener that holds this
        // manager.
        versionCheckRequest.get(new UpdateCheckListener(this));
    }

    /**
     * Opens the progress dialog before the notification; the dialog step also registers the
     * download progress listener.
     */
    void showDownloadUi(Context context) {
        showProgressDialog(context);
        showDownloadNotification(context);
    }

    private void showDownloadNotification(Context context) {
        notificationManager = (NotificationManager)
                LeduGameSdkApplication.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        // Tapping the notification reopens the caller's own activity class, and SINGLE_TOP reuses
        // the instance already on top instead of stacking a new one.
        Intent downloadAction = new Intent(context, context.getClass());
        downloadAction.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pendingIntent = PendingIntent.getActivity(context,
                0, downloadAction, 0);

        notification = new Notification(
        		ResourceUtils.getDrawableId(context, "ic_launcher"),
                "正在更新", 0);
        notificationView = new RemoteViews(
                LeduGameSdkApplication.getApplication().getPackageName(),
                ResourceUtils.getLayoutId(context, "md_notification_version")
        );

        // set notification's flag
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // The FLAG_ONGOING_EVENT set just above keeps the notification from being swiped away; the
        // custom layout starts at 0%.
        notification.contentView = notificationView;
        notificationView.setTextViewText(ResourceUtils.getViewId(context, "n_text"), "当前进度：0% ");
        notification.contentIntent = pendingIntent;

        // The URL's hashCode is the notification id, so later notify or cancel calls with the same
        // URL target this notification.
        notificationManager.notify(updateInfo.getUrl().hashCode(), notification);
    }

    void startInstall(Uri fileUri) {
        Intent ins = buildInstallIntent(fileUri);
        LeduGameSdkApplication.getApplication().startActivity(ins);
    }

    private void showUpdateDialog(boolean forced) {
        UpdateDialogClickListener listener = new UpdateDialogClickListener(this);


        AlertDialog noticeDialog = new AlertDialog.Builder(activity).create();
        noticeDialog.setTitle("new version");			//应该获取sdk的string文件
        noticeDialog.setMessage(updateInfo.getDescription());
        noticeDialog.setButton(DialogInterface.BUTTON_POSITIVE, "updatenow", listener);	//应该获取sdk的string文件
        // Priority 2 gets an "updatelater" button; any other priority labels the negative button
        // with the string resource named "string". Both buttons share one listener.
        if(2 == updateInfo.getPriority()) {
        	noticeDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "updatelater", listener);	//应该获取sdk的string文件
        }else {
        	noticeDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getResources().getString(ResourceUtils.getStringId(activity, "string")), listener);
        }
        // Not cancelable, so back or an outside tap cannot dismiss it; the user must pick a
        // button.
        noticeDialog.setCancelable(false);
        noticeDialog.show();
    }

    private void showProgressDialog(Context context) {
        // Inflates md_download_progress and keeps its down_pb bar and down_tv text in fields that
        // other classes given this manager can reach.
        LinearLayout layout = (LinearLayout) View.inflate(context, ResourceUtils.getLayoutId(context, "md_download_progress"), null);
        progressBar = (ProgressBar) layout.findViewById(ResourceUtils.getViewId(context, "down_pb"));
        progressText = (TextView) layout.findViewById(ResourceUtils.getViewId(context, "down_tv"));

        progressDialog = new AlertDialog.Builder(context).create();
        progressDialog.setView(layout);
        progressDialog.setTitle("更新进度");
        progressDialog.setCancelable(false);
        // The neutral button hands this manager to BackgroundDownloadListener.
        progressDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "后台下载", new BackgroundDownloadListener(this));
        progressDialog.show();

        // Registered after progressBar and progressText are assigned, so the listener, which
        // receives this manager and the context, finds them set.
        DownloadManager.getInstance().setListener(new DownloadProgressListener(this, context));
    }
    
}
