/*
 * Lifecycle hooks that a view forwards to its presenter: resume and destroy.
 */
package com.zendefen.yygj.base;

public interface IBasePresenter {

    /**
     * resume
     */
    void onResume();

    /**
     * destroy
     */
    void onDestroy();
}
