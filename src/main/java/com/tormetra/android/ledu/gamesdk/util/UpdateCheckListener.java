/*
 * Parses the update-check HTTP response into an UpdateInfo, which it stores on the UpdateManager
 * and on the platform singleton, then continues the startup flow. Every outcome ends in the same
 * two-way branch: success, a non-200 code, missing data, unparsable JSON or a request failure.
 * When forceUpdate is set, the start-game callback runs; otherwise the update page opens.
 */
package com.tormetra.android.ledu.gamesdk.util;

import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.entity.UpdateInfo;
import com.tormetra.android.ledu.gamesdk.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查更新监听
 */
class UpdateCheckListener extends HttpCallback {
    final UpdateManager manager;

    UpdateCheckListener(UpdateManager updateManager) {
        manager = updateManager;
    }

    @Override
    public void onSuccess(String result) {
        JSONObject object = null;
        try {
            // All handling sits in the finally block, so a JSONException only leaves object null
            // and sends control to the else branch below.
            object = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        } finally {
            if (object != null) {
                if (object.optInt("code") != 200) {
                    Toast.makeText(LeduGameSdkApplication.getApplication(), object.optString("msg"), Toast.LENGTH_SHORT)
                            .show();
                    // Reusing onFailure makes a server error code follow the same path as a
                    // network failure, after the server's msg has been shown in a toast.
                    onFailure(null); // 与请求失败一样继续
                } else {
                    JSONObject data = object.optJSONObject("data");
                    if (data == null) {
                        // A 200 response without a data object also counts as a failure; the
                        // return stops the rest of the finally block from running.
                        onFailure(null);
                        return;
                    }
                    manager.updateInfo = new UpdateInfo();
                    // Response keys map as follows: force becomes priority, version becomes count,
                    // size becomes label, versionName becomes title and log becomes description.
                    // An absent key yields 0 from optInt and an empty string from optString.
                    manager.updateInfo.setPriority(data.optInt("force"));
                    manager.updateInfo.setCount(data.optInt("version"));
                    manager.updateInfo.setUrl(data.optString("url"));
                    manager.updateInfo.setLabel(data.optString("size"));
                    manager.updateInfo.setTitle(data.optString("versionName"));
                    manager.updateInfo.setDescription(data.optString("log"));

                    // The parsed info is stored on the platform singleton before either next step
                    // runs.
                    LeduCommplatform.getInstance(manager.activity).setVersionInfo(manager.updateInfo);

                    if (manager.forceUpdate) {
                        LeduCommplatform.getInstance(manager.activity).getStartGameListener().startGameCallBack(manager.activity);
                    } else {
                        LeduCommplatform.getInstance(manager.activity).goUpdatePage(manager.activity);
                    }
                }
            } else {
                if (manager.forceUpdate) {
                    LeduCommplatform.getInstance(manager.activity).getStartGameListener().startGameCallBack(manager.activity);
                } else {
                    LeduCommplatform.getInstance(manager.activity).goUpdatePage(manager.activity);
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        super.onFailure(throwable);
        if (manager.forceUpdate) {
            LeduCommplatform.getInstance(manager.activity).getStartGameListener().startGameCallBack(manager.activity);
        } else {
            LeduCommplatform.getInstance(manager.activity).goUpdatePage(manager.activity);
        }
    }
}
