/*
 * Builds the game screen: a Unity player view fills the content, and the activity is then handed
 * to the AppsFlyer, SDK and ad singletons.
 */
package com.dallatro.puzzle.tileconnect.mi;

import android.os.Bundle;

import com.dallatro.AdManagerProxy;
import com.dallatro.SdkProxy;
import com.dallatro.mUnityPlayerActivityExtend;
import com.dallatro.utils.AppsFlyerSet;
import com.unity3d.player.UnityPlayer;

// 游戏主界面: 显示unity引擎的view, 并交给各个sdk
public class UnityPlayerActivity extends mUnityPlayerActivityExtend {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        // Set first so the player is child 0 of the content view, and a banner added later stacks
        // above it.
        setContentView(mUnityPlayer);

        AppsFlyerSet.ins.setUnityActivity(this);
        SdkProxy.ins.setUnityActivity(this);
        AdManagerProxy.ins.setUnityActivity(this);
    }

    @Override
    public UnityPlayer getUnityPlayer() {
        return mUnityPlayer;
    }
}
