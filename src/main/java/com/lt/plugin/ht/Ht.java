/*
 * Bridges a plugin host to the TH push SDK: init configures and starts the SDK when the
 * application starts, and getPushId, bindTag, bindAlias and isOnline each turn a JSON request into
 * one TH.tinvoke call whose callback answers through PluginManager.send. Data replies and non-zero
 * SDK statuses use code 1, SDK errors use code 2 with every callback argument, and the bind
 * methods answer success with an empty send. The listener stored by setListener is the only shared
 * state: HtReceiver pushes incoming messages through sendToListener, which does nothing until
 * setListener has run.
 */
package com.lt.plugin.ht;

import android.app.Application;
import android.text.TextUtils;

import com.baidu.techain.ac.Callback;
import com.baidu.techain.ac.TH;
import com.lt.plugin.ActivityBase;
import com.lt.plugin.IPluginApplicationInit;
import com.lt.plugin.JsonHelper;
import com.lt.plugin.PluginListener;
import com.lt.plugin.PluginManager;
import com.lt.plugin.ht.model.AliasRequest;
import com.lt.plugin.ht.model.TagsModel;

import org.json.JSONObject;

public class Ht implements IPluginApplicationInit {
    /**
     * Receives messages pushed from HtReceiver; written by setListener and removeListener and read
     * only by sendToListener.
     */
    private PluginListener listener;

    @Override
    public void init(Application context) {
        // The policy flag is set before initDelay is called, so the SDK starts with it already
        // set; the key and secret come from string resources through the R2 ids.
        TH.setAgreePolicy(context, true);
        TH.initDelay(context, 5500, context.getString(R2.string.p_ht_appkey), context.getString(R2.string.p_ht_appsec), 100028, 100019);
    }

    /**
     * Package-private entry used by HtReceiver; messages that arrive before setListener or after
     * removeListener are dropped, not queued.
     */
    void sendToListener(String channel, JsonHelper.Result result) {
        if (listener != null)
            PluginManager.send(channel, result, listener);
    }

    //@注册监听
    public void setListener(JSONObject json, ActivityBase activity, PluginListener listener) {
        // Keeps this listener for later pushes, then acknowledges the registration on that same
        // listener.
        this.listener = listener;
        PluginManager.send(0, "", listener, true);
    }

    //@取消监听
    public void removeListener(JSONObject json, ActivityBase activity, PluginListener listener) {
        // Clears the stored listener whichever listener is passed in, then acknowledges on the
        // passed one.
        this.listener = null;
        PluginManager.send(0, "", listener);
    }

    //@获取推送ID
    public void getPushId(JSONObject json, ActivityBase activity, PluginListener listener) {
        // The push id is taken from the first callback argument and returned under push_id with
        // code 1.
        TH.tinvoke(100019, "getPushUid", new Callback() {
            @Override
            public Object onEnd(Object... objects) {
                PluginManager.send(JsonHelper.result(1).put("push_id", objects[0]).build(), listener);
                return null;
            }

            @Override
            public Object onError(Object... objects) {
                // Every argument of the failed call is wrapped into the code-2 reply.
                PluginManager.send(2, JsonHelper.result(objects), listener);
                return null;
            }
        });
    }

    //@绑定标签
    public void bindTag(JSONObject params, ActivityBase activity, PluginListener listener) {
        // When the parameters fail to parse, the method returns without calling the listener at
        // all.
        TagsModel tags = JsonHelper.parse(params.toString(), TagsModel.class);
        if (tags == null)
            return;
        // A missing or empty tags array clears all tags instead of adding: {"tags": []} goes to
        // cleanTags, while {"tags": ["a", "b"]} goes to addTags with both.
        if (tags.tags == null || tags.tags.length == 0) {
            TH.tinvoke(100019, "cleanTags", new Callback() {
                @Override
                public Object onEnd(Object... objects) {
                    // objects[0] must be an Integer status: 0 sends an empty success reply, any
                    // other value sends code 1 with all callback arguments so the caller can see
                    // the status.
                    if ((int) objects[0] == 0)
                        PluginManager.send("", listener);
                    else
                        PluginManager.send(1, JsonHelper.result(objects), listener);
                    return null;
                }

                @Override
                public Object onError(Object... objects) {
                    PluginManager.send(2, JsonHelper.result(objects), listener);
                    return null;
                }
            });
        } else {
            // The String[] is wrapped in its own Object[] so it reaches addTags as one argument,
            // matching the single String[] parameter type.
            TH.tinvoke(100019, "addTags", new Callback() {
                @Override
                public Object onEnd(Object... objects) {
                    if ((int) objects[0] == 0)
                        PluginManager.send("", listener);
                    else
                        PluginManager.send(1, JsonHelper.result(objects), listener);
                    return null;
                }

                @Override
                public Object onError(Object... objects) {
                    PluginManager.send(2, JsonHelper.result(objects), listener);
                    return null;
                }
            }, new Class[]{String[].class}, new Object[]{tags.tags});
        }
    }

    //@绑定别名
    public void bindAlias(JSONObject params, ActivityBase activity, PluginListener listener) {
        // As in bindTag, a parse failure returns with no reply to the listener.
        AliasRequest req = JsonHelper.parse(params.toString(), AliasRequest.class);
        if (req == null)
            return;
        // A null or empty alias removes the alias: {"alias": ""} calls deleteAlias with no
        // parameter types, while {"alias": "a"} calls setAlias with "a".
        if (TextUtils.isEmpty(req.alias)) {
            TH.tinvoke(100019, "deleteAlias", new Callback() {
                @Override
                public Object onEnd(Object... objects) {
                    if ((int) objects[0] == 0)
                        PluginManager.send("", listener);
                    else
                        PluginManager.send(1, JsonHelper.result(objects), listener);
                    return null;
                }

                @Override
                public Object onError(Object... objects) {
                    PluginManager.send(2, JsonHelper.result(objects), listener);
                    return null;
                }
            }, new Class[0]);
        } else {
            // Here the alias is passed as the varargs value that matches the one String parameter
            // type.
            TH.tinvoke(100019, "setAlias", new Callback() {
                @Override
                public Object onEnd(Object... objects) {
                    if ((int) objects[0] == 0)
                        PluginManager.send("", listener);
                    else
                        PluginManager.send(1, JsonHelper.result(objects), listener);
                    return null;
                }

                @Override
                public Object onError(Object... objects) {
                    PluginManager.send(2, JsonHelper.result(objects), listener);
                    return null;
                }
            }, new Class[]{String.class}, req.alias);
        }
    }

    //@获取在线状态
    public void isOnline(JSONObject params, ActivityBase activity, PluginListener listener) {
        // The first callback argument is returned under online with code 1.
        TH.tinvoke(100019, "isPushEnabled", new Callback() {
            @Override
            public Object onEnd(Object... objects) {
                PluginManager.send(JsonHelper.result(1).put("online", objects[0]).build(), listener);
                return null;
            }

            @Override
            public Object onError(Object... objects) {
                PluginManager.send(2, JsonHelper.result(objects), listener);
                return null;
            }
        });
    }

}
