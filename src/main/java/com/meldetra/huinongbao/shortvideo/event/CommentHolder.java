/*
 * Wraps one ShortVideoCommentBean so it can travel as an event; CommentActions posts one holding
 * the comment the server returns after a successful create.
 */
package com.meldetra.huinongbao.shortvideo.event;

import com.meldetra.huinongbao.shortvideo.bean.ShortVideoCommentBean;

public class CommentHolder {

    private ShortVideoCommentBean comment;

    public CommentHolder(ShortVideoCommentBean shortVideoCommentBean) {

        this.comment = shortVideoCommentBean;
    }


    public ShortVideoCommentBean getComment() {
        return comment;
    }

    public void setComment(ShortVideoCommentBean comment) {
        this.comment = comment;
    }

}
