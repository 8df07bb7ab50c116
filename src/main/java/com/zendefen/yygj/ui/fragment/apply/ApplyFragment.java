package com.zendefen.yygj.ui.fragment.apply;

import com.zendefen.yygj.common.HttpCommon;
import com.zendefen.yygj.ui.fragment.book.BookFragment;

/**
 * Card application tab: shows the do_card web page the way BookFragment shows the promotion page,
 * with the user token as a "token" request header, reloaded each time the tab is shown again.
 */
public class ApplyFragment extends BookFragment {

    public ApplyFragment() {
        pageTitle = "办卡";
        pagePath = HttpCommon.WEB_DO_CARD;
    }
}
