/*
 * Callbacks a presenter uses to report outcomes on the circle detail screen: the detail load, a
 * posted comment (with its list position, content and id), a like, a deleted circle or comment,
 * and a sendReceiver request.
 */
package com.renbevo.wula.circle.view;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.CircleCommentEntity;
import com.renbevo.wula.entity.CircleDetailEntity;

public interface CircleDetailsView extends BaseView {
    void circleDetailsSuccess(CircleDetailEntity item);

    void circleDetailsError();

    void circleCommentSuccess(int position, CircleCommentEntity comment, String content, int commentId);

    void circleLike();

    void circleDelete(int circleId);

    void circleCommentDelete(int commentId, int position);

    void sendReceiver(int circleId, int type);
}
