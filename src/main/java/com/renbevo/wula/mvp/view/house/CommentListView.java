/*
 * Comment screen callbacks: a star score, four float values and the comment list, then the updated
 * all, good and bad counts, and a hook to open commenting.
 */
package com.renbevo.wula.mvp.view.house;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.CommentList;

import java.util.List;

public interface CommentListView extends BaseView {
    void setCommentList(float star, float one, float two, float three, float four, List<CommentList> lists);

    void updateCommentSuccess(int allComment, int goodComment, int badComment);

    void toCommentIntent();

}
