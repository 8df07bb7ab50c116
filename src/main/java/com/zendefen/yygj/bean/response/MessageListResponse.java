/*
 * Holds one page of notices from the server: the page number and, for each notice, its title,
 * creation time and body text.
 */
package com.zendefen.yygj.bean.response;

import com.zendefen.yygj.bean.entity.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of notices.
 */
public class MessageListResponse extends BaseBean {

    private int page;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, so a single notice can be put into a Bundle on its own.
     */
    public static class ListBean implements Serializable {

        private String title;
        private String createTime;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }
    }
}
