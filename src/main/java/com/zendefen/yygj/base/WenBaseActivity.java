package com.zendefen.yygj.base;

import com.obnovik.andytools.base.BaseActivity;
import com.obnovik.andytools.base.BaseApplication;

/**
 * Base screen of this app: adds the re-login prompt and the app exit to the library's BaseActivity.
 */
public class WenBaseActivity extends BaseActivity {

    /**
     * 登录状态过期，弹出重新登录的提示框
     */
    protected void loginFirst() {
        ThisAppApplication.getInstance().loginFirst(this);
    }

    /**
     * 关闭所有的activity，退出应用
     */
    protected void outApp() {
        BaseApplication.finishAllActivity();
    }
}
